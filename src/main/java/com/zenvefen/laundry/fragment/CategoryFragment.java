/*
 * Shows the signed-in user's confirmed orders in a vertical list. When the view is created it
 * builds its own Retrofit client, reads the stored user id from preferences and asks the server
 * for "get_all_confirm_appointment" with "user". A spinner shows until the call answers or fails.
 * Only a 200 reply fills the list, through a PastListAdapter built from the response's order list.
 * Any other status, or a failure, just hides the spinner and shows no message.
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
import com.zenvefen.laundry.adapter.PastListAdapter;
import com.zenvefen.laundry.retrofit_model.Data_PastOrder;
import com.zenvefen.laundry.retrofit_model.Response_PastOrders;
import com.zenvefen.laundry.uittil.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CategoryFragment extends Fragment {
    RecyclerView active_orders_recycler;
    private List<Data_PastOrder> past_order;
    private Retrofit retrofit;
    private UserInterface userInterface;
    private ProgressBar progress_past;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.fragment_category, container,false);
        progress_past = (ProgressBar) root.findViewById(R.id.progress_past);
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(UserInterface.API_BASE_URL).build();
        userInterface = retrofit.create(UserInterface.class);
        active_orders_recycler = (RecyclerView) root.findViewById(R.id.active_orders_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        active_orders_recycler.setLayoutManager(manager);
        active_orders_recycler.setItemAnimator(new DefaultItemAnimator());
        // The id is read from the "id" preference each time the view is created and sent as it is.
        String id = Utility.getPrefs("id", getActivity());
        progress_past.setVisibility(View.VISIBLE);
        userInterface.pastOrders("get_all_confirm_appointment", id, "user").enqueue(new Callback<Response_PastOrders>() {
            @Override
            public void onResponse(Call<Response_PastOrders> call, Response<Response_PastOrders> response) {
                // Code and message are logged before the status check, so replies other than 200
                // are traced too.
                Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                // Hidden before the status check, so any answered reply removes the spinner.
                progress_past.setVisibility(View.GONE);
                if (response.code()==200){
                    Response_PastOrders orders=response.body();
                    past_order=orders.getResponse();
                    // The adapter is only created here. The RecyclerView has no adapter until a
                    // 200 reply arrives.
                    PastListAdapter adapter = new PastListAdapter(getActivity(), past_order);
                    active_orders_recycler.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<Response_PastOrders> call, Throwable t) {
                progress_past.setVisibility(View.GONE);
            }
        });

        return root;
    }
}
