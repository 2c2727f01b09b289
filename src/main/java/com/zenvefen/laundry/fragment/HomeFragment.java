/*
 * Builds the home screen, with a banner slider on top and a two-column grid of home items below,
 * both loaded when the view is created. The two requests go out back to back on a Retrofit client
 * built here and answer independently, so either part may appear first. Slider.init is given a
 * PicassoImageLoadingService before any banner adapter is attached. The spinner follows only the
 * home-items request.
 */
package com.zenvefen.laundry.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zenvefen.laundry.R;
import com.zenvefen.laundry.UserInterface;
import com.zenvefen.laundry.activity.PicassoImageLoadingService;
import com.zenvefen.laundry.adapter.Adapter_Home;
import com.zenvefen.laundry.adapter.Slider_Adapter;
import com.zenvefen.laundry.model.ActiveOrderClass;
import com.zenvefen.laundry.model.HomeServiceClass;
import com.zenvefen.laundry.model.Model_Home;
import com.zenvefen.laundry.retrofit_model.BannerData;
import com.zenvefen.laundry.retrofit_model.BannerResponse;
import com.zenvefen.laundry.retrofit_model.Data_Home;
import com.zenvefen.laundry.retrofit_model.Response_Home;
import com.zenvefen.laundry.uittil.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ss.com.bannerslider.Slider;

public class HomeFragment extends Fragment {
    private RecyclerView rcv;
    private List<Model_Home> list;
    private List<Model_Slider> list2;
    private Retrofit retrofit;
    private UserInterface userInterface;
    private List<ActiveOrderClass> active_order;
    private List<BannerData> data;
    private List<Data_Home> data_homes;
    private ProgressBar progress_home;
    private List<HomeServiceClass> serviceClasses;
    private Slider slider;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        rcv = (RecyclerView) view.findViewById(R.id.rc_home);
        progress_home = (ProgressBar) view.findViewById(R.id.prog_home);
        rcv.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(UserInterface.API_BASE_URL).build();
        userInterface = retrofit.create(UserInterface.class);
        // This local is the slider the banner callback captures and fills. The field of the same
        // name is not assigned here.
        Slider slider = (Slider) view.findViewById(R.id.slider);
        Slider.init(new PicassoImageLoadingService(getContext()));
        // The banner request sends only the current date-time. Only a 200 reply attaches a
        // Slider_Adapter.
        userInterface.getBanner(Utility.getCurrentDateTime()).enqueue(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                Log.i("Banner_Response", "<==" + response.code());
                Log.i("Banner_Response", "<==" + response.message());
                if (response.code() == 200) {
                    BannerResponse bannerResponse = response.body();
                    data = bannerResponse.getData();

                    slider.setAdapter(new Slider_Adapter(data));
                    // The interval is set only after a 200 reply, once the slider has an adapter.
                    slider.setInterval(5000);
                }
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                // A failure is only logged, and the slider keeps no adapter.
                Log.i("Banner_Response", "<==" + t.getMessage());
            }
        });
        progress_home.setVisibility(View.VISIBLE);
        userInterface.getHome().enqueue(new Callback<Response_Home>() {
            @Override
            public void onResponse(Call<Response_Home> call, Response<Response_Home> response) {
                Log.i("CATEGORY_RESPONSE", "<==" + response.code());
                Log.i("CATEGORY_RESPONSE", "<==" + response.message());
                // Hidden before the status check, so any answered reply removes the spinner.
                progress_home.setVisibility(View.GONE);
                if (response.code() == 200) {
                    progress_home.setVisibility(View.GONE);
                    Response_Home response_home = response.body();
                    data_homes = response_home.getData();
                    Log.i("DATA_HOME", "<==" + data_homes);
                }
                // The adapter is built whatever the status. After a reply other than 200 it gets
                // whatever data_homes held before, which is null if no 200 reply has arrived yet.
                Adapter_Home adapter_home = new Adapter_Home(getActivity(), data_homes);
                rcv.setAdapter(adapter_home);
            }

            @Override
            public void onFailure(Call<Response_Home> call, Throwable t) {
                // On failure no adapter is set, and the grid stays empty.
                progress_home.setVisibility(View.GONE);
            }
        });
        return view;
    }
}
