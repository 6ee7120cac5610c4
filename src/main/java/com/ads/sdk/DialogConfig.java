package com.ads.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 专用：创建弹窗的快速配置类
 */
public class DialogConfig {
    public Context context;
    public String title, message, positiveText, negativeText;
    public boolean cancelable = true; // 默认可以取消
    public Drawable icon;
    public View customView;
    public DialogListener listener;
    public int themeResId;

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    private DialogConfig(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        // The builder's cancelable starts false and always overwrites the true default above.
        // Dialogs are cancelable only after setCancelable(true).
        this.cancelable = builder.cancelable;
        this.icon = builder.icon;
        this.listener = builder.listener;
        this.customView = builder.customView;
        this.themeResId = builder.themeResId;
    }

    /**
     * Lifecycle callbacks for the created dialog: shown, dismissed and cancelled.
     */
    public interface DialogListener {
        void onShow(DialogInterface arg0);

        void onDismiss(DialogInterface arg0);

        void onCancel(DialogInterface arg0);
    }

    // 经典 Builder 实现
    public static final class Builder {
        private Context context;
        private String title, message, positiveText, negativeText;
        private boolean cancelable;
        private Drawable icon;
        private DialogListener listener;
        /**
         * customView has no setter and must be assigned directly. themeResId stays 0 unless set.
         */
        public View customView;
        public int themeResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /**
         * Each build call creates a new DialogConfig holding the builder's current values.
         */
        public DialogConfig build() {
            return new DialogConfig(this);
        }
    }
}
