/*
 * Lists a booking's add-on lines, one row per Invoice_BookingAddonDetail, showing its name,
 * quantity and price exactly as the getters return them. The list is kept by reference, so the row
 * count follows it. The stored context is not used while binding.
 */
package com.zenvefen.laundry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.retrofit_model.Invoice_BookingAddonDetail;

import java.util.List;

public class Invoice_Adapter extends RecyclerView.Adapter<Invoice_Adapter.Holder> {
    private Context context;
    private List<Invoice_BookingAddonDetail> invoice_bookingAddonDetails;

    public Invoice_Adapter(List<Invoice_BookingAddonDetail> invoice_bookingAddonDetails, Context context) {
        this.invoice_bookingAddonDetails = invoice_bookingAddonDetails;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The three values go to the TextViews unchanged, with no number formatting or currency
        // symbol added.
        holder.tv_cloth.setText(invoice_bookingAddonDetails.get(position).getAddonname());
        holder.tv_qty.setText(invoice_bookingAddonDetails.get(position).getAddonqty());
        holder.tv_price.setText(invoice_bookingAddonDetails.get(position).getAddonprice());
    }

    @Override
    public int getItemCount() {
        return invoice_bookingAddonDetails.size();
    }

    /**
     * Holds the name, quantity and price views, looked up once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder{
        private TextView tv_cloth;
        private TextView tv_qty;
        private TextView tv_price;
        public Holder(View itemView) {
            super(itemView);
            tv_cloth = (TextView)itemView.findViewById(R.id.tv_cloth);
            tv_qty = (TextView) itemView.findViewById(R.id.tv_qty);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }


}
