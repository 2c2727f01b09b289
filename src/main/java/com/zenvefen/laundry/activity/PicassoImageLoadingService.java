/*
 * Adapts Picasso to the banner slider's ImageLoadingService, so slider images are fetched and
 * shown by Picasso using the context given at construction.
 */
package com.zenvefen.laundry.activity;

import android.content.Context;
import android.widget.ImageView;

import com.zenvefen.laundry.R;
import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService implements ImageLoadingService {

    public Context context;

    public PicassoImageLoadingService(Context context){
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso
                .with(context)
                .load(url)
                .fit()
                .placeholder(R.drawable.default_placeholder)
                .error(R.drawable.default_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        // Resource images are loaded at their own size, with no fit() and no placeholder.
        Picasso.with(context).load(resource).into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        Picasso
                .with(context)
                .load(url)
                .placeholder(placeHolder)
                .error(errorDrawable)
                .into(imageView);
    }
}
