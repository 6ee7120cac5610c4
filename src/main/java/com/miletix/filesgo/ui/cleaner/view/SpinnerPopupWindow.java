package com.miletix.filesgo.ui.cleaner.view;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.glidemodel.ApkIconHelper.ApkModel;
import com.zenlenix.glidemodel.ApkIconHelper.ApkModelLoader;
import com.zenlenix.glidemodel.AudioCoverModels.AudioFileModel;
import com.zenlenix.glidemodel.AudioCoverModels.EmbeddedPictureLoader;
import com.zenlenix.glidemodel.PdfThumbnailLoader.PdfFileModel;
import com.zenlenix.glidemodel.PdfThumbnailLoader.PdfModelLoader;
import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.RoundedCornersTransformation;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.BaseMultiItemAdapter.OnItemChildClickListener;
import com.ads.sdk.BaseViewHolder;
import com.ads.sdk.ExtensionSets;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.miletix.filesgo.utils.ImageLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Drop-down list of rubbish groups shown below an anchor view, filling the screen from the anchor
 * down over a dimmed background.
 */
public class SpinnerPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener, OnItemChildClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final RecyclerView recyclerView;
  private SpinnerListener listener;
  private final SpinnerAdapter adapter;

  public SpinnerPopupWindow(Context context, View parent, List<ListGroupItemForRubbish> data, boolean imageMode) {
    super(context);

    View rootView = LayoutInflater.from(context)
        .inflate(R.layout.layout_spinner_popup_window, null);

    int[] location = new int[2];
    // Window coordinates of the anchor; only the vertical position is used to size the popup.
    parent.getLocationInWindow(location);

    setContentView(rootView);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int windowHeight = displayMetrics.heightPixels;
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // Height runs from the anchor's top to the bottom of the display, e.g. 1920 minus 300 gives
    // 1620 px.
    setHeight(windowHeight - location[1]);

    setFocusable(true);
    setTouchable(true);
    setOutsideTouchable(true);//点击可以消失
    setOnDismissListener(this);

    // Semi-transparent black that dims the content behind the list.
    ColorDrawable bgColor = new ColorDrawable(0x4D000000);
    setBackgroundDrawable(bgColor);

    // Tapping the area around the list, which is the root view, dismisses the popup.
    rootView.setOnClickListener(this);

    recyclerView = rootView.findViewById(R.id.rv_spinner);

    adapter = new SpinnerAdapter(R.layout.item_layout_spinner_popup_window, data, imageMode);

    adapter.setOnItemChildClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);

  }

  public void clear() {

  }

  /**
   * Redraws the whole list so the previously selected row also loses its highlight.
   */
  public void selectPosition(int position) {
    if(PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42256, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    adapter.setSelectedPosition(position);
    adapter.notifyDataSetChanged();
  }

  public void refresh() {

    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42257, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    adapter.notifyDataSetChanged();
  }

  public void refreshItem(int position) {

    if(PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42258, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }

    adapter.notifyItemChanged(position);
  }

  public void setListener(SpinnerListener listener) {
    this.listener = listener;
  }

  @Override
  public void onItemChildClick(BaseMultiItemAdapter adapter, View view, int position) {

    if(PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 42259, new Class[]{BaseMultiItemAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }

    // Selection only moves when a listener is set; without one the click has no effect.
    ListGroupItemForRubbish item = (ListGroupItemForRubbish) adapter.getItem(position);
    if (listener != null) {
      listener.onItemChosen(item, position);
      selectPosition(position);
    }
  }

  @Override
  public void onDismiss() {

    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42260, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    if (listener != null) {
      listener.onDismissed();
    }
  }

  @Override
  public void onClick(View v) {

    if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42261, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }

    dismiss();
  }

  public interface SpinnerListener {
    void onItemChosen(ListGroupItemForRubbish item, int position);
    void onDismissed();
  }

  public static class SpinnerAdapter extends BaseMultiItemAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter position of the highlighted row; starts at the first row.
     */
    private int selectedPosition;
    private final SimpleDateFormat dateFormat;
    private final boolean imageMode;

    public SpinnerAdapter(int layoutId, List<ListGroupItemForRubbish> data, boolean imageMode) {
      super(layoutId, data);
      this.imageMode = imageMode;
      // Dates are formatted as year/month/day, for example 2021/03/07.
      dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
      selectedPosition = 0;
    }

    public void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
      if(PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 42247, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
        return;
      }
      bindItem(holder, (ListGroupItemForRubbish) item);
    }

    public void bindItem(BaseViewHolder helper, ListGroupItemForRubbish item) {
      if(PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 42245, new Class[]{BaseViewHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
        return;
      }
      // Skips binding once the hosting activity is finishing or destroyed, so no image loads start
      // on a dead context.
      if (context instanceof Activity && (((Activity)context).isFinishing()
          || ((Activity)context).isDestroyed())) {
        return;
      }
      int pos = helper.getLayoutPosition();
      List<JunkItem> childs = item.children;
      if (childs != null && !childs.isEmpty()) {
        // the newest child supplies the date shown for the group
        JunkItem maxItem = Collections.max(item.children, new Comparator<Object>() {

          @Override
          public int compare(Object first, Object second) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 42242, new Class[]{Object.class, Object.class}, Integer.TYPE);
            if (result.isSupported) {
              return (Integer) result.result;
            }
            return compareBySize((JunkItem) first, (JunkItem) second);
          }
          public int compareBySize(JunkItem lhs, JunkItem rhs) {
            if (lhs != null && rhs != null) {
              if (lhs.modifiedTime > rhs.modifiedTime) {
                return 1;
              } else {
                return lhs.modifiedTime < rhs.modifiedTime ? -1 : 0;
              }
            } else {
              return 0;
            }
          }
        });
        helper.setText(R.id.tv_date,
            dateFormat.format(new Date(maxItem.modifiedTime)));

        // The thumbnail always comes from the first child, which is not necessarily the newest.
        loadThumbnail((RoundedImageView) helper.getView(R.id.iv_thumb),
            (ImageView) helper.getView(R.id.iv_arrow),
            (ImageView) helper.getView(R.id.iv_big_arrow),
            (ImageView) helper.getView(R.id.iv_avatar),
            (TextView) helper.getView(R.id.tv_time),
            childs.get(0));
        helper.setVisible(R.id.tv_date, true);
      } else {
        helper.setVisible(R.id.tv_date, false);
      }

      helper.setText(R.id.tv_title, item.name);
      helper.setText(R.id.tv_size, StorageUtils.formatBytes(item.totalSize));

      // A group with null children is counted as empty, matching the guard in the date branch above.
      helper.setText(R.id.tv_count,
          context.getString(imageMode ? R.string.image_count : R.string.file_count,
              item.children == null ? 0 : item.children.size()));

      // Uses the layout position so the highlight follows the row as it is currently laid out.
      if (selectedPosition == pos) {
        helper.setBackgroundRes(R.id.item_layout_root,
            R.drawable.spinner_item_selector2);
      } else {
        helper.setBackgroundRes(R.id.item_layout_root,
            R.drawable.spinner_item_selector);
      }

    }

    private void loadThumbnail(final RoundedImageView thumbnailView, final ImageView arrow, ImageView bigArrow, ImageView avatarView, TextView time, final JunkItem item) {
      if(PatchProxy.proxy(new Object[]{thumbnailView, arrow, bigArrow, avatarView, time, item}, this, changeQuickRedirect, false, 42246, new Class[]{RoundedImageView.class, ImageView.class, ImageView.class, ImageView.class, TextView.class, JunkItem.class}, Void.TYPE).isSupported) {
        return;
      }
      if (context == null)
        return;
      if (item == null) {
        return;
      }
      // All optional views are hidden first because rows are recycled and could still show views
      // from a different file type.
      thumbnailView.setVisibility(View.GONE);
      arrow.setVisibility(View.GONE);
      bigArrow.setVisibility(View.GONE);
      avatarView.setVisibility(View.GONE);
      time.setVisibility(View.GONE);

      String ext = PathUtil.getExtension(item.filePath);
      String type = ExtensionSets.getMimeType(ext);
      if (ExtensionSets.isVideo(type)) {
        // For media, accessTime is shown as a duration; zero or negative hides the duration label.
        if (item.accessTime > 0) {
          time.setVisibility(View.VISIBLE);
          time.setTextColor(context.getResources()
              .getColor(R.color.color_white));
          time.setText(DateTimeUtils.formatDuration(item.accessTime));
        }
        if (context == null)
          return;
        thumbnailView.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.VISIBLE);
        // checked marks a file whose thumbnail failed before, so the error image is shown without
        // another load attempt.
        if (item.checked) {
          Glide.with(context)
              .load(R.drawable.pic_list_video_error)
              .into(thumbnailView);
        } else {
          FileThumbnailLoader.loadFileThumbnail(context, thumbnailView, item.filePath, item.apkName, new ImageLoadCallback() {

            @Override
            public void onLoadSucceeded() {
              if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42252, new Class[0], Void.TYPE).isSupported) {
                return;
              }
              arrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed() {
              if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42253, new Class[0], Void.TYPE).isSupported) {
                return;
              }
              // Records the failure so later binds go straight to the error image.
              item.checked = true;
              arrow.setVisibility(View.INVISIBLE);
            }
          });
        }

      } else if (ExtensionSets.isAudio(type)) {
        if (item.accessTime > 0) {
          time.setTextColor(context.getResources()
              .getColor(R.color.color_grid_text_grey));
          time.setVisibility(View.VISIBLE);
          time.setText(DateTimeUtils.formatDuration(item.accessTime));
        }
        String apkID = item.apkName;
        // An audio item whose apkName is an existing path shows no avatar at all.
        final boolean isSdCard =
            !TextUtils.isEmpty(apkID) && new File(apkID).exists();
        if (isSdCard) {
        } else {
          avatarView.setVisibility(View.VISIBLE);
          new RoundedCornersTransformation(context, DeviceUtils.dp2px(context, 25f))
              .setRoundCorners(false, false, false, false);
          if (item.checked) {
            Glide.with(context)
                .load(R.drawable.pic_list_audio_error)
                .into(avatarView);
          } else {
            new EmbeddedPictureLoader();
            Glide.with(context)
                .load(new AudioFileModel(item.filePath))
                .into(avatarView);

          }
        }
      } else if (ExtensionSets.isImage(type)) {
        thumbnailView.setVisibility(View.VISIBLE);
        (((Glide.with(context)
                .asBitmap()
                .load(item.filePath)
                .placeholder(R.drawable.ic_default_list_pic))
            .error(R.drawable.pic_list_image_error))
            .centerCrop())
            .into(thumbnailView);

      } else if (ExtensionSets.isApk(ext)) {
        time.setVisibility(View.VISIBLE);
        // hasWarning picks the installed label and colour; otherwise the install label is shown.
        if (!item.hasWarning) {
          time.setTextColor(context.getResources()
              .getColor(R.color.color_grid_text_grey));
          time.setText(R.string.install);
        } else {
          time.setTextColor(context.getResources()
              .getColor(R.color.color_text_green));
          time.setText(R.string.apk_installed);
        }
        avatarView.setVisibility(View.VISIBLE);
        new ApkModelLoader();
        Glide.with(context)
            .load(new ApkModel(context, item.filePath))
            .into(avatarView);

      } else if (ExtensionSets.isPdf(ext)) {
        new PdfModelLoader();
        avatarView.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(new PdfFileModel(context, item.filePath))
            .into(avatarView);
      } else if (ExtensionSets.isDoc(ext)) {
        avatarView.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(R.drawable.ic_default_list_doc)
            .into(avatarView);
      } else if (ExtensionSets.isExcel(ext)) {
        avatarView.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(R.drawable.ic_default_list_exl)
            .into(avatarView);
      } else if (ExtensionSets.isPpt(ext)) {
        avatarView.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(R.drawable.ic_default_list_ppt)
            .into(avatarView);
      } else if (ExtensionSets.isTxt(ext)) {
        avatarView.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(R.drawable.ic_default_list_txt)
            .into(avatarView);
      } else if (ExtensionSets.isZipMimeType(type)) {
        avatarView.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(R.drawable.ic_default_list_zip)
            .into(avatarView);
      } else {
        // Unknown types fall back to a generic file icon.
        arrow.setVisibility(View.GONE);
        bigArrow.setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
        Glide.with(context)
            .load(R.drawable.ic_default_list_file)
            .into(avatarView);
      }
    }
  }
}
