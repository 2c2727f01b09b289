/*
 * Shows past laundry orders as cards, each with a status label, appointment time and date,
 * payment, order number and an HTML-formatted title. The booking status code picks the label text,
 * its color and whether the invoice card is shown. Tapping the invoice card opens an invoice
 * dialog and requests that order's invoice through the Retrofit UserInterface service, filling the
 * dialog when the reply arrives. Tapping the close text opens a confirmation dialog. On OK the
 * order is deleted on the server, and only after an HTTP 200 is it removed from the list and every
 * row rebound.
 */
package com.zenvefen.laundry.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.Data_PastOrder;
import com.zenvefen.laundry.retrofit_model.InvoiceResponse;
import com.zenvefen.laundry.retrofit_model.Invoice_BookingAddonDetail;
import com.zenvefen.laundry.retrofit_model.Response_PastDelete;
import com.zenvefen.laundry.uittil.Preference_variables;
import com.zenvefen.laundry.uittil.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PastListAdapter extends RecyclerView.Adapter<PastListAdapter.MyViewHolder>
{
    private Context mContext;
    /**
     * The caller's list itself is stored, so a deletion made here also removes the order from the
     * list the caller holds, and getItemCount follows it.
     */
    private List<Data_PastOrder > activeOrderClasses;
    /**
     * Add-on lines of the most recently loaded invoice; set in the invoice callback and handed to
     * a new Invoice_Adapter for the dialog's list.
     */
    private List<Invoice_BookingAddonDetail>invoice_bookingAddonDetails;
    /**
     * Both are rebuilt on every invoice or delete tap against UserInterface.API_BASE_URL with a
     * Gson converter; the OK button reads userInterface when it is pressed, so it uses the latest
     * instance.
     */
    private UserInterface userInterface;
    private Retrofit retrofit;

    /**
     * Holds a row's views, looked up once when the row is inflated so each bind only has to set
     * values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView service_name,status,time,date,payment,orderID;
        TextView close;
        public ImageView service_images;
        CircleImageView circleImageView;
        CardView card_complete;


        public MyViewHolder(View view)
        {
            super(view);
            service_name = (TextView) view.findViewById(R.id.name);
            time=(TextView) view.findViewById(R.id.textView10);
            date=(TextView) view.findViewById(R.id.textView3);
            payment=(TextView) view.findViewById(R.id.textView11);
            orderID=(TextView) view.findViewById(R.id.textView6);
            close=(TextView) view.findViewById(R.id.textView);
            status=(TextView) view.findViewById(R.id.textView9);

            circleImageView = (CircleImageView) view.findViewById(R.id.civ);
            card_complete = (CardView)view.findViewById(R.id.card_complete);
        }
    }


    /**
     * The context is kept for colors, dialogs and toasts; no network client exists until a card or
     * close text is tapped.
     */
    public PastListAdapter(Context mContext, List<Data_PastOrder> activeOrderClasses) {
        this.activeOrderClasses = activeOrderClasses;
        this.mContext = mContext;
    }

    @Override
    public PastListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_order_layout_list_past, parent, false);


        return new PastListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Data_PastOrder item = activeOrderClasses.get(position);

        // The raw status code is written first, so a code matched by none of the branches below is
        // shown as it stands.
        holder.status.setText(item.getBookingStatus());

        // Rows are reused, so the invoice card is hidden first and only the finished states below
        // show it again; for example "CC" shows "Cancel by Client" in red with the card, while "A"
        // shows "active" in green without it.
        holder.card_complete.setVisibility(View.GONE);
        String s = item.getBookingStatus();
        if (s.equals("A"))
        {
            holder.status.setText("active");
            holder.card_complete.setVisibility(View.GONE);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        else if (s.equals("RS"))
        {
            holder.status.setText("Rescheduled");
            holder.card_complete.setVisibility(View.GONE);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        else if (s.equals("C"))
        {
            holder.card_complete.setVisibility(View.VISIBLE);
            holder.status.setText("Confirm");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        else if (s.equals("R"))
        {
            holder.card_complete.setVisibility(View.VISIBLE);
            holder.status.setText("Reject");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else if (s.equals("CC"))
        {
            holder.card_complete.setVisibility(View.VISIBLE);
            holder.status.setText("Cancel by Client");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else if (s.equals("CS"))
        {
            holder.card_complete.setVisibility(View.VISIBLE);
            holder.status.setText("Cancel by Service Provider");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else if (s.equals("CO"))
        {
            holder.card_complete.setVisibility(View.VISIBLE);
            holder.status.setText("Completed");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        else if (s.equals("MN"))
        {
            holder.card_complete.setVisibility(View.VISIBLE);
            holder.status.setText("Mark As NoShow");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.green));
        }


        // Set anew on each bind, so position and item match the row's current data after
        // notifyDataSetChanged rebinds the list.
        holder.card_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(UserInterface.API_BASE_URL)
                        .build();
                userInterface=retrofit.create(UserInterface.class);
                // The invoice layout's views are looked up here and captured by the callback
                // below, which fills them after the reply arrives.
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.invoice);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                TextView tv_address1=(TextView)dialog.findViewById(R.id.tv_address1);
                TextView tv_address2=(TextView)dialog.findViewById(R.id.tv_address2);
                TextView tv_address3=(TextView)dialog.findViewById(R.id.tv_address3);
                TextView tv_address4=(TextView)dialog.findViewById(R.id.tv_address4);
                TextView tv_email=(TextView)dialog.findViewById(R.id.tv_email);

                TextView tv_client_name=(TextView)dialog.findViewById(R.id.tv_client_name);
                TextView tv_client_address=(TextView)dialog.findViewById(R.id.tv_client_address);
                TextView tv_client_city_state=(TextView)dialog.findViewById(R.id.tv_client_city_state);
                TextView tv_ph=(TextView)dialog.findViewById(R.id.tv_ph);
                TextView tv_client_email=(TextView)dialog.findViewById(R.id.tv_client_email);

                TextView tv_code=(TextView)dialog.findViewById(R.id.tv_code);
                TextView tv_date=(TextView)dialog.findViewById(R.id.tv_date);
                TextView tv_payment=(TextView)dialog.findViewById(R.id.tv_payment);

                TextView tv_service_name=(TextView)dialog.findViewById(R.id.tv_service_name);
                TextView tv_sub_total=(TextView)dialog.findViewById(R.id.tv_sub_total);
                TextView tv_coupons=(TextView)dialog.findViewById(R.id.tv_coupons);
                TextView tv_tax=(TextView)dialog.findViewById(R.id.tv_tax);

                TextView tv_data1=(TextView)dialog.findViewById(R.id.tv_data1);
                TextView tv_time=(TextView)dialog.findViewById(R.id.tv_time);
                TextView tv_total=(TextView)dialog.findViewById(R.id.tv_total);

                // Add-on lines are listed vertically; setHasFixedSize tells the RecyclerView its
                // own size does not change with the adapter's contents.
                RecyclerView rc=(RecyclerView)dialog.findViewById(R.id.rc);
                rc.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                rc.setHasFixedSize(true);


                // The invoice is requested by the order id of the item at the position captured in
                // this bind, whereas deletion below sends the item's id instead.
                userInterface.getInvoice(activeOrderClasses.get(position).getOrderId()).enqueue(new Callback<InvoiceResponse>() {
                    @Override
                    public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response)
                    {
                        Log.i("INVOICE_RESPONSE","<=="+response.code());
                        Log.i("INVOICE_RESPONSE","<=="+response.message());

                        // Only HTTP 200 fills the dialog. Other codes leave it showing the layout's
                        // default text; a network failure also shows an error.
                        if (response.code()==200)
                        {
                            InvoiceResponse invoiceResponse=response.body();

                            // Business details, client details, invoice header and amounts are
                            // copied field by field from the reply; the invoice date goes into
                            // both tv_date and tv_data1.
                            tv_address1.setText(invoiceResponse.getBusinessName());
                            tv_address2.setText(invoiceResponse.getBusinessAddress());
                            tv_address3.setText(invoiceResponse.getBusinessCity());
                            tv_address4.setText(invoiceResponse.getBusinessCountry());
                            tv_email.setText(invoiceResponse.getBusinessEmail());

                            tv_client_name.setText(invoiceResponse.getClientName());
                            tv_client_address.setText(invoiceResponse.getClientAddress());
                            tv_client_city_state.setText(invoiceResponse.getClientCityState());
                            tv_ph.setText(invoiceResponse.getClientPhone());
                            tv_client_email.setText(invoiceResponse.getClientEmail());

                            tv_code.setText(invoiceResponse.getInvoiceNumber());
                            tv_date.setText(invoiceResponse.getInvoiceDate());
                            tv_payment.setText(invoiceResponse.getPaymentMethod());

                            tv_service_name.setText(invoiceResponse.getServiceName());
                            tv_sub_total.setText(invoiceResponse.getPaymentAmount());
                            tv_coupons.setText(invoiceResponse.getPaymentDiscount());
                            tv_tax.setText(invoiceResponse.getPaymentTaxes());

                            tv_data1.setText(invoiceResponse.getInvoiceDate());
                            tv_time.setText(invoiceResponse.getBookTimes());
                            tv_total.setText(invoiceResponse.getPaymentNetAmount());


                            // Each loaded invoice replaces the stored add-on list and gets its own
                            // Invoice_Adapter, so nothing from an earlier invoice stays in the
                            // dialog's list.
                            invoice_bookingAddonDetails=invoiceResponse.getBookingAddonDetails();
                            Invoice_Adapter invoice_adapter = new Invoice_Adapter(invoice_bookingAddonDetails,mContext);
                            rc.setAdapter(invoice_adapter);
                        }

                    }

                    @Override
                    public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                        // A failed call shows the shared network error dialog over the invoice
                        // dialog, which stays open with its layout's default text.
                        Utility.singleButtonDialog(mContext, Preference_variables.NETWORK_ERROR).show();
                    }
                });


                // Shown right after the request is queued, so the dialog appears at once and is
                // filled later when Retrofit delivers the reply on the main thread.
                dialog.show();

            }
        });

        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(UserInterface.API_BASE_URL)
                        .build();
                userInterface=retrofit.create(UserInterface.class);
                // The window background is made transparent so only the shape drawn by the
                // address_delete_alert layout is visible.
                final Dialog dialog=new Dialog(mContext);
                dialog.setContentView(R.layout.address_delete_alert);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                lp.width = 600;

                // Cancel only closes the dialog; no request is sent.
                Button button_cancel=(Button)dialog.findViewById(R.id.btn_cancel);
                Button button_ok=(Button)dialog.findViewById(R.id.btn_ok);

                button_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();

                    }
                });

                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sends the action name with the item's id; the item captured in this bind
                        // is the one deleted, even if other rows have shifted since.
                        userInterface.deletePast("delete_appointment",item.getId()).enqueue(new Callback<Response_PastDelete>() {
                            @Override
                            public void onResponse(Call<Response_PastDelete> call, Response<Response_PastDelete> response) {
                                Log.i("CATEGORY_RESPONSE","<=="+response.code());
                                Log.i("CATEGORY_RESPONSE","<=="+response.message());

                                // Only HTTP 200 removes the row and closes the dialog. Any other
                                // code leaves the dialog open with no message.
                                if (response.code()==200)
                                {
                                    // The item of this row is removed wherever it now stands.
                                    // notifyDataSetChanged then rebinds every row.
                                    activeOrderClasses.remove(item);
                                    Toast.makeText(mContext, "Deleted..", Toast.LENGTH_SHORT).show();
                                    notifyDataSetChanged();
                                    dialog.dismiss();

                                }
                            }

                            @Override
                            public void onFailure(Call<Response_PastDelete> call, Throwable t) {
                                // On failure the confirmation dialog stays open under the error
                                // dialog, so OK can be pressed again.
                                Utility.singleButtonDialog(mContext, Preference_variables.NETWORK_ERROR).show();
                            }
                        });

                    }
                });
                dialog.show();


            }
        });

        // Time, date and payment are shown as the server sent them; only the order number gets a
        // prefix.
        holder.time.setText(item.getAppointmentTime());
        holder.date.setText(item.getAppointmentDate());
        holder.payment.setText(item.getTotalPayment());
        holder.orderID.setText("Order No: "+item.getOrderId());

        // Android N and later take a mode flag, and FROM_HTML_MODE_COMPACT separates block
        // elements with single line breaks; earlier versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.service_name.setText(Html.fromHtml(item.getTitle(),  Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.service_name.setText(Html.fromHtml(item.getTitle()));
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so the count drops by one right after a successful delete.
        return activeOrderClasses.size();
    }
}
