package com.ads.sdk;

import com.bykv.vk.openvk.TTImage;

/**
 * 图片广告适配器
 */
public class ImageAdapter extends BaseAdLabel {
    
    private TTImage ttImage;
    
    public ImageAdapter(TTImage img) {
        this.ttImage = img;
    }
    
    @Override
    public String getLabel() {
        // With no image the label falls back to the base class value, so a null image never throws
        // here.
        return ttImage != null ? ttImage.getImageUrl() : super.getLabel();
    }
}
