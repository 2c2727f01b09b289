/*
 * Lists saved addresses with edit, delete and a radio control, and lets the caller read back the
 * chosen one. Edit and delete taps go to the OnClickItems callback given to the constructor, with
 * the position the row was bound at. The adapter itself does not change the list for those taps.
 * Radio taps flip the selected flags on the model objects in the caller's list, so at most one
 * entry is selected after any tap. getSelected then copies the chosen entry's fields into a new
 * AddressDataFirst.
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
import com.zenvefen.laundry.retrofit_model.AddressDataFirst;

import java.util.List;

public class Address_Adapter extends RecyclerView.Adapter<Address_Adapter.Holder>{
    /**
     * Receives the edit and delete taps. Public, so the caller can swap the handler after
     * construction.
     */
    public OnClickItems onClickItems;
    private List<AddressDataFirst> addressDataFirsts;
    private Context context;
    private AddressDataFirst selectedAddress;
    public Address_Adapter(List<AddressDataFirst> addressDataFirsts, Context context,OnClickItems onClickItems) {
        this.addressDataFirsts = addressDataFirsts;
        this.context = context;
        this.onClickItems = onClickItems;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Edit and delete are hidden only when the first row has status 1. Other rows show them
        // again, because rows are reused.
        if (position == 0 && addressDataFirsts.get(position).getStatus() == 1){
            holder.lay_edit.setVisibility(View.GONE);
            holder.lay_delete.setVisibility(View.GONE);
        } else {
            holder.lay_edit.setVisibility(View.VISIBLE);
            holder.lay_delete.setVisibility(View.VISIBLE);
        }
        holder.tv_address.setText(addressDataFirsts.get(position).getAddress());
        holder.tv_city.setText(addressDataFirsts.get(position).getCity());
        holder.tv_state.setText(addressDataFirsts.get(position).getState());
        holder.tv_zip.setText(addressDataFirsts.get(position).getZip());
        holder.tv_phone.setText(addressDataFirsts.get(position).getPhone());

        // The listener is replaced on every bind, so a reused row reports the position it was
        // bound to this time.
        holder.lay_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItems.editItem(v, position);
            }
        });

        holder.lay_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItems.delete(v, position);

            }
        });
        // The radio image comes from the model's selected flag, not from view state, so recycled
        // rows show the right state.
        if (addressDataFirsts.get(position).isSelected()) {
            holder.iv_radio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp));
        }else {
            holder.iv_radio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp));
        }
        holder.iv_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole list: the tapped row toggles and every other row is cleared.
                // With three rows and row 0 selected, tapping row 2 leaves only row 2 selected,
                // and tapping row 0 again leaves none. getAdapterPosition is read at tap time; if
                // it returns -1 (NO_POSITION), no index matches and every row is cleared.
                for (int i = 0; i< addressDataFirsts.size(); i++){
                    if (i == holder.getAdapterPosition()){
                        if (addressDataFirsts.get(i).isSelected()){
                            addressDataFirsts.get(i).setSelected(false);
                        }else {
                            addressDataFirsts.get(i).setSelected(true);
                        }
                    }else  {
                        addressDataFirsts.get(i).setSelected(false);
                    }
                }
                // Rebinding every row is needed so the previously selected row's radio image also
                // switches to unchecked.
                notifyDataSetChanged();
            }
        });


    }
    /**
     * Always returns a new object, never a list element, so edits to the result do not touch the
     * list. When nothing is selected, its fields are whatever the no-argument constructor leaves.
     * When several entries are flagged, later matches overwrite earlier ones, so the last in list
     * order wins.
     */
    public AddressDataFirst getSelected() {
        selectedAddress = new AddressDataFirst();
        for (AddressDataFirst s :addressDataFirsts){
            if (s.isSelected()){
                selectedAddress.setAddress(s.getAddress());
                selectedAddress.setCity(s.getCity());
                selectedAddress.setId(s.getId());
                selectedAddress.setPhone(s.getPhone());
                selectedAddress.setState(s.getState());
                selectedAddress.setStatus(s.getStatus());
                selectedAddress.setZip(s.getZip());
            }
        }
        return selectedAddress;
    }

    @Override
    public int getItemCount() {
        return addressDataFirsts.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_address;
        private TextView tv_city;
        private TextView tv_state;
        private TextView tv_zip;
        private TextView tv_phone;
        LinearLayout lay_delete;
        LinearLayout lay_edit;
        ImageView iv_radio;
        public Holder(View itemView) {
            super(itemView);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_zip = (TextView) itemView.findViewById(R.id.tv_zip);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            lay_delete = (LinearLayout) itemView.findViewById(R.id.lay_delete);
            lay_edit = (LinearLayout) itemView.findViewById(R.id.lay_edit);
            iv_radio = (ImageView) itemView.findViewById(R.id.iv_radio);
        }
    }

    /**
     * Implemented by the caller that owns the list. Positions are the bound positions and are not
     * checked against the list size.
     */
    public interface OnClickItems {
        void editItem(View v, int position);
        void delete(View v, int position);
    }

}
