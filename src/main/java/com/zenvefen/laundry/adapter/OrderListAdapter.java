/*
 * Shows a list of laundry orders as cards and lets the user open an invoice or delete an order
 * from each card. The adapter binds each Data_ActiveOrder to a MyViewHolder: it sets a status
 * label and colour and wires two click handlers. The invoice handler builds a Retrofit client,
 * opens a full-screen dialog and fills it from an asynchronous getInvoice call. The delete handler
 * asks for confirmation, calls deletePast, and on a 200 reply removes the order from the shared
 * list and redraws. Both handlers write the same retrofit and userInterface fields, so each click
 * replaces the client built by the one before.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.retrofit_model.Data_ActiveOrder;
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

/**
 * RecyclerView adapter over a list it does not copy, with one card per Data_ActiveOrder; network
 * clients are built lazily on click rather than in the constructor.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {


    /**
     * Held by reference from the constructor, so the delete handler's remove() changes the
     * caller's list too, and getItemCount reads this same list.
     */
    private List<Data_ActiveOrder> activeOrderClasses;
    /**
     * Overwritten by each successful invoice reply with that invoice's addon lines; only the
     * dialog's nested adapter uses it.
     */
    private List<Invoice_BookingAddonDetail> invoice_bookingAddonDetails;
    /**
     * Rebuilt with a Gson converter on every invoice or delete click, so its value is whatever the
     * most recent click created.
     */
    private Retrofit retrofit;
    private Context mContext;
    /**
     * API proxy created from the retrofit field; the delete confirm button reads it when pressed,
     * so it is the proxy from the latest click at that moment.
     */
    private UserInterface userInterface;

    /**
     * Needs a Context for resources, dialogs and toasts; no network setup happens here.
     */
    public OrderListAdapter(Context mContext, List<Data_ActiveOrder> activeOrderClasses) {
        this.activeOrderClasses = activeOrderClasses;
        this.mContext = mContext;
    }

    @Override
    public OrderListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_order_layout_list, parent, false);

        return new OrderListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.MyViewHolder holder, final int position) {
        // Declared final so the click listeners below can capture this exact order object rather
        // than look it up again later.
        final Data_ActiveOrder activeOrderClass = activeOrderClasses.get(position);
        // Hidden first so that a recycled holder that showed the invoice card for an earlier row
        // does not keep it; only "A" and "RS" turn it back on.
        holder.card_complete.setVisibility(View.GONE);
        String status = activeOrderClass.getBookingStatus();
        // Maps backend status codes to labels: for example "CO" becomes green "Completed" and "CS"
        // becomes red "Cancel by Service Provider". A code matching none of these branches keeps
        // the card hidden but leaves the text and colour from the holder's previous binding. A
        // null status throws here.
        if (status.equals("A")) {
            holder.status.setText("Active");
            holder.card_complete.setVisibility(View.VISIBLE);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));

        } else if (status.equals("RS")) {
            holder.status.setText("Rescheduled");
            holder.card_complete.setVisibility(View.VISIBLE);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (status.equals("C")) {
            holder.status.setText("Confirm");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.card_complete.setVisibility(View.GONE);
        } else if (status.equals("R")) {
            holder.status.setText("Reject");
            holder.card_complete.setVisibility(View.GONE);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (status.equals("CC")) {
            holder.card_complete.setVisibility(View.GONE);
            holder.status.setText("Cancel by Client");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (status.equals("CS")) {
            holder.card_complete.setVisibility(View.GONE);
            holder.status.setText("Cancel by Service Provider");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (status.equals("CO")) {
            holder.card_complete.setVisibility(View.GONE);
            holder.status.setText("Completed");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.green));
        } else if (status.equals("MN")) {
            holder.card_complete.setVisibility(View.GONE);
            holder.status.setText("Mark As NoShow");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.green));
        }

        // A new listener replaces the old one on each bind, so the click always refers to the
        // current row's position and order.
        holder.card_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The client is built on each click from UserInterface.API_BASE_URL, with Gson
                // parsing the JSON replies into the retrofit_model classes.
                retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(UserInterface.API_BASE_URL).build();
                userInterface = retrofit.create(UserInterface.class);

                // The invoice dialog is opened at once while the request is still in flight; the
                // progress bar shown below signals the wait.
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.invoice);
                // The window attributes are requested for full width and height so that the
                // invoice fills the screen.
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
                layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
                // All views are looked up and made final before the call so the asynchronous
                // callback can write to them after this method returns.
                final TextView tv_address1 = (TextView) dialog.findViewById(R.id.tv_address1);
                final TextView tv_address2 = (TextView) dialog.findViewById(R.id.tv_address2);
                final TextView tv_address3 = (TextView) dialog.findViewById(R.id.tv_address3);
                final TextView tv_address4 = (TextView) dialog.findViewById(R.id.tv_address4);
                final TextView tv_email = (TextView) dialog.findViewById(R.id.tv_email);
                final TextView tv_client_name = (TextView) dialog.findViewById(R.id.tv_client_name);
                final TextView tv_client_address = (TextView) dialog.findViewById(R.id.tv_client_address);
                final TextView tv_client_city_state = (TextView) dialog.findViewById(R.id.tv_client_city_state);
                final TextView tv_ph = (TextView) dialog.findViewById(R.id.tv_ph);
                final TextView tv_client_email = (TextView) dialog.findViewById(R.id.tv_client_email);
                final TextView tv_code = (TextView) dialog.findViewById(R.id.tv_code);
                final TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
                final TextView tv_payment = (TextView) dialog.findViewById(R.id.tv_payment);
                final TextView tv_service_name = (TextView) dialog.findViewById(R.id.tv_service_name);
                final TextView tv_sub_total = (TextView) dialog.findViewById(R.id.tv_sub_total);
                final TextView tv_coupons = (TextView) dialog.findViewById(R.id.tv_coupons);
                final TextView tv_tax = (TextView) dialog.findViewById(R.id.tv_tax);
                final TextView tv_data1 = (TextView) dialog.findViewById(R.id.tv_data1);
                final TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
                final TextView tv_total = (TextView) dialog.findViewById(R.id.tv_total);
                final ProgressBar progress_past = (ProgressBar) dialog.findViewById(R.id.recmented_progress);

                final RecyclerView rc = (RecyclerView) dialog.findViewById(R.id.rc);
                // Vertical list for the invoice's addon lines; fixed size tells RecyclerView that
                // item changes do not resize the list itself.
                rc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rc.setHasFixedSize(true);

                progress_past.setVisibility(View.VISIBLE);

                // Looks up the order by the position captured at bind time and sends its order id,
                // not its record id, which the delete call uses instead.
                userInterface.getInvoice(activeOrderClasses.get(position).getOrderId())
                        .enqueue(new Callback<InvoiceResponse>() {
                            @Override
                            public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                                Log.i("INVOICE_RESPONSE", "<==" + response.code());
                                Log.i("INVOICE_RESPONSE", "<==" + response.message());
                                progress_past.setVisibility(View.GONE);

                                if (response.code() == 200) {
                                    final InvoiceResponse invoiceResponse = response.body();
                                    notifyDataSetChanged();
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
                                    // The invoice date fills two views, tv_date and tv_data1.
                                    tv_data1.setText(invoiceResponse.getInvoiceDate());
                                    tv_time.setText(invoiceResponse.getBookTimes());
                                    tv_total.setText(invoiceResponse.getPaymentNetAmount());

                                    // Addon lines are shown through a separate Invoice_Adapter set
                                    // on the dialog's own RecyclerView, not through this adapter.
                                    invoice_bookingAddonDetails = response.body().getBookingAddonDetails();
                                    Invoice_Adapter invoice_adapter = new Invoice_Adapter(invoice_bookingAddonDetails, mContext);
                                    rc.setAdapter(invoice_adapter);

                                }
                            }

                            @Override
                            public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                                Log.i("Login_Response", "<==" + t.getMessage());
                                progress_past.setVisibility(View.GONE);
                                Utility.singleButtonDialog(mContext, Preference_variables.NETWORK_ERROR).show();
                            }
                        });
                dialog.show();
            }
        });

        // The close view on each card starts a delete with a confirmation dialog, using a freshly
        // built client as the invoice path does.
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(UserInterface.API_BASE_URL).build();
                userInterface = retrofit.create(UserInterface.class);

                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.address_delete_alert);
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // The transparent background lets the alert layout's own shape show instead of the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Width is set in pixels on the window attributes, which gives the alert a fixed
                // width whatever the screen size.
                layoutParams.width = 600;

                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

                // Cancel only dismisses; no request is sent.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sends the "delete_appointment" action together with the order's record
                        // id from getId(); the order captured at bind time is used, not a lookup
                        // by position.
                        userInterface.deletePast("delete_appointment", activeOrderClass.getId())
                                .enqueue(new Callback<Response_PastDelete>() {
                                    @Override
                                    public void onResponse(Call<Response_PastDelete> call, Response<Response_PastDelete> response) {
                                        Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                                        Log.i("CATEGORY_RESPONSE", "<==" + response.message());

                                        if (response.code() == 200) {
                                            // The order of this row is removed wherever it now
                                            // stands, and then every row is redrawn. The dialog
                                            // closes only on 200; for other codes or on failure it
                                            // stays open.
                                            activeOrderClasses.remove(activeOrderClass);
                                            Toast.makeText(mContext, "Deleted..", Toast.LENGTH_SHORT).show();
                                            notifyDataSetChanged();
                                            dialog.dismiss();

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Response_PastDelete> call, Throwable t) {
                                        Utility.singleButtonDialog(mContext, Preference_variables.NETWORK_ERROR).show();
                                    }
                                });
                    }
                });
                dialog.show();
            }
        });
        // Plain fields are copied as text; the order number gets an "Order No: " prefix, so id 42
        // shows as "Order No: 42".
        holder.time.setText(activeOrderClass.getAppointmentTime());
        holder.date.setText(activeOrderClass.getAppointmentDate());
        holder.payment.setText(activeOrderClass.getTotalPayment());
        holder.orderID.setText("Order No: " + activeOrderClass.getOrderId());

        // On API 24 and later the title is parsed as HTML with compact mode; older versions use
        // the one-argument fromHtml, which has no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.service_name.setText(Html.fromHtml(activeOrderClass.getTitle(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.service_name.setText(Html.fromHtml(activeOrderClass.getTitle()));
        }

    }

    @Override
    public int getItemCount() {
        return activeOrderClasses.size();
    }

    /**
     * Looks up every card view once per holder so that binding needs no findViewById calls; the
     * close view at R.id.textView is the delete trigger.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView service_name, time, date, payment, orderID, close, status;
        public ImageView service_images;
        CardView card_complete;
        CircleImageView circleImageView;

        public MyViewHolder(View view) {
            super(view);
            service_name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.textView10);
            date = (TextView) view.findViewById(R.id.textView3);
            payment = (TextView) view.findViewById(R.id.textView11);
            orderID = (TextView) view.findViewById(R.id.textView6);
            close = (TextView) view.findViewById(R.id.textView);
            status = (TextView) view.findViewById(R.id.textView9);
            circleImageView = (CircleImageView) view.findViewById(R.id.circleImageView);
            // The CardView that opens the invoice; onBindViewHolder shows it only for "A" and "RS"
            // orders.
            card_complete = (CardView) view.findViewById(R.id.card_complete);
        }
    }
}
