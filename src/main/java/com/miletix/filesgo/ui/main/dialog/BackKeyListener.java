package com.miletix.filesgo.ui.main.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Stateless key listener shared through INSTANCE. It consumes only KEYCODE_BACK; every other key
 * gets default handling.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final BackKeyListener INSTANCE;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    BackKeyListener() {
    }

    static {
        BackKeyListener listener = new BackKeyListener();
        INSTANCE = listener;
    }
}
