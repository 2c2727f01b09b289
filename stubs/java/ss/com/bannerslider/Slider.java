/*
 * Stand-in for the banner slider library, which no registry serves; written from the app's calls alone.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows its adapter's slides one at a time through the ImageLoadingService set by init, and moves
 * on to the next slide every interval.
 */
public class Slider extends FrameLayout {
    private static ImageLoadingService imageLoadingService;
    private final ImageView imageView;
    private SliderAdapter adapter;
    private int position;
    private int interval;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(position + 1);
            postDelayed(this, interval);
        }
    };

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setInterval(int milliseconds) {
        interval = milliseconds;
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    private void show(int slide) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        position = slide % adapter.getItemCount();
        imageLoadingService.loadImage(adapter.getImageUrl(position), imageView);
    }
}
