/*
 * Shows delivery time slots as tappable tiles and keeps at most one of them selected. Each row's
 * look comes from its slot's isSelected flag: filled background with white text when set, plain
 * background with black text otherwise. A tap first reports the bound position to the
 * OnClickTimeDel callback, then rewrites the flags on the list passed in and redraws every row.
 * The selection therefore lives in the data objects, not in the views.
 */
package com.zenvefen.laundry.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.retrofit_model.Data_DeliveryTime;

import java.util.List;

public class Time_Adapter_Delivery extends RecyclerView.Adapter<Time_Adapter_Delivery.Holder> {
    /**
     * The list is used as given. The flags toggled here are seen by whoever built it, and its size
     * is the item count.
     */
    private List<Data_DeliveryTime>timeLists;
    private Context context;
    /**
     * Called on each tap with the position the row was bound at, before any flag changes.
     */
    public OnClickTimeDel onClickDate;
    public Time_Adapter_Delivery(Context context, List<Data_DeliveryTime>timeLists, OnClickTimeDel onClickDate){
        this.timeLists=timeLists;
        this.context=context;
        this.onClickDate = onClickDate;
    }
    public interface OnClickTimeDel{
        void selectedDate(View v, int position);
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_list,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        Data_DeliveryTime data_dateAndTime = timeLists.get(position);
        holder.tv.setText(data_dateAndTime.getTime());
        // Every tap rebinds all rows, so this branch is what moves the highlight to follow the
        // flags.
        if (timeLists.get(position).isSelected()) {
            holder.btn_back.setBackground(context.getResources().getDrawable(R.drawable.date_time_filled));
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.btn_back.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.date_time));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDate.selectedDate(v, position);
                // Toggle the tapped slot and clear every other one
                for (int i = 0; i < timeLists.size(); i++) {
                    // Example with four slots and slot 1 selected: tapping slot 1 clears it and
                    // leaves none selected, while tapping slot 2 sets slot 2 and clears slot 1.
                    if (i == holder.getAdapterPosition()) {
                        if (timeLists.get(i).isSelected()) {
                            timeLists.get(i).setSelected(false);
                        } else {
                            timeLists.get(i).setSelected(true);
                        }
                    } else {
                        timeLists.get(i).setSelected(false);
                    }
                }
                // Every row is rebound because any of them may have just lost its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeLists.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv;
        /**
         * btn_back is the R.id.time_back layout whose background shows selection. tv shows the
         * time and is the view that takes the taps.
         */
        ConstraintLayout btn_back;
        public Holder(View view){
            super(view);
            tv = (TextView) view.findViewById(R.id.tv);
            btn_back = (ConstraintLayout) view.findViewById(R.id.time_back);
        }
    }
}
