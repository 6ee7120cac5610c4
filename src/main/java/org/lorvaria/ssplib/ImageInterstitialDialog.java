package org.lorvaria.ssplib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** An image interstitial: the ad's image with a close button; a tap on the image is a click. */
public class ImageInterstitialDialog extends Dialog {
    private final String imageUrl;
    private Listener listener;

    public interface Listener {
        void onClose();

        void onClick();
    }

    public ImageInterstitialDialog(Context context, int themeResId, String imageUrl) {
        super(context, themeResId);
        this.imageUrl = imageUrl;
        setCancelable(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssp_interstitial_image);
        ImageView image = findViewById(R.id.interstitial_main_image);
        Glide.with(getContext()).load(imageUrl).into(image);
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        findViewById(R.id.interstitial_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }
}
