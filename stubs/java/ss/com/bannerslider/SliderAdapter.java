/*
 * Stand-in for the banner slider library, which no registry serves; written from the app's calls alone.
 */
package ss.com.bannerslider;

/**
 * The slides a Slider shows: how many there are and the image URL of each.
 */
public interface SliderAdapter {
    int getItemCount();

    String getImageUrl(int position);
}
