/*
 * Lists active orders by name only. Each name is rendered as HTML, so markup in it shows formatted
 * instead of as raw tags. The list is kept by reference and read on each bind.
 */
package com.zenvefen.laundry.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.model.ActiveOrderClass;

import java.util.List;

public class HomeOrderAdapter extends RecyclerView.Adapter<HomeOrderAdapter.MyViewHolder> {

    private List<ActiveOrderClass> activeOrderClasses;
    private Context mContext;

    /**
     * Only the name TextView is looked up from the layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView service_name;
        public ImageView service_images;

        public MyViewHolder(View view) {
            super(view);
            service_name = (TextView) view.findViewById(R.id.name);
        }
    }


    public HomeOrderAdapter(Context mContext, List<ActiveOrderClass> activeOrderClasses) {
        this.activeOrderClasses = activeOrderClasses;
        this.mContext = mContext;
    }

    @Override
    public HomeOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_order_layout_list, parent, false);
        return new HomeOrderAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeOrderAdapter.MyViewHolder myViewHolder, int i) {
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24 (N) onward;
        // older devices take the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myViewHolder.service_name.setText(Html.fromHtml(activeOrderClasses.get(i).getName(), Html.FROM_HTML_MODE_COMPACT));
        } else
            myViewHolder.service_name.setText(Html.fromHtml(activeOrderClasses.get(i).getName()));
    }

    @Override
    public int getItemCount() {
        return activeOrderClasses.size();
    }
}
