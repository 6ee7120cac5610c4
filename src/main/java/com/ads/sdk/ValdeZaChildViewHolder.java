/*
 * Binds a child row of the expandable list that shows one tip's text, setting the text view's
 * visibility according to whether that text is empty.
 */
package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ValdeZaChildViewHolder extends BaseChildViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView descText;
    private TipItem item;

    public ValdeZaChildViewHolder(Context context, View itemView) {
        super(context, itemView);
        descText = itemView.findViewById(com.miletix.filesgo.R.id.battery_save_child_text);
    }

    @Override
    public void bind(Object groupItem, Object childItem, int groupPosition, int childPosition) {
        if (PatchProxy.isSupport(new Object[]{groupItem, childItem, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 39655, new Class[]{Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{groupItem, childItem, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 39655, new Class[]{Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (groupItem != null && childItem != null && (childItem instanceof TipItem)) {
            this.item = (TipItem) childItem;
            if (descText != null) {
                if (TextUtils.isEmpty(item.text)) {
                    // GONE, not INVISIBLE, removes the empty text from the layout. VISIBLE is set
                    // again on every non-empty bind because holders are reused.
                    descText.setVisibility(View.GONE);
                } else {
                    descText.setVisibility(View.VISIBLE);
                    descText.setText(item.text);
                }
            }
        }
    }
}
