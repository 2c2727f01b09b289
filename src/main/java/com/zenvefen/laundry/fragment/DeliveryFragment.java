/*
 * Lets the user pick a delivery date and then a time slot for it, with both lists fetched from the
 * server. onCreateView stores the views, the Context, the Retrofit service and today's day, month
 * and year in static fields. The static setPickUpDate reads all of them, so it can only run after
 * a view has been created. Picks are pushed to DateAndTime and written to preferences as "DL_DATE"
 * and "DL_TIME". Because the state is static, each new view creation replaces what later calls
 * see.
 */
package com.zenvefen.laundry.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.activity.DateAndTime;
import com.zenvefen.laundry.adapter.Date_Adapter_delivery;
import com.zenvefen.laundry.adapter.Time_Adapter_Delivery;
import com.zenvefen.laundry.retrofit_model.Data_DeliveryDate;
import com.zenvefen.laundry.retrofit_model.Data_DeliveryTime;
import com.zenvefen.laundry.retrofit_model.Response_DeliveryDate;
import com.zenvefen.laundry.retrofit_model.Response_DeliveryTime;
import com.zenvefen.laundry.uittil.Utility;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeliveryFragment extends Fragment {
    /**
     * rc1 is the horizontal strip of delivery dates and rc2 the two-column grid of time slots.
     */
    static RecyclerView rc1, rc2;
    Date_Adapter_delivery date_adapter;
    static Time_Adapter_Delivery time_adapter;
    /**
     * The date tapped last. Each slot reply compares its own date against it to tell whether it is
     * still current.
     */
    static String date2;
    private Retrofit retrofit;
    /**
     * The pickup date last passed to setPickUpDate, sent with the delivery-date request.
     */
    private static String pickUpDate;
    private static UserInterface userInterface;
    /**
     * Lists from the latest 200 replies. The tap callbacks look items up here by position, so
     * positions must match the list the visible adapter shows.
     */
    static List<Data_DeliveryDate> DateList2s;
    static List<Data_DeliveryTime> TimeList2s;
    /**
     * progress_home covers the date request and progress_time the time-slot requests.
     */
    private static ProgressBar progress_home, progress_time;
    /**
     * Holds the time grid and is hidden while a slot request is running.
     */
    private static LinearLayout lin_lyt;
    /**
     * Kept static because the static callbacks need a Context to build adapters and write
     * preferences.
     */
    static Context context;
    static int currentDate, month, year;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_delivery, container, false);
        context = getActivity();
        progress_home = (ProgressBar) root.findViewById(R.id.progress_del);
        progress_time = (ProgressBar) root.findViewById(R.id.progress_deliverytime);
        lin_lyt = (LinearLayout) root.findViewById(R.id.lin_lyt);
        rc1 = (RecyclerView) root.findViewById(R.id.rc1);
        rc2 = (RecyclerView) root.findViewById(R.id.rc2);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rc1.setLayoutManager(manager);
        rc2.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, neither list dispatches nested scroll events to a scrolling
        // parent.
        rc1.setNestedScrollingEnabled(false);
        rc2.setNestedScrollingEnabled(false);
        // These values make up the "day-month-year" string sent with every time request. The Date
        // getters count months from 0 and years from 1900, so 1 and 1900 are added back: 5 January
        // 2024 gives "5-1-2024".
        Date date = new Date();
        currentDate = date.getDate();
        month = date.getMonth() + 1;
        year = date.getYear() + 1900;
        String pick_date = Utility.getPrefs("SELECTED_DATES", getActivity());
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(UserInterface.API_BASE_URL).build();
        // Stored statically so setPickUpDate can issue requests without a fragment instance.
        userInterface = retrofit.create(UserInterface.class);
        return root;
    }

    /**
     * Loads the delivery dates offered for the given pickup date. It preselects the first date and
     * loads its time slots, then wires the date list so each tap reloads the time grid. The grid
     * in lin_lyt stays hidden until a time request answers or fails.
     */
    public static void setPickUpDate(String date) {
        pickUpDate = date;
        progress_home.setVisibility(View.VISIBLE);
        lin_lyt.setVisibility(View.GONE);
        // The date request sends "1", the pickup date and the current date-time. The dates offered
        // come from the server's reply.
        userInterface.getDeliveryDate("1", pickUpDate, Utility.getCurrentDateTime()).enqueue(new Callback<Response_DeliveryDate>() {
            @Override
            public void onResponse(Call<Response_DeliveryDate> call, Response<Response_DeliveryDate> response) {
                Log.i("DELIVERY_DATE", "<==" + response.code());
                Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                // The spinner is hidden before the status check. On a reply other than 200 the
                // date strip keeps whatever adapter it had.
                progress_home.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Response_DeliveryDate response_category = response.body();
                    // With no delivery dates offered there is nothing to preselect or load.
                    DateList2s = response_category.getData();
                    if (DateList2s == null || DateList2s.isEmpty()) {
                        return;
                    }

                    // Preselect the first delivery date and load its time slots
                    DateAndTime.setDeliveryDate(DateList2s.get(0).getDate());
                    progress_time.setVisibility(View.VISIBLE);
                    // Arguments are the delivery date, today as day-month-year, an empty string,
                    // "1" and the current date-time. The tap handler sends the same query for the
                    // date tapped.
                    userInterface.getDeliverytime(DateList2s.get(0).getDate(), currentDate + "-" + month + "-" + year, "","1",
                            Utility.getCurrentDateTime()).enqueue(new Callback<Response_DeliveryTime>() {
                        @Override
                        public void onResponse(Call<Response_DeliveryTime> call, Response<Response_DeliveryTime> response) {
                            Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                            Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                            progress_time.setVisibility(View.GONE);
                            // The grid is shown whatever the status. On a reply other than 200,
                            // rc2 keeps its previous adapter, if any.
                            lin_lyt.setVisibility(View.VISIBLE);
                            if (response.code() == 200) {
                                Response_DeliveryTime time_response = response.body();
                                TimeList2s = time_response.getData();

                                // The callback reads the static TimeList2s at tap time. That is
                                // the list this adapter shows until a later 200 reply replaces
                                // both.
                                time_adapter = new Time_Adapter_Delivery(context, TimeList2s, new Time_Adapter_Delivery.OnClickTimeDel() {
                                    @Override
                                    public void selectedDate(View v, int position) {
                                        String time = TimeList2s.get(position).getTime();

                                        DateAndTime.setDeliveryTime(TimeList2s.get(position).getTime());

                                        // The picked time goes both to DateAndTime and to the
                                        // "DL_TIME" preference.
                                        Utility.setPrefs("DL_TIME", time, context);
                                    }
                                });

                                rc2.setAdapter(time_adapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<Response_DeliveryTime> call, Throwable t) {
                            progress_time.setVisibility(View.GONE);
                            lin_lyt.setVisibility(View.VISIBLE);
                        }
                    });
                    // Built right after the first slot request is enqueued, so the date strip is
                    // attached before that request's reply can be handled.
                    Date_Adapter_delivery date_adapter = new Date_Adapter_delivery(context, DateList2s, new Date_Adapter_delivery.OnClickDate() {
                        @Override
                        public void selectedDate(View v, int position) {
                            // Set before the request goes out. Example: tap date A and then B
                            // before A answers. A's reply sees data = A but date2 = B and leaves
                            // the grid alone, while B's reply fills it.
                            date2 = DateList2s.get(position).getDate();
                            String data = DateList2s.get(position).getDate();
                            DateAndTime.setDeliveryDate(DateList2s.get(position).getDate());

                            // Concatenating with "" stores a null date as the text "null" rather
                            // than passing null.
                            Utility.setPrefs("DL_DATE", "" + data, context);
                            progress_time.setVisibility(View.VISIBLE);
                            // The time grid is hidden while the slots for the new date load. It
                            // reappears when the request answers, whatever the status, or fails.
                            lin_lyt.setVisibility(View.GONE);
                            userInterface.getDeliverytime(DateList2s.get(position).getDate(), currentDate + "-" + month + "-" + year,
                                    "","1", Utility.getCurrentDateTime()).
                                    enqueue(new Callback<Response_DeliveryTime>() {
                                        @Override
                                        public void onResponse(Call<Response_DeliveryTime> call, Response<Response_DeliveryTime> response) {
                                            Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                                            Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                                            progress_time.setVisibility(View.GONE);
                                            lin_lyt.setVisibility(View.VISIBLE);
                                            // Only the reply for the last date tapped sets the grid.
                                            if (response.code() == 200 && data.equals(date2)) {
                                                Response_DeliveryTime time_response = response.body();
                                                TimeList2s = time_response.getData();
                                                time_adapter = new Time_Adapter_Delivery(context, TimeList2s, new Time_Adapter_Delivery.OnClickTimeDel() {
                                                    @Override
                                                    public void selectedDate(View v, int position) {
                                                        String time = TimeList2s.get(position).getTime();
                                                        DateAndTime.setDeliveryTime(TimeList2s.get(position).getTime());
                                                        Utility.setPrefs("DL_TIME", time, context);
                                                    }
                                                });

                                                rc2.setAdapter(time_adapter);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Response_DeliveryTime> call, Throwable t) {
                                            progress_time.setVisibility(View.GONE);
                                            lin_lyt.setVisibility(View.VISIBLE);
                                        }
                                    });
                        }
                    });

                    // rc1 gets an adapter only after a 200 reply with at least one date.
                    rc1.setAdapter(date_adapter);
                }
            }

            @Override
            public void onFailure(Call<Response_DeliveryDate> call, Throwable t) {
                // Both spinners are hidden. lin_lyt stays hidden, because it was set GONE before
                // the request.
                progress_time.setVisibility(View.GONE);
                progress_home.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Has the same shape as the adapters' click callbacks: the tapped view and its position.
     */
    public interface OnClickDateDelivery{
        void selectedDate(View v, int position);
    }
}
