/*
 * Builds the pickup scheduling screen: a horizontal list of available pickup dates and a
 * two-column grid of time slots for the chosen date. On creation it fetches the dates, makes the
 * first one the pickup date in DateAndTime and DeliveryFragment, and at once requests that date's
 * slots. Tapping a date hides the grid, shows its spinner, records the date in both places and
 * under PK_DATES, and requests slots again. Tapping a slot saves its time under PK_TIME and in
 * DateAndTime. Each accepted slot response replaces time2 and time_adapter together.
 */
package com.zenvefen.laundry.fragment;

import android.os.Bundle;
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
import com.zenvefen.laundry.adapter.Date_Adapter;
import com.zenvefen.laundry.adapter.Time_Adapter;
import com.zenvefen.laundry.model.TimeList;
import com.zenvefen.laundry.retrofit_model.Data_PickupDate;
import com.zenvefen.laundry.retrofit_model.Data_PickupTime;
import com.zenvefen.laundry.retrofit_model.Response_PickupDate;
import com.zenvefen.laundry.retrofit_model.Response_PickupTime;
import com.zenvefen.laundry.uittil.Utility;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PickUpFragment extends Fragment {
    /**
     * Slots of the most recently accepted time response. The slot click handlers index into this
     * field when tapped, so it must always describe the adapter currently set on rc2.
     */
    List<Data_PickupTime> time2;
    List<TimeList> timeLists;
    List<Data_PickupDate> time;
    Time_Adapter time_adapter;
    Date_Adapter date_adapter;
    RecyclerView rc1, rc2;
    /**
     * Date of the latest tap. Each pending tap request compares its own date against this before
     * it may fill the grid.
     */
    String date2;
    private UserInterface userInterface;
    private Retrofit retrofit;
    /**
     * progress_home covers the date load and progress_pickuptime covers a slot load; both are
     * hidden on every slot outcome.
     */
    private ProgressBar progress_home, progress_pickuptime;
    private LinearLayout layout_time, layout_date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pick_up, container, false);
        progress_home = view.findViewById(R.id.progress_pickup);
        progress_pickuptime = view.findViewById(R.id.progress_pickuptime);
        layout_time = view.findViewById(R.id.layout_time);
        layout_date = view.findViewById(R.id.layout_date);
        rc1 = view.findViewById(R.id.rc1);
        rc2 = view.findViewById(R.id.rc2);
        // rc1 lays the dates out in one horizontal row, and rc2 puts the time slots in a grid of
        // two columns.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 2);
        rc1.setLayoutManager(layoutManager);
        rc2.setLayoutManager(layoutManager1);
        rc1.setNestedScrollingEnabled(false);
        rc2.setNestedScrollingEnabled(false);
        // The deprecated Date getters give the day of month, the month counted from 0, and the
        // year minus 1900, so 1 and 1900 are added back. 7 January 2024 therefore gives "7-1-2024".
        // This string is built once per view and reused by every time-slot request below.
        Date curr_date = new Date();
        final int currdate = curr_date.getDate();
        final int currmnth = curr_date.getMonth() + 1;
        final int currYr = curr_date.getYear() + 1900;
        // The Gson converter turns each JSON reply into the retrofit_model classes, and
        // userInterface must be created from this instance before any request below is made.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UserInterface.API_BASE_URL)
                .build();

        this.userInterface = this.retrofit.create(UserInterface.class);
        // Both areas stay hidden until their own request answers, so only spinners show during
        // loading.
        layout_time.setVisibility(View.GONE);
        layout_date.setVisibility(View.GONE);
        // Every request in this file passes "1" and the current date-time from Utility in the same
        // positions.
        Call<Response_PickupDate> call = userInterface.getDates("1", Utility.getCurrentDateTime());
        call.enqueue(new Callback<Response_PickupDate>() {

            @Override
            public void onResponse(Call<Response_PickupDate> call, Response<Response_PickupDate> response) {
                Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                // The date spinner goes and the date area appears for any HTTP answer, so a
                // non-200 code leaves an empty date area.
                progress_home.setVisibility(View.GONE);
                layout_date.setVisibility(View.VISIBLE);

                // Only a 200 goes on; any other code leaves the slot spinner showing and no slots
                // requested.
                if (response.code() == 200) {
                    Response_PickupDate response_pickupDate = response.body();
                    // With no dates offered there is nothing to select or load.
                    final List<Data_PickupDate> list1 = response_pickupDate.getData();
                    if (list1 == null || list1.isEmpty()) {
                        progress_pickuptime.setVisibility(View.GONE);
                        return;
                    }
                    list1.get(0).isSelected();

                    // The first date becomes the default pickup date without a tap, but only a tap
                    // writes PK_DATES.
                    DateAndTime.setPickUpDate(list1.get(0).getDate());
                    DeliveryFragment.setPickUpDate(list1.get(0).getDate());

                    // Load the time slots for the first available date
                    Call<Response_PickupTime> timeCall = userInterface.getTime(list1.get(0).getDate() + "",
                            currdate + "-" + currmnth + "-" + currYr, "1", Utility.getCurrentDateTime());
                    // This first slot request carries no date2 check, so its 200 answer fills the
                    // grid whenever it arrives.
                    timeCall.enqueue(new Callback<Response_PickupTime>() {
                        @Override
                        public void onResponse(Call<Response_PickupTime> call, Response<Response_PickupTime> response) {
                            Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                            Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                            progress_pickuptime.setVisibility(View.GONE);
                            progress_home.setVisibility(View.GONE);

                            if (response.code() == 200) {
                                layout_time.setVisibility(View.VISIBLE);
                                Response_PickupTime response_pickupTime = response.body();
                                time2 = response_pickupTime.getData();

                                // The handler reads the field time2 at click time, not the list
                                // from this response, so it follows whichever response set the
                                // grid last.
                                time_adapter = new Time_Adapter(getActivity(), time2, new Time_Adapter.OnClickTIME() {
                                    @Override

                                    public void selectedDate(View v, int position) {
                                        String time11 = time2.get(position).getTime();

                                        Utility.setPrefs("PK_TIME", time11, getActivity());
                                        DateAndTime.setPickUpTime(time11);
                                    }
                                });
                                rc2.setAdapter(time_adapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<Response_PickupTime> call, Throwable t) {
                            progress_pickuptime.setVisibility(View.GONE);
                            progress_home.setVisibility(View.GONE);
                        }
                    });

                    // The adapter and the tap handler share list1, so a tapped position maps
                    // straight to the same date object.
                    date_adapter = new Date_Adapter(getActivity(), list1, new Date_Adapter.OnClickDate() {
                        @Override
                        public void selectedDate(View v, int position) {
                            // The grid is hidden and its spinner shown first, so the old slots
                            // cannot be picked while the new date loads.
                            progress_pickuptime.setVisibility(View.VISIBLE);
                            layout_time.setVisibility(View.GONE);
                            date2 = list1.get(position).getDate();
                            DateAndTime.setPickUpDate(list1.get(position).getDate());
                            DeliveryFragment.setPickUpDate(list1.get(position).getDate());
                            Utility.setPrefs("PK_DATES", list1.get(position).getDate() + "", getActivity());

                            // Each tap sends its own request. If taps overlap, only the response
                            // for the last date tapped sets the grid.
                            final String requested = date2;
                            // The same "today" string built when the view was created is sent,
                            // even if the screen stays open past midnight.
                            Call<Response_PickupTime> call = userInterface.getTime(date2 + "",
                                    currdate + "-" + currmnth + "-" + currYr, "1", Utility.getCurrentDateTime());
                            call.enqueue(new Callback<Response_PickupTime>() {
                                @Override
                                public void onResponse(Call<Response_PickupTime> call, Response<Response_PickupTime> response) {
                                    Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                                    Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                                    progress_pickuptime.setVisibility(View.GONE);
                                    progress_home.setVisibility(View.GONE);

                                    // Example: tap date A, then date B; date2 is now B. When A's
                                    // answer arrives, "A".equals("B") is false, so it is dropped
                                    // and only B's answer fills the grid.
                                    if (response.code() == 200 && requested.equals(date2)) {
                                        layout_time.setVisibility(View.VISIBLE);
                                        Response_PickupTime response_pickupTime = response.body();
                                        time2 = response_pickupTime.getData();

                                        time_adapter = new Time_Adapter(getActivity(), time2, new Time_Adapter.OnClickTIME() {
                                            @Override
                                            public void selectedDate(View v, int position) {
                                                String time1 = time2.get(position).getTime();
                                                Utility.setPrefs("PK_TIME", time1, getActivity());
                                                DateAndTime.setPickUpTime(time1);
                                            }
                                        });
                                        // time2 and the adapter are replaced together, keeping
                                        // click positions aligned with the shown slots.
                                        rc2.setAdapter(time_adapter);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Response_PickupTime> call, Throwable t) {
                                    progress_pickuptime.setVisibility(View.GONE);
                                    progress_home.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    rc1.setAdapter(date_adapter);
                }
            }

            @Override
            public void onFailure(Call<Response_PickupDate> call, Throwable t) {
                // On a network failure only the date spinner is hidden; the date area and the slot
                // grid stay hidden.
                progress_home.setVisibility(View.GONE);
            }
        });

        return view;
    }

    public interface OnClickDate {
        void selectedDate(View v, int position);
    }
}
