/*
 * Shows each Data_Home entry as a card with a Picasso-loaded image and its name, and opens
 * SelectClothes for the tapped entry. The adapter keeps the caller's list by reference, so the
 * item count follows that list. A tap passes the entry's id both as the SERVICE_ID intent extra
 * and in the servID preference through Utility.setPrefs, before starting the activity. Each bind
 * also sets the card height to a fifth of the screen height.
 */
package com.zenvefen.laundry.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.activity.SelectClothes;
import com.zenvefen.laundry.retrofit_model.Data_Home;
import com.zenvefen.laundry.uittil.Utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapter_Home extends RecyclerView.Adapter<Adapter_Home.HOLDER> {
    private Context context;
    private List<Data_Home> data;

    /**
     * The FragmentActivity is kept as a plain Context, but onBindViewHolder casts it back to
     * Activity to read the display metrics, so the adapter needs an Activity here.
     */
    public Adapter_Home(FragmentActivity context, List<Data_Home> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public HOLDER onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_home_temp, parent, false);
        return new HOLDER(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HOLDER holder, final int position) {
        final Data_Home data_home = data.get(position);
        // default_placeholder shows in the ImageView until the image at getImage() has loaded.
        Picasso.
                with(context).
                load(data.get(position).getImage()).
                placeholder(R.drawable.default_placeholder).
                into(holder.image);
        holder.name.setText(data_home.getName());
        holder.lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the entry captured at bind time, and it is written to
                // preferences before startActivity is called.
                String ID = data_home.getId();
                Intent intent = new Intent(context, SelectClothes.class);
                intent.putExtra("SERVICE_ID", ID);
                Utility.setPrefs("servID", data_home.getId(), context);
                context.startActivity(intent);
            }
        });
        // Height is heightPixels / 5 with integer division: on a display 1920 pixels tall, each
        // card gets 384 pixels. The LayoutParams height is set again on every bind, so recycled
        // cards keep the same size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels / 2;
        int height = displayMetrics.heightPixels / 5;
        holder.card.getLayoutParams().height = height;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does no view searches.
     */
    public class HOLDER extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private ConstraintLayout lyt;
        private CardView card;

        public HOLDER(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageView4);
            name = (TextView) itemView.findViewById(R.id.name);
            lyt = (ConstraintLayout) itemView.findViewById(R.id.lyt);
            card = (CardView) itemView.findViewById(R.id.card);

        }
    }
}
