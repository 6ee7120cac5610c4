package com.ads.sdk;

/**
 * 动画内容数据：名称、两个浮点动画值、变换与是否隐藏
 * */
public class ShapeContentData implements AnimationContentFactory {
    private final String name;
    private final AnimatedFloat start;
    private final AnimatedFloat end;
    private final AnimatedTransform offset;
    private final boolean hidden;

    public ShapeContentData(String name, AnimatedFloat start, AnimatedFloat end, AnimatedTransform offset, boolean hidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public AnimatedFloat getStart() {
        return start;
    }

    public AnimatedFloat getEnd() {
        return end;
    }

    public AnimatedTransform getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * A new content object is created on each call. All of them share this data object.
     */
    @Override
    public AnimationContent createContent(com.airbnb.lottie.f drawable, AnimationLayer layer) {
        return new ShapeDataContent(drawable, layer, this);
    }
}
