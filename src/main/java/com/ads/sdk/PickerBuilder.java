package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PickerBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Always built with layout 1, the options layout, so the time layout is never chosen here.
     */
    private final PickerConfig config = new PickerConfig(1);

    public PickerBuilder(Context context, OptionsSelectListener listener) {
        this.config.context = context;
        this.config.optionsSelectListener = listener;
    }

    /**
     * Indices are stored as given, with no range check.
     */
    public PickerBuilder setSelectedOptions(int option1, int option2, int option3) {
        this.config.selectedOption1 = option1;
        this.config.selectedOption2 = option2;
        this.config.selectedOption3 = option3;
        return this;
    }

    public PickerBuilder setItemsVisibleCount(int itemsVisibleCount) {
        this.config.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40428, new Class[0], OptionsPickerView.class);
        // Hands this builder's config object to the new picker.
        return proxy.isSupported ? (OptionsPickerView) proxy.result : new OptionsPickerView<>(this.config);
    }
}
