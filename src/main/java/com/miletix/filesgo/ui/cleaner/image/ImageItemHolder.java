package com.miletix.filesgo.ui.cleaner.image;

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

import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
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
 * Row holder for one image item; the row body opens the item and the check icon toggles selection,
 * both through ItemActionListener.
 */
public class ImageItemHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int viewType;
    private RelativeLayout rootLayout;
    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView descView;
    private TextView sizeView;
    private ImageView checkView;

    private final ItemActionListener actionListener;
    private JunkItem fileItem;

    public ImageItemHolder(Context context, View view, ItemActionListener actionListener, int viewType) {
        super(context, view);
        this.actionListener = actionListener;
        this.viewType = viewType;

        // A null view leaves every view field null, and later binds that touch nameView,
        // rootLayout or checkView without a null check would throw.
        if (view != null) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.item_layout_image_root);
            avatarView = (RoundedImageView) view.findViewById(R.id.item_layout_image_iv_avatar);
            avatarView.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
            nameView = (TextView) view.findViewById(R.id.item_layout_image_tv_name);
            descView = (TextView) view.findViewById(R.id.item_layout_image_tv_des);
            sizeView = (TextView) view.findViewById(R.id.item_layout_image_tv_size);
            checkView = (ImageView) view.findViewById(R.id.item_layout_image_iv_check);
            checkView.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup holder, BaseItem item, int itemViewType, int position) {
        // Every method starts with this PatchProxy check; when a hot patch claims the method, its
        // result is used and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{holder, item, new Integer(itemViewType), new Integer(position)}, this, changeQuickRedirect, false, 41764, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Items that are not JunkItem are ignored, so fileItem keeps the last bound value and the
        // row shows stale content.
        if (holder == null || item == null ||
                !(item instanceof JunkItem)) return;

        fileItem = (JunkItem) item;
        // Every later step reads fileItem, so it must be assigned before these calls run.
        loadImage();
        bindName();
        loadSizeAndBind();
        bindDateText();
        updateCheckState();
    }

    /**
     * Unknown selectState values leave the icon and selected state as the recycled row last had
     * them.
     */
    private void updateCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41765, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 101 unchecked, 102 checked, 103 partially checked
        switch (fileItem.selectState) {
            case 102:
                rootLayout.setSelected(true);
                checkView.setImageResource(R.drawable.checkbox_checked);
                break;
            // The partial state only swaps the icon; rootLayout keeps whatever selected flag it
            // had before.
            case 103:
                checkView.setImageResource(R.drawable.checkbox_partialchecked);
                break;
            case 101:
                rootLayout.setSelected(false);
                checkView.setImageResource(R.drawable.checkbox_unchecked);
                break;
        }
    }

    private void bindDateText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41766, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // sizeView shows the remaining day count for viewType 2 and the formatted byte size for
        // every other type.
        if (sizeView != null && fileItem != null) {
            if (viewType == 2) {
                String dayString = context.getResources().getString(R.string.my_page_day_label,
                        "" + DateTimeUtils.getRemainingDays(fileItem.modifiedTime));
                sizeView.setText(dayString);
            } else {
                sizeView.setText(StorageUtils.formatBytes(fileItem.size));
            }
        }
    }

    /**
     * Shows the description and, when the time value is still missing, computes it in the background
     * and refreshes the description on the UI thread.
     */
    private void loadSizeAndBind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41767, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (fileItem != null) {
            bindDescription(fileItem.accessTime);

            // A zero or negative accessTime means the value is not computed yet; the row is drawn
            // first and refreshed once the background task finishes.
            if (fileItem.accessTime <= 0L) {
                Task.callInBackground(new Callable() {

                    @Override
                    public Object call() throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42024, new Class[0], Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }

                        return computeAccessTime();
                    }

                    public Long computeAccessTime() throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42023, new Class[0], Long.class);
                        if (result.isSupported) {
                            return (Long) result.result;
                        }

                        // This rechecks the value because another bind of the same item may
                        // already have filled it in.
                        if (fileItem != null &&
                                fileItem.accessTime <= 0L) {
                            // The value stored in accessTime is the video duration taken from the
                            // file path.
                            fileItem.accessTime = VideoDurationUtils.getVideoDuration(fileItem.filePath);
                        }
                        // If fileItem has become null by this point, this line throws and
                        // onSuccess never runs.
                        return fileItem.accessTime;
                    }
                }).onSuccess(new Continuation<Long, Object>() {

                    @Override
                    public Object then(Task<Long> task) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41884, new Class[]{Task.class}, Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }

                        // This runs on the UI thread and reads the holder's current fileItem,
                        // which may be a different item if the row was recycled meanwhile.
                        bindDescription(fileItem.accessTime);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    /**
     * The accessTime argument is not used; the text is the short modified date, a line break, then
     * the parent folder name with a slash, for example "Camera/".
     */
    private void bindDescription(long accessTime) {
        if (PatchProxy.proxy(new Object[]{new Long(accessTime)}, this, changeQuickRedirect, false, 41768, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }

        if (descView != null) {
            StringBuilder sb = new StringBuilder();

            sb.append(DateTimeUtils.formatDateShort(fileItem.modifiedTime));
            sb.append("\n");

            String parentPath = PathUtil.getParentLastSegment(fileItem.filePath);
            CharSequence formatStrings = TextUtils.concat(parentPath, "/");
            sb.append(formatStrings);

            descView.setText(sb);
        }
    }

    private void bindName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41769, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        nameView.setText(fileItem.title);
    }

    private void loadImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41770, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (context != null && fileItem != null && avatarView != null) {
            // The soft reference is resolved at once, so the load gets the view itself or null.
            SoftReference<ImageView> imageView = new SoftReference<>(avatarView);
            try {
                Glide.with(context)
                        .load(fileItem.filePath)
                        .placeholder(R.drawable.ic_default_list_pic)
                        .error(R.drawable.pic_list_image_error)
                        .centerCrop()
                        .into(imageView.get());
            } catch (Throwable t) {
                // Ignored.
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41771, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each check compares the view id, so only the listener method for the clicked view is
        // called.
        if (v.getId() == R.id.item_layout_image_root &&
                fileItem != null && actionListener != null) {
            actionListener.onItemClick(fileItem);
        }

        if (v.getId() == R.id.item_layout_image_iv_check &&
                fileItem != null && actionListener != null) {
            actionListener.onCheckClick(fileItem);
        }
    }

    public interface ItemActionListener {

        void onItemClick(JunkItem item);

        void onCheckClick(JunkItem item);
    }

}
