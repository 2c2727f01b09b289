/*
 * Shows pickup time slots from Data_PickupTime items and keeps at most one of them selected. A
 * selected slot gets the filled background with white text, the others the outline background with
 * black text. A tap first reports the bound position to OnClickTIME, then toggles the tapped slot,
 * clears every other slot and rebinds all rows.
 */
package com.zenvefen.laundry.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.retrofit_model.Data_PickupTime;

import java.util.List;

public class Time_Adapter extends RecyclerView.Adapter<Time_Adapter.Holder> {

    private List<Data_PickupTime>timeLists;
    private Context context;
    /**
     * Told of each tap before the selection changes, so during the call the item still holds its
     * old isSelected state.
     */
    public OnClickTIME onClickDate;

    public Time_Adapter(Context context, List<Data_PickupTime> timeLists,OnClickTIME onClickDate) {
        this.timeLists=timeLists;
        this.context=context;
        this.onClickDate =onClickDate;
    }

    public class Holder extends RecyclerView.ViewHolder{

        private TextView tv;
        private ConstraintLayout time_back;

        public Holder(View itemView) {
            super(itemView);

            tv=(TextView)itemView.findViewById(R.id.tv);
            time_back=(ConstraintLayout)itemView.findViewById(R.id.time_back);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_list,parent,false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final Holder holder,final int position) {
        final Data_PickupTime data_pickupTime=timeLists.get(position);
        // Selection is read from the item on every bind, so a reused row always shows its own
        // slot's state.
        if(timeLists.get(position).isSelected())
        {
            holder.time_back.setBackground(context.getResources().getDrawable(R.drawable.date_time_filled));
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.time_back.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.date_time));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDate.selectedDate(view,position);
                // Example with rows 0 to 2 and row 1 selected: tapping row 2 sets it and clears
                // rows 0 and 1; tapping row 2 again clears it too, leaving none selected.
                for (int i=0; i<timeLists.size();i++){
                    if (i == holder.getAdapterPosition()){
                        if(timeLists.get(i).isSelected())
                        {
                            timeLists.get(i).setSelected(false);
                        }else {
                            timeLists.get(i).setSelected(true);
                        }
                    }else{
                        timeLists.get(i).setSelected(false);
                    }
                }
               // Every row is rebound because the previously selected row also has to change its
               // look.
               notifyDataSetChanged();

            }
        });
        holder.tv.setText(data_pickupTime.getTime());

    }

    @Override
    public int getItemCount() {
        return timeLists.size();
    }

    /**
     * Receives the tapped text view and the position captured when that row was bound.
     */
    public interface OnClickTIME{
        void  selectedDate(View view, int position);
    }
}
