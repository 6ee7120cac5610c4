package com.galmera.locker.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class NativeAdCardHolder extends CardHolder {
    public ImageView iconView;

    public NativeAdCardHolder(Context context, ViewGroup parent) {
        // The layout must contain R.id.layout_big_card as a WidthObservableFrameLayout, or the
        // listener setup below fails.
        super(LayoutInflater.from(context).inflate(R.layout.layout_card_native_ad, parent, false));
        iconView = itemView.findViewById(getIconId());
        View imageView = itemView.findViewById(getImageId());
        WidthObservableFrameLayout frameLayout = itemView.findViewById(R.id.layout_big_card);
        frameLayout.setWidthChangeListener(new WidthObservableFrameLayout.WidthChangeListener() {
            @Override
            public void onWidthChanged(int width) {
                // keep the image at a 178:100 aspect ratio
                imageView.getLayoutParams().height = (int) (width * 100.0 / 178.0);
                // The relayout is posted rather than called directly, because the width callback
                // can fire during a layout pass.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.requestLayout();
                    }
                });
            }
        });
    }

    @Override
    public int getContainerId() {
        return R.id.adContainer;
    }

    @Override
    public int getTitleId() {
        return R.id.textview_title;
    }

    @Override
    public int getDescId() {
        return R.id.tv_native_ad_desc;
    }

    @Override
    public int getImageId() {
        return R.id.iv_native_image;
    }

    @Override
    public int getIconId() {
        return R.id.iv_native_icon;
    }

    @Override
    public int getCreativeButtonId() {
        return R.id.btn_native_creative;
    }

    @Override
    public int getAdChoiceId() {
        return R.id.adChoice;
    }

    @Override
    public int getTotalCloseId() {
        return R.id.iv_total_close;
    }

    @Override
    public int getCloseId() {
        return R.id.iv_close;
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clears the icon so a recycled holder does not keep showing the previous ad image.
        iconView.setImageDrawable(null);
    }
}
