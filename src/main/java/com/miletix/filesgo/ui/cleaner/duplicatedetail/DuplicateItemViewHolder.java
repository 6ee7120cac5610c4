package com.miletix.filesgo.ui.cleaner.duplicatedetail;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.ads.sdk.ExtensionSets;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.Locale;

public class DuplicateItemViewHolder extends RemovableViewHolder implements View.OnClickListener {

    public interface ItemActionListener {
        void onItemClick(CountProvider data);

        boolean isChecked();

        String getPath();

        void onCheckClick(CountProvider data);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    private JunkItem item;

    private final ItemActionListener listener2;
    private final TextView pathView;
    private final View itemRootView;

    private final TextView dateView;
    private final TextView tipView;
    private final TextView numberView;
    private final TextView dateDetailView;
    private final TextView pathDetailView;
    private final ImageView checkView;
    private final RoundedImageView iconView;

    public DuplicateItemViewHolder(Context context, View itemView, ItemActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener2 = listener;
        pathView = itemView.findViewById(R.id.path);
        itemRootView = itemView.findViewById(R.id.item_root);
        dateView = itemView.findViewById(R.id.date);
        tipView = itemView.findViewById(R.id.tip);
        numberView = itemView.findViewById(R.id.number);
        dateDetailView = itemView.findViewById(R.id.date_detail);
        pathDetailView = itemView.findViewById(R.id.path_detail);
        checkView = itemView.findViewById(R.id.check);
        iconView = itemView.findViewById(R.id.icon);
        iconView.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
        checkView.setOnClickListener(this);
        itemView.findViewById(R.id.item_root).setOnClickListener(this);
        pathView.setText(this.context.getResources().getString(R.string.string_path) + ":");
        dateView.setText(String.format(Locale.US, this.context.getResources().getString(R.string.modified), ""));
    }

    @Override
    public void bind(CountProvider data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41632, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(data);

        if (data != null && data instanceof JunkItem) {
            item = (JunkItem) data;
            updatePathDetail();
            updateDate();
            loadIcon();
            updateTip();
            updateNumber();
            updateCheckbox();
        }
    }

    private void updatePathDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Everything below needs both a view and a bound item; an unbound holder leaves the path
        // text as it was.
        if (pathDetailView != null && item != null) {
            // Highlighting only runs for rows with counter above 1 and a non-empty reference path;
            // the counter-1 row and any row without a reference show the plain path.
            if (listener2 != null && !TextUtils.isEmpty(listener2.getPath()) && item.counter > 1) {
                // Highlight the part of this file's path that differs from the reference path
                try {
                    String headPath = listener2.getPath();
                    // Both paths are split on "/" and compared segment by segment at the same
                    // index, case-insensitively; an absolute path yields an empty first segment,
                    // which matches and adds a leading "/".
                    String[] headArray = headPath.split("/");
                    String commonPath = "";
                    String parentPath = "";
                    String[] currentPath = item.filePath.split("/");
                    // A segment joins commonPath only when it equals the reference at the same
                    // index, so a mismatch in the middle does not stop later equal segments
                    // joining it. Example: reference /a/b/c and file /a/x/c give commonPath
                    // "/a/c/" and parentPath "x/".
                    for (int k = 0; k < headArray.length; k++) {
                        if (currentPath.length > k) {
                            if (headArray[k].equalsIgnoreCase(currentPath[k])) {
                                commonPath = commonPath + currentPath[k] + "/";
                            } else {
                                parentPath = parentPath + currentPath[k] + "/";
                            }
                        } else {
                            // When the reference has more segments than this file, currentPath[k]
                            // is out of range and throws; the catch below then shows the plain
                            // path.
                            parentPath = parentPath + currentPath[k] + "/";
                        }
                    }
                    // Segments beyond the reference's length always count as differing and are
                    // appended to the highlighted part.
                    if (headArray.length < currentPath.length) {
                        for (int k = headArray.length; k < currentPath.length; k++) {
                            parentPath = parentPath + currentPath[k] + "/";
                        }
                    }
                    // Drops the trailing separator so the highlighted part ends with the last
                    // segment and no slash.
                    if (parentPath.endsWith("/")) {
                        parentPath = parentPath.substring(0, parentPath.length() - 1);
                    }
                    String part1 = commonPath;
                    // Path text goes into HTML unescaped, so characters such as '<' or '&' in a
                    // file name are read as markup.
                    String part2 = "<font color= '#5C2CF8'>" + parentPath + "</font>";
                    String path = part1 + part2;
                    pathDetailView.setText(Html.fromHtml(path));
                } catch (Exception e) {
                    pathDetailView.setText(item.filePath);
                }
            } else {
                pathDetailView.setText(item.filePath);
            }
        }
    }

