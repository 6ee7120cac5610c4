package com.miletix.filesgo.ui.cleaner.videoclean;

import com.ads.sdk.BaseGroup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.Locale;

/**
 * Group header for the rubbish list. It shows the category title, a group checkbox and an optional
 * type-filter radio group, and passes clicks to GroupActionListener.
 */
public class RubbishGroupHolder extends GroupViewHolder implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last filter index passed to selectFilter, from 0 to 4 as in the switch below.
     */
    private int checkState = 0;
    private final Context context;
    private final GroupActionListener listener;
    private final int mode;

    public RubbishGroupHolder(Context context, View itemView, GroupActionListener listener, int mode) {
        super(context, itemView);
        this.context = context;
        this.listener = listener;
        this.mode = mode;

        if (itemView != null) {
            titleView = itemView.findViewById(R.id.item_layout_base_group_tv_name);
            contentView = itemView.findViewById(R.id.item_layout_base_group_tv_content);
            radioGroup = itemView.findViewById(R.id.item_layout_base_group);
            allRadio = itemView.findViewById(R.id.item_layout_base_group_tv_all);
            videoRadio = itemView.findViewById(R.id.item_layout_base_group_tv_video);
            audioRadio = itemView.findViewById(R.id.item_layout_base_group_tv_audio);
            imageRadio = itemView.findViewById(R.id.item_layout_base_group_tv_image);
            otherRadio = itemView.findViewById(R.id.item_layout_base_group_tv_other);

            radioGroup.setOnCheckedChangeListener(this);

            checkView = itemView.findViewById(R.id.item_layout_base_group_iv_check);
            checkView.setOnClickListener(this);

            groupRoot = itemView.findViewById(R.id.item_layout_base_group_rl);
            groupRoot.setOnClickListener(this);
        }
    }

    private RelativeLayout groupRoot;
    private TextView titleView;
    private TextView contentView;
    private RadioGroup radioGroup;
    private RadioButton allRadio;
    private RadioButton videoRadio;
    private RadioButton audioRadio;
    private RadioButton imageRadio;
    private RadioButton otherRadio;
    private ImageView checkView;
    private ListGroupItemForRubbish item;

    public void setGroupVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 42339, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        radioGroup.setVisibility(visibility);
    }


    /**
     * Index order is 0 all, 1 image, 2 video, 3 audio, 4 other, the same mapping onCheckedChanged
     * sends back. setChecked can fire onCheckedChanged, so setting a filter from code also reaches
     * the listener.
     */
    public void selectFilter(int filterState) {
        if (PatchProxy.proxy(new Object[]{new Integer(filterState)}, this, changeQuickRedirect, false, 42340, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.checkState = filterState;
        switch (filterState) {
            case 0:
                allRadio.setChecked(true);
                break;
            case 1:
                imageRadio.setChecked(true);
                break;
            case 2:
                videoRadio.setChecked(true);
                break;
            case 3:
                audioRadio.setChecked(true);
                break;
            case 4:
                otherRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void bind(BaseGroup header, int depthInFlatList) {
        // Returns early unless the header is a ListGroupItemForRubbish. A hot-patch result also
        // skips binding.
        if (PatchProxy.proxy(new Object[]{header, new Integer(depthInFlatList)}, this, changeQuickRedirect, false, 42341, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE).isSupported || header == null || !(header instanceof ListGroupItemForRubbish)) {
            return;
        }
        this.item = (ListGroupItemForRubbish) header;
        updateTitle(item);

        // The group checkbox is hidden for an empty group and in mode 3, matching how
        // VideoItemHolder handles mode 3.
        if (item.getChildren().size() == 0 || mode == 3) {
            checkView.setVisibility(View.GONE);
        } else {
            checkView.setVisibility(View.VISIBLE);
        }

        // 101: unchecked, 102: checked, 103: partially checked
        switch (this.item.sortState) {
            case 101:
                checkView.setImageResource(R.drawable.checkbox_unchecked);
                break;
            case 102:
                checkView.setImageResource(R.drawable.checkbox_checked);
                break;
            case 103:
                checkView.setImageResource(R.drawable.checkbox_partialchecked);
                break;
            default:
                break;
        }
    }

    private void updateTitle(ListGroupItemForRubbish displayItem) {
        if (PatchProxy.proxy(new Object[]{displayItem}, this, changeQuickRedirect, false, 42342, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported || titleView == null || displayItem == null) {
            return;
        }

        // title text depends on the group's scan category id
        switch (displayItem.categoryId) {
            case 129:
            case 151:
            case 1008:
                if (displayItem.getChildren().size() > 1) {
                    // When enabled is true, one child is left out of the count. For example, 5
                    // children give 4. The singular or plural string is chosen by the raw size
                    // (more than 1), before that subtraction.
                    titleView.setText(String.format(Locale.US, context.getString(R.string.video_files_card_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : "" + displayItem.getChildren().size()));
                } else {
                    titleView.setText(String.format(Locale.US, context.getString(R.string.video_file_card_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : "" + displayItem.getChildren().size()));
                }
                break;
            case 128:
            case 132:
            case 134:
            case 1009:
                // Audio uses a single format string whatever the count.
                titleView.setText(String.format(Locale.US, context.getString(R.string.audio_files_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : "" + displayItem.getChildren().size()));
                break;
            case 130:
            case 1015:
                if (displayItem.getChildren().size() > 1) {
                    titleView.setText(String.format(Locale.US, context.getString(R.string.document_files_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : "" + displayItem.getChildren().size()));
                } else {
                    titleView.setText(String.format(Locale.US, context.getString(R.string.document_file_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : "" + displayItem.getChildren().size()));
                }
                break;
            case 131:
            case 133:
            case 135:
            case 146:
            case 150:
            case 1011:
            case 1014:
                if (displayItem.getChildren().size() > 1) {
                    String formatSize = StorageUtils.formatBytes(displayItem.totalSize);
                    // Only this branch adds the total size to the title. The count argument is an
                    // Integer here rather than a String, so the format string must accept both.
                    titleView.setText(String.format(Locale.US, context.getString(R.string.picture_files_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : displayItem.getChildren().size()) + " 占用" + formatSize);
                } else {
                    titleView.setText(String.format(Locale.US, context.getString(R.string.picture_file_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : "" + displayItem.getChildren().size()));
                }
                break;
            case 1006:
            case 1010:
                if (displayItem.getChildren().size() > 1) {
                    titleView.setText(String.format(Locale.US, context.getString(R.string.files_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : "" + displayItem.getChildren().size()));
                } else {
                    titleView.setText(String.format(Locale.US, context.getString(R.string.file_title), displayItem.enabled ? "" + (displayItem.getChildren().size() - 1) : "" + displayItem.getChildren().size()));

                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42343, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.item_layout_base_group_iv_check) {
            if (item != null && listener != null) {
                listener.onCheckClick(this, item);
            }
        } else if (v.getId() == R.id.item_layout_base_group_rl) {
            if (item != null && listener != null) {
                listener.onGroupClick(this, item);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 42344, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Filter callbacks are sent only when the listener also implements GroupFilterListener. A
        // plain GroupActionListener ignores radio changes.
        if (listener != null && listener instanceof GroupFilterListener) {
            switch (checkedId) {
                case R.id.item_layout_base_group_tv_all:
                    ((GroupFilterListener) listener).onFilterSelected(this, 0, item);
                    break;
                case R.id.item_layout_base_group_tv_image:
                    ((GroupFilterListener) listener).onFilterSelected(this, 1, item);
                    break;
                case R.id.item_layout_base_group_tv_video:
                    ((GroupFilterListener) listener).onFilterSelected(this, 2, item);
                    break;
                case R.id.item_layout_base_group_tv_audio:
                    ((GroupFilterListener) listener).onFilterSelected(this, 3, item);
                    break;
                case R.id.item_layout_base_group_tv_other:
                    ((GroupFilterListener) listener).onFilterSelected(this, 4, item);
                    break;
            }
        }
    }

    /**
     * Optional extension that receives the filter index (0–4) whenever the radio selection
     * changes.
     */
    public interface GroupFilterListener extends GroupActionListener {
        void onFilterSelected(RubbishGroupHolder rubbishGroupHolder, int filter, ListGroupItemForRubbish listGroupItemForRubbish);
    }

    /**
     * Receives taps on the group checkbox and on the header row, together with the holder and its
     * bound group.
     */
    public interface GroupActionListener {
        void onGroupClick(RubbishGroupHolder rubbishGroupHolder, ListGroupItemForRubbish listGroupItemForRubbish);

        void onCheckClick(RubbishGroupHolder rubbishGroupHolder, ListGroupItemForRubbish listGroupItemForRubbish);
    }
}
