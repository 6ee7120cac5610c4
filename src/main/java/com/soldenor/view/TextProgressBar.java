package com.soldenor.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Vertical layout with a label above a progress bar, where the label's left margin tracks the
 * bar's filled end.
 */
public class TextProgressBar extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView textView;
    private ProgressBar progressBar;
    private int progress;
    private String text;
    Paint paint;
    private Rect textBounds;

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,false, 37893, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        paint = new Paint();
        textBounds = new Rect();
        View layout = inflate(context, R.layout.view_text_progress_bar, this);
        progressBar = layout.findViewById(com.dranetix.av.R.id.progress_bar);
        textView = layout.findViewById(com.miralor.R.id.text);
        // The bar's width is zero until layout, so the first placement waits for the first global
        // layout and then unregisters itself.
        progressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 37900, new Class[0], void.class).isSupported) {
                    return;
                }
                // Reapplies whatever progress and text were stored before layout happened, now
                // that the bar's width is known.
                applyProgress(progress, text);
                progressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setMaxProgress(int max) {
        if (PatchProxy.proxy(new Object[]{max}, this, changeQuickRedirect,false, 37894, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        progressBar.setMax(max);
    }

    /**
     * Stores the values so the one-time layout listener can reapply them if the bar has not been
     * measured yet.
     */
    public void setProgressAndText(int progress, String text) {
        if (PatchProxy.proxy(new Object[]{progress, text}, this, changeQuickRedirect,false, 37895, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        this.progress = progress;
        this.text = text;
        applyProgress(progress, text);
    }

    private void applyProgress(int progress, String text) {
        if (PatchProxy.proxy(new Object[]{progress, text}, this, changeQuickRedirect,false, 37896, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        progressBar.setProgress(progress);
        setText(text);
    }

    public int getProgress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 37897, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return progressBar.getProgress();
    }

    /**
     * 设置文字
     *
     * @param text 文字内容
     */
    private void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect,false, 37898, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Null or empty text leaves both the label and its position unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(Html.fromHtml(text));

        TextPaint paint = textView.getPaint();
        float textWidth = paint.measureText(textView.getText().toString());
        paint.getTextBounds(textView.getText().toString(), 0, textView.getText().length(), textBounds);
        int progress = progressBar.getProgress();
        int width = progressBar.getWidth();
        // Pixel offset of the filled end, for example progress 30 of max 100 on a 300 px bar gives
        // 90. A max of 0 makes this NaN or infinite.
        float pro = 1.f * progress / progressBar.getMax() * width;

        // Center the label over the current progress position, kept within the bar's width
        int left = (int) (pro + progressBar.getLeft()) - (int) (textWidth / 2F);
        // A label that would start left of zero keeps its previous margin rather than being
        // clamped to 0.
        if (left < 0) {
            return;
        }

        // Pulls the label back so its right edge stays within the bar's width, for example width
        // 300 and text 40 gives left 259.
        if (left + textWidth > width) {
            left = (int) (width - textWidth - 0.5);
        }
        LinearLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.leftMargin = left;
        textView.setLayoutParams(layoutParams);
    }
}
