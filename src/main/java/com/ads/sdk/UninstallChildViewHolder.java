package com.ads.sdk;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.glidemodel.InstalledAppIconFetcher;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.glidemodel.ContextValidator;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.Locale;

public class UninstallChildViewHolder extends ChildViewHolder implements View.OnClickListener {

    private BaseCacheItem item;
    private TextView titleText, descText, sizeText;
    private ImageView iconView, checkBox;
    private RelativeLayout rootLayout;
    private Calendar calendar;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造函数
     * @param context 上下文
     * @param itemView 根视图
     */
    public UninstallChildViewHolder(Context context, View itemView) {
        super(context, itemView);

        if (itemView != null) {
            rootLayout = itemView.findViewById(R.id.item_layout_uninstall_child_root);
            titleText = itemView.findViewById(R.id.item_layout_uninstall_child_title);
            descText = itemView.findViewById(R.id.item_layout_uninstall_child_des);
            sizeText = itemView.findViewById(R.id.item_layout_uninstall_child_size);
            iconView = itemView.findViewById(R.id.item_layout_uninstall_child_iv);
            checkBox = itemView.findViewById(R.id.item_layout_uninstall_child_check);

            checkBox.setOnClickListener(this);
            rootLayout.setOnClickListener(this);

            calendar = Calendar.getInstance();
            // The calendar is set five years ahead at construction; nothing in this class reads it
            // afterwards.
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 5);
        }
    }

    /**
     * 绑定数据
     * @param group 父组数据
     * @param item 子项数据
     * @param flatPosition 位置
     * @param subPosition 子位置
     */
    @Override
    public void bind(BaseGroup group, BaseItem item, int flatPosition, int subPosition) {
        if (PatchProxy.proxy(new Object[]{group, item, Integer.valueOf(flatPosition), Integer.valueOf(subPosition)}, this, changeQuickRedirect, false, 41427, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || group == null || item == null || !(item instanceof BaseCacheItem)) {
            return;
        }
        // The item is stored before the helpers run, since each helper reads this field instead of
        // a parameter.
        this.item = (BaseCacheItem) item;
        loadIcon();
        bindDescription();
        bindSize();
        bindCheckState();
    }

    /**
     * 绑定选中状态
     */
    private void bindCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only 101 and 102 update the row's selected state; 103 changes the icon but keeps the
        // previous selection, which can carry over from an earlier bind of a recycled holder.
        switch (item.type) {
            case 103:
                checkBox.setImageResource(R.drawable.checkbox_partialchecked);
                return;
            case 102:
                checkBox.setImageResource(R.drawable.checkbox_checked);
                rootLayout.setSelected(true);
                return;
            case 101:
                rootLayout.setSelected(false);
                checkBox.setImageResource(R.drawable.checkbox_unchecked);
                return;
            default:
                return;
        }
    }

    /**
     * 绑定大小
     */
    private void bindSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41429, new Class[0], Void.TYPE).isSupported || sizeText == null || item == null) {
            return;
        }
        // cardInfo is dereferenced without a null check, so each bound child must carry cardInfo.
        // A size of 0 hides the size text.
        if (item.cardInfo.size == 0) {
            sizeText.setVisibility(View.GONE);
        } else {
            sizeText.setVisibility(View.VISIBLE);
            sizeText.setText(StorageUtils.formatBytes(item.cardInfo.size));
        }
    }

    /**
     * 加载图标
     */
    private void loadIcon() {
        // Glide is not started for an invalid context, such as a destroyed activity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41430, new Class[0], Void.TYPE).isSupported || iconView == null || item == null || !ContextValidator.isContextValid(context)) {
            return;
        }
        final BaseCacheItem boundItem = item;
        com.bumptech.glide.Glide.with(context).load(new AppIconModel(item.cardInfo.packageName)).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget() {
            public ChangeQuickRedirect changeQuickRedirect;

            // The title is filled only when an icon loads; if the load fails, the title keeps
            // whatever was bound before.
            public void applyDrawable(Drawable resource, Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 41420, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported || item != boundItem) {
                    return;
                }
                iconView.setImageDrawable(resource);
                titleText.setText(InstalledAppIconFetcher.getCachedLabel(item.cardInfo.packageName));
                // The resolved label is written back into cardInfo, changing the shared data
                // object.
                item.cardInfo.label = InstalledAppIconFetcher.getCachedLabel(item.cardInfo.packageName);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(Object loadedResource, Transition imageTransition) {
                if (PatchProxy.proxy(new Object[]{loadedResource, imageTransition}, this, changeQuickRedirect, false, 41421, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyDrawable((Drawable) loadedResource, (Transition<? super Drawable>) imageTransition);
            }
        });
    }

    /**
     * 绑定描述
     */
    private void bindDescription() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41431, new Class[0], Void.TYPE).isSupported || descText == null || item == null) {
            return;
        }
        if (!item.visible) {
            // 126144000000 ms equals 4 × 365 days (4 × 365 × 86,400,000). An install time older
            // than that is shown as the pre-install text, otherwise as a date.
            if (System.currentTimeMillis() - 126144000000L > item.cardInfo.installTime) {
                descText.setText(context.getString(R.string.string_pre_install_apps));
            } else {
                descText.setText(context.getString(R.string.string_install_time) + " " + DateTimeUtils.formatTimestamp(item.cardInfo.installTime + ""));
            }
        } else if (System.currentTimeMillis() - 126144000000L > item.cardInfo.lastUsedTime) {
            descText.setText(context.getString(R.string.string_never_used));
        } else {
            descText.setText(String.format(
                    Locale.US,
                    context.getString(R.string.string_lastused_text),
                    DateTimeUtils.formatTimestamp((item.cardInfo.lastUsedTime + ""))
            ));
        }
    }

    /**
     * 处理点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41432, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Child clicks go through the item's adListener; if it is null, the clicks are ignored.
        if (v.getId() == R.id.item_layout_uninstall_child_check && item != null && item.adListener != null) {
            item.adListener.onCheckClick(this, item);
        }
        if (v.getId() == R.id.item_layout_uninstall_child_root && item != null && item.adListener != null) {
            item.adListener.onRowClick(this, item);
        }
    }

    public static interface ChildActionListener {
        void onRowClick(UninstallChildViewHolder holder, BaseCacheItem item);

        void onCheckClick(UninstallChildViewHolder holder, BaseCacheItem item);
    }
}
