/*
 * Stand-in for the banner slider library, which no registry serves; written from the app's calls alone.
 */
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Loads a slide's image into the slider's view; Slider.init sets the one in use.
 */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
