/*
 * Lists garment types from local SelectClothesList items, each with two texts, a drawable resource
 * and a quantity that plus and minus taps change in place. Counts live only in the adapter's qty
 * array, one slot per item. Every bind writes the stored count back into the row, so counts
 * survive row reuse and scrolling.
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
import com.zenvefen.laundry.model.SelectClothesList;
import com.zenvefen.laundry.uittil.Utility;

import java.util.List;

public class SelectClothes_Adapter1 extends RecyclerView.Adapter<SelectClothes_Adapter1.Holder> {


    private List<SelectClothesList>clothesLists;
    private Context context;

    public SelectClothes_Adapter1(List<SelectClothesList> clothesLists, Context context) {
        this.clothesLists=clothesLists;
        this.context=context;
        // One zeroed slot per item at construction; getItemCount reads the list, so the list must
        // not grow afterwards or a bind would index past the array.
        qty=new int[clothesLists.size()];
    }

    public class Holder extends RecyclerView.ViewHolder{

        private TextView tv1,tv2;
        private TextView count;
        ImageView iv1;
        LinearLayout plus_click,Minus_Click;
        ImageView decr,incr;

        public Holder(View itemView) {
            super(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv2=(TextView)itemView.findViewById(R.id.tv2);
            count=(TextView) itemView.findViewById(R.id.count);
            iv1=(ImageView)itemView.findViewById(R.id.iv1);
            plus_click=(LinearLayout)itemView.findViewById(R.id.plus_click);
            Minus_Click=(LinearLayout)itemView.findViewById(R.id.Minus_Click);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_clothes_list,parent,false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        holder.tv1.setText(clothesLists.get(position).getTv1());
        holder.tv2.setText(clothesLists.get(position).getTv2());
        // getIv1 holds a drawable resource id, resolved through the context's resources on each
        // bind.
        holder.iv1.setImageDrawable(context.getResources().getDrawable(clothesLists.get(position).getIv1()));

        // The name uses the Montserrat regular typeface from Utility; the price keeps the layout's
        // font.
        holder.tv1.setTypeface(Utility.setMontserratRegular(context));
        // Appending "" turns the count into a string; an int passed straight to setText would be
        // read as a string resource id.
        holder.count.setText(qty[position]+"");

        holder.plus_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each row keeps its own count, indexed by the row's current position.
                int p=holder.getAdapterPosition();
                qty[p]=qty[p]+1;
                holder.count.setText(qty[p]+"");
            }
        });

        holder.Minus_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count stops at zero.
                int p=holder.getAdapterPosition();
                // Minus at zero leaves the count at zero but still rewrites the text.
                if (qty[p]>0) {
                    qty[p]=qty[p]-1;
                }
                holder.count.setText(qty[p]+"");

            }
        });

    }

    @Override
    public int getItemCount() {
        return clothesLists.size();
    }

    /**
     * Counts indexed by row position, all starting at zero; for example two plus taps and one
     * minus tap on row 3 leave qty[3] at 1.
     */
    private int[] qty;


}
