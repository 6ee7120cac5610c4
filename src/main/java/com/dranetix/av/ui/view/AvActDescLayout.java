package com.dranetix.av.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Vertical list of AvActDescView rows that are reused across binds rather than removed.
 */
public class AvActDescLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AvActDescLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AvActDescLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32266, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        setOrientation(VERTICAL);
    }

    public void setActDesc(List<String> descList) {
        if (PatchProxy.proxy(new Object[]{descList}, this, changeQuickRedirect, false, 32267, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null list leaves the current rows unchanged.
        if (descList == null) {
            return;
        }
        int count = descList.size();
        bindDescs(descList, count);
    }

    /**
     * Loops over max(count, current child count). Row i is shown and filled when i is below the
     * list size, and is created if missing. Other rows are set to GONE, not removed. A null entry
     * hides its row. For example, 5 rows and a list of 2 leave rows 2 to 4 GONE. With count 1, a
     * list of 3 and no rows, only one row is created.
     */
    public void bindDescs(List<String> descList, int count) {
        if (PatchProxy.proxy(new Object[]{descList, count}, this, changeQuickRedirect, false, 32268, new Class[]{List.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (descList == null) {
            return;
        }
        int childCount = getChildCount();
        if (count > childCount) {
            childCount = count;
        }
        for (int i = 0; i < childCount; i++) {
            if (i < descList.size()) {
                AvActDescView descView = null;
                if (i < getChildCount()) {
                    // Every child must be an AvActDescView, or this cast throws.
                    descView = (AvActDescView) getChildAt(i);
                    if (descView != null) {
                        descView.setVisibility(View.VISIBLE);
                    }
                } else {
                    descView = createItemView(getContext());
                    // Appending at the end keeps child index equal to list index, because rows are
                    // added in loop order.
                    addView(descView);
                }

                if (descView != null) {
                    String desc = descList.get(i);
                    if (desc != null) {
                        descView.setText(desc);
                    } else {
                        descView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (i < getChildCount()) {
                    AvActDescView descView = (AvActDescView) getChildAt(i);
                    if (descView != null) {
                        descView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private AvActDescView createItemView(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32269, new Class[]{Context.class}, AvActDescView.class);
        if (proxyResult.isSupported) {
            return (AvActDescView) proxyResult.result;
        }

        AvActDescView view = new AvActDescView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }


}
