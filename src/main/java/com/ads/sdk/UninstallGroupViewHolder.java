package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class UninstallGroupViewHolder extends GroupViewHolder implements View.OnClickListener {

    private UninstallGroupItem item;
    private TextView titleText, descText;
    private ImageView checkIcon;
    private RelativeLayout rootLayout;

    public static interface RowActionListener {
        void onRowClick(UninstallGroupViewHolder holder, UninstallGroupItem item);

        void onCheckClick(UninstallGroupViewHolder holder, UninstallGroupItem item);
    }

    private final Context context;


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造函数
     * @param context 上下文
     * @param itemView 根视图
     */
    public UninstallGroupViewHolder(Context context, View itemView) {
        super(context, itemView);
        this.context = context;

        // A null itemView leaves every view field null; later binding would then fail on the text
        // and icon fields.
        if (itemView != null) {
            titleText = itemView.findViewById(R.id.item_layout_uninstall_group_tv);
            descText = itemView.findViewById(R.id.item_layout_uninstall_group_des);
            checkIcon = itemView.findViewById(R.id.item_layout_uninstall_group_iv);
            checkIcon.setOnClickListener(this);

            rootLayout = itemView.findViewById(R.id.item_layout_uninstall_root);
            rootLayout.setOnClickListener(this);
        }
    }

    /**
     * 绑定数据
     * @param group 组数据
     * @param flatPosition 位置
     */
    @Override
    public void bind(BaseGroup group, int flatPosition) {
        // Only UninstallGroupItem is bound; any other group type leaves the row showing its
        // previous data.
        if (PatchProxy.proxy(new Object[]{group, Integer.valueOf(flatPosition)}, this, changeQuickRedirect, false, 41407, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE).isSupported || group == null || !(group instanceof UninstallGroupItem)) {
            return;
        }
        item = (UninstallGroupItem) group;
        // Size is computed before the count text, and both read the current item's children.
        updateSizeText(item);
        updateCountText(item);
        // Check states: 101 unchecked, 102 checked, 103 partially checked; other values leave the
        // icon unchanged.
        switch (item.checkState) {
            case 101:
                checkIcon.setImageResource(R.drawable.checkbox_unchecked);
                return;
            case 102:
                checkIcon.setImageResource(R.drawable.checkbox_checked);
                return;
            case 103:
                checkIcon.setImageResource(R.drawable.checkbox_partialchecked);
                return;
            default:
                return;
        }
    }

    /**
     * 更新数量文本显示
     * @param info 组数据
     */
    private void updateCountText(UninstallGroupItem info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 41408, new Class[]{UninstallGroupItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // When showCount is false the plain count is shown. With excludesSelf one child is
        // subtracted, for example 5 children shown as 4.
        if (!info.showCount) {
            int count = info.getChildren().size();
            int displayCount = info.excludesSelf ? count - 1 : count;
            descText.setText(displayCount + " " + context.getString(R.string.string_app_pro));
        } else if (info.isUnused) {
            // The unused text takes the adjusted child count and a fixed second argument of 4.
            if (info.excludesSelf) {
                descText.setText(String.format(
                        Locale.US,
                        context.getString(R.string.string_unused_text),
                        (item.getChildren().size() - 1) + "",
                        4 + ""
                ));
            } else {
                descText.setText(String.format(
                        Locale.US,
                        context.getString(R.string.string_unused_text),
                        item.getChildren().size() + "",
                        4 + ""
                ));
            }
        } else if (info.excludesSelf) {
            descText.setText(String.format(
                    Locale.US,
                    context.getString(R.string.string_otherapps_text),
                    (item.getChildren().size() - 1) + ""
            ));
        } else {
            descText.setText(String.format(
                    Locale.US,
                    context.getString(R.string.string_otherapps_text),
                    item.getChildren().size() + ""
            ));
        }
    }

    /**
     * 更新大小文本显示
     * @param info 组数据
     */
    private void updateSizeText(UninstallGroupItem info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 41409, new Class[]{UninstallGroupItem.class}, Void.TYPE).isSupported || titleText == null || info == null) {
            return;
        }
        long totalSize = 0;
        // Children without cardInfo add nothing. Sizes are summed as long, for example 1200 plus
        // 800 bytes gives 2000.
        for (BaseCacheItem item : info.getChildren()) {
            if (item.cardInfo != null) {
                totalSize += item.cardInfo.size;
            }
        }
        // A zero total hides the size title instead of showing a zero size.
        if (totalSize == 0) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(StorageUtils.formatBytes(totalSize));
        }
    }

    /**
     * 处理点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41410, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is read from the bound item, so clicks before the first bind are ignored.
        if (v.getId() == R.id.item_layout_uninstall_group_iv && item != null && item.listener != null) {
            item.listener.onCheckClick(this, item);
        }
        if (v.getId() == R.id.item_layout_uninstall_root && item != null && item.listener != null) {
            item.listener.onRowClick(this, item);
        }
    }
}
