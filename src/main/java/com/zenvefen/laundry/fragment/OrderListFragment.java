/*
 * Shows the signed-in user's active orders in a vertical list. On view creation it builds its own
 * Retrofit client, reads the stored "id" preference and requests "get_all_active_appointment" with
 * "user". A spinner shows until the call answers or fails. A 200 reply's order list goes to an
 * OrderListAdapter, while other statuses and failures only hide the spinner. The steps match the
 * confirmed-orders screen and differ only in the action string, the response type and the adapter.
 */
package com.zenvefen.laundry.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.adapter.OrderListAdapter;
import com.zenvefen.laundry.retrofit_model.Data_ActiveOrder;
import com.zenvefen.laundry.retrofit_model.Response_ActiveOrder;
import com.zenvefen.laundry.uittil.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderListFragment extends Fragment {
    RecyclerView active_orders_recycler;
    private List<Data_ActiveOrder> active_order;
    private Retrofit retrofit;
    private UserInterface userInterface;
    private ProgressBar progress_active;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_orderlist, container, false);
        // The spinner is R.id.recmented_progress and is held in a field named progress_active.
        progress_active = (ProgressBar) root.findViewById(R.id.recmented_progress);
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(UserInterface.API_BASE_URL).build();
        userInterface = retrofit.create(UserInterface.class);
        active_orders_recycler = (RecyclerView) root.findViewById(R.id.active_orders_recycler);
        // Orders stack vertically in their natural order and animate with the default item
        // animator.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        active_orders_recycler.setLayoutManager(manager);
        active_orders_recycler.setItemAnimator(new DefaultItemAnimator());
        // The id is read from preferences each time the view is created and sent as it is.
        String id = Utility.getPrefs("id", getActivity());
        progress_active.setVisibility(View.VISIBLE);
        userInterface.activeOrders("get_all_active_appointment", id, "user").enqueue(new Callback<Response_ActiveOrder>() {
            @Override
            public void onResponse(Call<Response_ActiveOrder> call, Response<Response_ActiveOrder> response) {
                // Code and message are logged before the status check, so replies other than 200
                // are traced too.
                Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                // Hidden before the status check, so any answered reply removes the spinner.
                progress_active.setVisibility(View.GONE);
                if (response.code() == 200) {
                    Response_ActiveOrder orders = response.body();
                    active_order = orders.getResponse();
                    // The adapter is only set on a 200 reply. Until one arrives the list has no
                    // adapter and shows nothing.
                    OrderListAdapter adapter = new OrderListAdapter(getActivity(), active_order);
                    active_orders_recycler.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<Response_ActiveOrder> call, Throwable t) {
                progress_active.setVisibility(View.GONE);
            }
        });
        return root;
    }
}
