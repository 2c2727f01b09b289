/*
 * Lists garment types from ServiceDataFirst items with name, price, current quantity and an image
 * that Picasso loads, showing a placeholder until it arrives. The adapter never changes a quantity
 * itself. Plus and minus taps go to the OnItemsClick listener with the row's count view and the
 * position from the bind, and that listener decides the new count and writes it.
 */
package com.zenvefen.laundry.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.ServiceDataFirst;
import com.zenvefen.laundry.retrofit_model.Session_;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectClothes_Adapter extends RecyclerView.Adapter<SelectClothes_Adapter.Holder> {

    private List<ServiceDataFirst> clothesLists;
    private Context context;
    private String sID;
    /**
     * Receives every plus and minus tap from every row; given once in the constructor.
     */
    public OnItemsClick onItemsClick;
    private Retrofit retrofit;
    private UserInterface userInterface;
    private Session_ session;
    public int num;

    public SelectClothes_Adapter(List<ServiceDataFirst> clothesLists, Context context,String sID,OnItemsClick onItemsClick) {
        this.clothesLists=clothesLists;
        this.context=context;
        this.sID=sID;
        this.onItemsClick=onItemsClick;

        session=new Session_();

    }

    public class Holder extends RecyclerView.ViewHolder{

        private TextView tv1,tv2;
        private TextView count;
        private LinearLayout Minus_Click,plus_click;
        ImageView iv1;

        public Holder(View itemView) {
            super(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv2=(TextView)itemView.findViewById(R.id.tv2);
            count=(TextView) itemView.findViewById(R.id.count);
            Minus_Click=(LinearLayout) itemView.findViewById(R.id.Minus_Click);
            plus_click=(LinearLayout) itemView.findViewById(R.id.plus_click);
            iv1=(ImageView)itemView.findViewById(R.id.iv1);
        }
    }

    @Override
    public SelectClothes_Adapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_clothes_list,parent,false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final SelectClothes_Adapter.Holder holder, final int position) {
        final ServiceDataFirst serviceDataFirst=clothesLists.get(position);

        holder.tv1.setText(serviceDataFirst.getName());
        holder.tv2.setText(serviceDataFirst.getPrice());
        // Rows are reused, so the count is set from this item's quantity on every bind.
        holder.count.setText(serviceDataFirst.getQty());

        // A Retrofit client with Gson conversion against UserInterface.API_BASE_URL is built on
        // every bind and stored in the shared fields, so only the instance from the latest bind is
        // kept.
        retrofit=new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UserInterface.API_BASE_URL)
                .build();
        userInterface=retrofit.create(UserInterface.class);

        // The image is fetched from the item's URL into the row's image view, with
        // default_placeholder shown while it loads; a reused row gets the new request for its
        // current item.
        Picasso.with(context)
                .load(serviceDataFirst.getImage())
                .placeholder(R.drawable.default_placeholder)
                .into(holder.iv1);

        holder.plus_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count view is handed over so the listener can write the new quantity
                // straight into this row without a rebind.
                TextView view1 = holder.count;
                // The position passed on is the one captured when this row was bound, not a fresh
                // adapter position.
                onItemsClick.plusClick(view1, position);

            }
        });

        holder.Minus_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextView view1 = holder.count;
                onItemsClick.minusClick(view1, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return clothesLists.size();
    }

    /**
     * Both methods get the tapped row's count view and its position; the implementer must update
     * the data and the shown count, since the adapter does neither.
     */
    public interface OnItemsClick{
        void plusClick(View view, int position);
        void minusClick(View view, int position);
    }

}
