package com.soldenor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlenix.utils.PopupUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PhotoDirPopup extends PopupWindow implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private DirSelectListener listener;
    private String selectedDir;
    private Context context;
    private List<String> dirs;


    public PhotoDirPopup(Context context, List<String> dirs, DirSelectListener listener) {
        // The content view is set later, in buildItems.
        super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        this.context = context;
        this.dirs = dirs;
        buildItems();
    }

    /**
     * Adds one row per directory. The first entry starts as selected and is highlighted. A null or
     * empty list leaves selectedDir null and adds no rows.
     */
    private void buildItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.popu_select_photo_dir, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);

        LinearLayout vg = view.findViewById(R.id.ll_select_photo_dir);
        if (dirs != null && dirs.size() > 0) {
            selectedDir = dirs.get(0);
            for (String dir : dirs) {
                TextView textView = new TextView(context);
                textView.setTextColor(Color.parseColor("#de000000"));
                textView.setText(dir);
                textView.setTextSize(15);
                textView.setPadding(DimensionUtils.dp2px(context, 24), DimensionUtils.dp2px(context, 8), DimensionUtils.dp2px(context, 44), DimensionUtils.dp2px(context, 8));
                textView.setOnClickListener(this);
                // Duplicate names equal to the first entry are all highlighted.
                if (selectedDir.equals(dir)) {
                    textView.setBackgroundColor(Color.parseColor("#eeeeee"));
                }
                vg.addView(textView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37633, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener fires only when a different directory is picked. Clicking the current one
        // just dismisses the popup.
        if (v instanceof TextView) {
            if (!selectedDir.equals(((TextView) v).getText().toString())) {
                selectedDir = ((TextView) v).getText().toString();
                updateSelection((ViewGroup) v.getParent());
                if (listener != null) {
                    listener.onDirSelected(selectedDir);
                }
            }
        }
        PopupUtils.safeDismiss(this);
    }

    public void showAt(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37634, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The negative offsets move the popup 32dp left and 10dp up from the anchor.
        showAsDropDown(view, DimensionUtils.dp2px(view.getContext(), -32), DimensionUtils.dp2px(view.getContext(), -10));
    }

    /**
     * Drops the listener, context and list references. The popup should not be rebuilt or clicked
     * afterwards.
     */
    public void release() {
        this.listener = null;
        this.context = null;
        this.dirs = null;
    }

    public interface DirSelectListener {
        void onDirSelected(String dir);
    }

    /**
     * Rows are matched by their text, so every row equal to selectedDir is highlighted and all
     * others are cleared to transparent.
     */
    public void updateSelection(ViewGroup vg) {
        if (PatchProxy.proxy(new Object[]{vg}, this, changeQuickRedirect, false, 37635, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i) instanceof TextView) {
                vg.getChildAt(i).setBackgroundColor(selectedDir.equals((((TextView) vg.getChildAt(i)).getText().toString())) ? Color.parseColor("#eeeeee") : 0);
            }
        }
    }
}
