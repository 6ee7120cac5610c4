package com.ads.sdk;

import android.content.Context;
import android.view.ViewGroup;

public interface ViewAdProvider {
    void init(Context context);

    boolean isAvailable(String id);

    boolean show(String id, ViewGroup viewGroup);

    void onClick(String id);
}
