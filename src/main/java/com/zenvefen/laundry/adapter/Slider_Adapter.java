package com.zenvefen.laundry.adapter;

import com.zenvefen.laundry.retrofit_model.BannerData;

import java.util.List;

import ss.com.bannerslider.SliderAdapter;

/**
 * Hands the home screen's banners to the slider, one slide per banner.
 */
public class Slider_Adapter implements SliderAdapter {
    private List<BannerData> data;

    public Slider_Adapter(List<BannerData> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public String getImageUrl(int position) {
        return data.get(position).getImage();
    }
}
