/*
 * Shows service tiles, each with a Picasso-loaded image and an HTML-rendered name; tapping a
 * tile's completeLay opens SelectClothes. Unlike Adapter_Home, the tap adds no service id to the
 * intent and writes no preference. SelectClothes is started with a bare intent. The list is kept
 * by reference and read on each bind.
 */
package com.zenvefen.laundry.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.activity.SelectClothes;
import com.zenvefen.laundry.model.HomeServiceClass;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeServiceAdapter extends RecyclerView.Adapter<HomeServiceAdapter.MyViewHolder> {

    private List<HomeServiceClass> serviceClasses;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView service_name;
        public ImageView service_images;
        LinearLayout completeLay;

        public MyViewHolder(View view) {
            super(view);
            // All three views are looked up once per inflated tile; binding only fills them.
            service_images = (ImageView) view.findViewById(R.id.service_images);
            service_name = (TextView) view.findViewById(R.id.service_name);
            completeLay = (LinearLayout) view.findViewById(R.id.completeLay);
        }
    }


    public HomeServiceAdapter(Context mContext, List<HomeServiceClass> serviceClasses) {
        this.serviceClasses = serviceClasses;
        this.mContext = mContext;
    }

    @Override
    public HomeServiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_service_layout_list, parent, false);
        return new HomeServiceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeServiceAdapter.MyViewHolder myViewHolder, int i) {
        // default_placeholder shows until the image at getImage() has loaded.
        Picasso.with(mContext).load(serviceClasses.get(i).getImage()).placeholder(R.drawable.default_placeholder).into(myViewHolder.service_images);
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT needs API 24 (N); earlier versions
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myViewHolder.service_name.setText(Html.fromHtml(serviceClasses.get(i).getName(), Html.FROM_HTML_MODE_COMPACT));
        } else
            myViewHolder.service_name.setText(Html.fromHtml(serviceClasses.get(i).getName()));

        myViewHolder.completeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain startActivity needs mContext to be an Activity; from a non-Activity
                // Context, Android requires FLAG_ACTIVITY_NEW_TASK on the intent.
                mContext.startActivity(new Intent(mContext, SelectClothes.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return serviceClasses.size();
    }
}
