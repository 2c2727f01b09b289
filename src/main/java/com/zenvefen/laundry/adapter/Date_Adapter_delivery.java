/*
 * Shows delivery dates as chips, with one selection kept in each Data_DeliveryDate's selected flag
 * and mirrored into the DELIVERY_DATE preference during binding. Styling is applied before the
 * text is set. A tap notifies the OnClickDate callback, resets DELIVERY_DATE to a single space,
 * toggles the tapped chip and clears the rest, then rebinds all rows. If a tap deselects the only
 * selected chip, no row writes afterwards, so the single space stays stored.
 */
package com.zenvefen.laundry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.retrofit_model.Data_DeliveryDate;
import com.zenvefen.laundry.uittil.Utility;

import java.util.List;

public class Date_Adapter_delivery extends RecyclerView.Adapter<Date_Adapter_delivery.Holder> {
  private List<Data_DeliveryDate> dateLists;
  private Context context;
  public OnClickDate onClickDate;

  public Date_Adapter_delivery(Context context, List<Data_DeliveryDate> dateList, OnClickDate onClickDate) {
    this.context = context;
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
    Data_DeliveryDate data = dateLists.get(position);
    // A selected chip gets the filled background with white text; the others get the outline
    // background with black text. Both branches run on every bind so recycled chips don't keep old
    // styling.
    if (dateLists.get(position).isSelected()) {
      holder.btn_back.setBackground(context.getResources().getDrawable(R.drawable.date_time_filled));
      holder.tv.setTextColor(context.getResources().getColor(R.color.white));
    }else {
      holder.btn_back.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.date_time));
      holder.tv.setTextColor(context.getResources().getColor(R.color.black));
    }
    holder.tv.setText(data.getDate());
    // Only the selected chip is stored; a tap clears the stored date until the rebind finds it.
    if (data.isSelected()) {
      Utility.setPrefs("DELIVERY_DATE",""+data.getDate(),context);
    }
    holder.btn_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The callback runs before the preference reset and the flag changes, so it still sees the
        // previous selection.
        onClickDate.selectedDate(v, position);
        Utility.setPrefs("DELIVERY_DATE"," ",context);
        // The tapped chip toggles and every other chip is cleared, so after the loop at most one
        // chip is selected. If getAdapterPosition is -1, every chip is cleared.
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
        notifyDataSetChanged();
      }
    });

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

  /**
   * The interface the constructor takes and the click handler calls.
   */
  public interface OnClickDate{
    void selectedDate(View v, int position);
  }

  /**
   * Same signature as OnClickDate, but the constructor does not accept this type.
   */
  public interface OnClickDateDelivery{
    void selectedDate(View v, int position);
  }

}