    private void updateNumber() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (numberView != null && item != null) {
            this.numberView.setText(item.counter + "");
            // A counter of 1 marks the row that is kept by default and gets the green badge; every
            // other value gets the blue badge.
            if (item.counter == 1) {
                numberView.setBackground(context.getResources().getDrawable(R.drawable.shape_duplicate_number_green_bg));
            } else {
                numberView.setBackground(context.getResources().getDrawable(R.drawable.shape_duplicate_number_blue_bg));
            }
        }
    }

    private void updateTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipView != null && item != null) {
            // The tip and tinted row background appear only on the counter-1 row; other rows clear
            // the background with resource 0, which recycled holders need.
            if (item.counter == 1) {
                tipView.setVisibility(View.VISIBLE);
                // A counter-1 row that is itself selected (102) gets the red "suggest you keep"
                // warning instead of the default-reservation tip.
                if (item.selectState == 102) {
                    tipView.setBackgroundResource(R.drawable.shape_bg_e43e31);
                    tipView.setText(context.getResources().getString(R.string.string_suggest_you_keep_the_file));
                    itemRootView.setBackgroundResource(R.drawable.selector_duplicate_header_bg);
                } else {
                    tipView.setBackgroundResource(R.drawable.shape_bg_53bf2b);
                    tipView.setText(context.getResources().getString(R.string.string_default_reservation_item));
                    itemRootView.setBackgroundResource(R.drawable.selector_duplicate_header_f5f5f5_bg);
                }
            } else {
                tipView.setVisibility(View.GONE);
                itemRootView.setBackgroundResource(0);
            }
        }
    }

    private void loadIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (iconView != null && item != null) {
            String extension = PathUtil.getExtension(item.filePath);
            String normalized = ExtensionSets.normalizeExtension(extension);
            // Images and videos load through Glide from the path; all other types use the file
            // thumbnail loader, which also gets the apk name.
            if (ExtensionSets.isImage(normalized) || ExtensionSets.isVideo(normalized)) {
                Glide.with(context).load(item.filePath).into(iconView);
            } else {
                FileThumbnailLoader.loadFileThumbnail(context, iconView, item.filePath, item.apkName);
            }
        }
    }

    private void updateDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dateDetailView != null && item != null) {
            dateDetailView.setText(DateTimeUtils.formatDateShort(item.modifiedTime));
        }
    }

    private void updateCheckbox() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (checkView != null && item != null) {
            // 101: unselected, 102: selected, 103: partially selected
            switch (item.selectState) {
                case 101:
                    checkView.setImageResource(R.drawable.checkbox_unchecked);
                    break;
                case 102:
                    if (item.counter == 1) {
                        // The red check is used only when the counter-1 row is selected and the
                        // listener reports checked; without a listener it falls back to the normal
                        // check.
                        if (listener2 != null && listener2.isChecked()) {
                            checkView.setImageResource(R.drawable.checkbox_checked_red);
                        } else {
                            checkView.setImageResource(R.drawable.checkbox_checked);
                        }
                    } else {
                        checkView.setImageResource(R.drawable.checkbox_checked);
                    }
                    break;
                case 103:
                    checkView.setImageResource(R.drawable.checkbox_partialchecked);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41639, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.check:
                if (listener2 != null) {
                    // item may still be null if bind never received a JunkItem; listeners receive
                    // it as is.
                    listener2.onCheckClick(item);
                }
                break;
            case R.id.item_root:
                if (listener2 != null) {
                    listener2.onItemClick(item);
                }
                break;
        }
    }
}
