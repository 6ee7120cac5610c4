package com.miletix.filesgo.ui.cleaner.lowimageclean;

import com.ads.sdk.BaseItem;

import com.ads.sdk.BaseGroup;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.ListItem;
import com.ads.sdk.VideoDurationUtils;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;

/**
 * Row holder for one JunkItem in the low-image list; clicks on the row or its checkbox are passed
 * to the listener with the item bound at that moment.
 */
public class LowImageItemHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnItemActionListener {
        void onItemClick(JunkItem paramJunkItem);

        void onCheckClick(JunkItem paramJunkItem);
    }
    private final OnItemActionListener listener;
    private JunkItem listItem;
    private RelativeLayout rootLayout;
    private TextView nameView;
    private TextView desView;
    private TextView sizeView;
    private ImageView checkView;
    private ImageView avatarView;

    public LowImageItemHolder(Context paramContext, View paramView, OnItemActionListener paramOnItemActionListener) {
        super(paramContext, paramView);
        listener = paramOnItemActionListener;
        // A null view leaves every view field null, so later binds must not rely on the views
        // being present.
        if (paramView != null) {
            rootLayout = paramView.findViewById(R.id.item_layout_low_image_root);
            avatarView = paramView.findViewById(R.id.item_layout_low_image_iv_avatar);
            nameView = paramView.findViewById(R.id.item_layout_low_image_tv_name);
            desView = paramView.findViewById(R.id.item_layout_low_image_tv_des);
            sizeView = paramView.findViewById(R.id.item_layout_low_image_tv_size);
            checkView = paramView.findViewById(R.id.item_layout_low_image_iv_check);
            checkView.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup paramViewHolderBase, BaseItem paramListItem, int paramInt1, int paramInt2) {
        // When a patch handles this call, the whole bind is skipped, including the null and type
        // checks below.
        if (PatchProxy.proxy(new Object[]{paramViewHolderBase, paramListItem, new Integer(paramInt1), new Integer(paramInt2)}, this,
                changeQuickRedirect, false, 42571, new Class[]{BaseGroup.class, BaseItem.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        // Only JunkItem rows are bound; anything else leaves the previous item and its views as
        // they were.
        if (paramViewHolderBase == null || paramListItem == null || !(paramListItem instanceof JunkItem))
            return;
        // The item is stored before the helpers run because every one of them reads the field, not
        // a parameter.
        listItem = (JunkItem) paramListItem;
        loadImage();
        updateName();
        loadSize();
        updateSize();
        updateCheckState();
    }

    private void updateCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42572, new Class[0], void.class).isSupported) {
            return;
        }
        // 101: unchecked, 102: checked, 103: partially checked
        switch (listItem.selectState) {
            case 101:
                rootLayout.setSelected(false);
                checkView.setImageResource(R.drawable.checkbox_unchecked);
                break;
            case 102:
                rootLayout.setSelected(true);
                checkView.setImageResource(R.drawable.checkbox_checked);
                break;
            // Partial check leaves the row's selected state as it was, unlike the other two cases.
            case 103:
                checkView.setImageResource(R.drawable.checkbox_partialchecked);
                break;
        }
    }

    private void updateSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42573, new Class[0], void.class).isSupported) {
            return;
        }
        if (sizeView != null && listItem != null) {
            sizeView.setText(StorageUtils.formatBytes(listItem.size));
        }
    }

    private void loadSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42574, new Class[0], void.class).isSupported) {
            return;
        }
        if (listItem == null)
            return;
        // The description is shown at once, even when the value is still zero or negative, so the
        // row is never empty while the background work runs.
        showDescription(listItem.accessTime);
        // Value not known yet: compute it off the UI thread, then refresh the description
        if (listItem.accessTime <= 0L)
            Task.callInBackground(new Callable<Long>() {
                        @Override
                        public Long call() throws Exception {
                            // The value is checked again because another task for the same item
                            // may already have filled it in.
                            if (listItem != null && listItem.accessTime <= 0L) {
                                listItem.accessTime = VideoDurationUtils.getVideoDuration(listItem.filePath);
                            }
                            // If listItem became null after the check, this line throws, the task
                            // fails and onSuccess does not run.
                            return listItem.accessTime;
                        }
                    })
                    .onSuccess(new Continuation<Long, Object>() {
                        @Override
                        public Object then(Task<Long> param1Task) throws Exception {
                            // Runs on the UI thread because it touches views.
                            showDescription(listItem.accessTime);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The argument is not used; the text comes only from the modified time and the parent folder
     * of the file path.
     */
    private void showDescription(long paramLong) {
        if (PatchProxy.proxy(new Object[]{new Long(paramLong)}, this, changeQuickRedirect, false, 42575,
                new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        if (desView != null) {
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append(DateTimeUtils.formatDateShort(listItem.modifiedTime));
            localStringBuilder.append("\n");
            localStringBuilder.append(TextUtils.concat(PathUtil.getParentLastSegment(listItem.filePath), "/"));
            desView.setText(localStringBuilder);
        }
    }

    private void updateName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42576, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike the other helpers, this one does not check for null views or a null item.
        nameView.setText(listItem.title);
    }

    private void loadImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42577, new Class[0], void.class).isSupported) {
            return;
        }
        if (context != null && listItem != null && avatarView != null) {
            // Glide receives whatever the soft reference returns at this point.
            SoftReference<ImageView> softReference = new SoftReference<>(avatarView);
            // Any failure while loading the image is swallowed, so a bad path just leaves the
            // placeholder or the old image in place.
            try {
                (((Glide.with(context).load(listItem.filePath).placeholder(R.drawable.ic_default_list_lowimage))
                        .error(R.drawable.ic_default_list_lowimage)).centerCrop()).into(softReference.get());
            } catch (Throwable throwable) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42578, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The two checks are independent; each view id sends its own callback.
        if (view.getId() == R.id.item_layout_low_image_root && listItem != null && listener != null) {
            listener.onItemClick(listItem);
        }

        if (view.getId() == R.id.item_layout_low_image_iv_check && listItem != null && listener != null) {
            listener.onCheckClick(listItem);
        }

    }
}
