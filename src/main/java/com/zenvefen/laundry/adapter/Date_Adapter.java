/*
 * Shows pickup dates as tappable chips and keeps the selection in each Data_PickupDate's selected
 * flag in the caller's list. A tap first notifies the OnClickDate callback with the bound
 * position. It then toggles that chip, clears all the others and rebinds every row. The
 * PICKUP_DATE preference is written only while binding, so the stored value updates when the list
 * redraws after a tap, not in the click handler.
 */
package com.zenvefen.laundry.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.Data_PickupDate;
import com.zenvefen.laundry.uittil.Utility;

import java.util.List;

import retrofit2.Retrofit;

public class Date_Adapter extends RecyclerView.Adapter<Date_Adapter.Holder> {
  private List<Data_PickupDate> dateLists;
  private Context context;
  /**
   * Set only by getdates.
   */
  public String date;
  public OnClickDate onClickDate;
  private Retrofit retrofit;
  private UserInterface userInterface;

  public Date_Adapter(FragmentActivity fragmentActivity, List<Data_PickupDate> dateList, OnClickDate onClickDate) {
    this.context = fragmentActivity;
    this.dateLists = dateList;
    this.onClickDate = onClickDate;
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_list, parent, false);
    return new Holder(view);
  }

  @Override
  public void onBindViewHolder(final Holder holder, final int position) {
    final Data_PickupDate data = dateLists.get(position);
    holder.tv.setText(data.getDate());
    // Only the selected chip is stored, not whichever chip was bound last.
    if (data.isSelected()) {
      Utility.setPrefs("PICKUP_DATE",""+data.getDate(),context);
    }
    holder.btn_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The callback runs before the flags change, so at that point it still sees the selection
        // as it was before this tap.
        onClickDate.selectedDate(v, position);
        // Tapping a selected chip deselects it and tapping another moves the selection, so at most
        // one chip stays selected. If getAdapterPosition is -1, every chip is cleared.
        for (int i = 0; i< dateLists.size(); i++){
          if (i == holder.getAdapterPosition()){
            if (dateLists.get(i).isSelected()){
              dateLists.get(i).setSelected(false);
            }else {
              dateLists.get(i).setSelected(true);
            }
          }else {
            dateLists.get(i).setSelected(false);
          }
        }
        // Rebinding every row is what writes the newly selected date. If the tap left nothing
        // selected, no row writes and PICKUP_DATE keeps its earlier value.
        notifyDataSetChanged();
      }
    });

    // A selected chip gets the filled background with white text; all others get the outline
    // background with black text.
    if (dateLists.get(position).isSelected()) {
      holder.btn_back.setBackground(context.getResources().getDrawable(R.drawable.date_time_filled));
      holder.tv.setTextColor(context.getResources().getColor(R.color.white));
    }else {
      holder.btn_back.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.date_time));
      holder.tv.setTextColor(context.getResources().getColor(R.color.black));
    }

  }

  /**
   * Stores the argument in the public date field and returns the same string.
   */
  public String getdates(String dates) {
    date = dates;
    return date;
  }

  @Override
  public int getItemCount() {
    return dateLists.size();
  }

  public class Holder extends RecyclerView.ViewHolder {
    private TextView tv;
    LinearLayout btn_back;
    public Holder(View itemView) {
      super(itemView);
      tv = (TextView) itemView.findViewById(R.id.tv);
      btn_back = (LinearLayout)itemView.findViewById(R.id.btn_back);
    }
  }

  public interface OnClickDate{
    void selectedDate(View v, int position);
  }

}
