package com.miletix.filesgo.ui.preview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * View model without state beyond the Application it is created with.
 */
public class PreviewViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreviewViewModel(@NonNull Application application) {
        super(application);
    }
}
