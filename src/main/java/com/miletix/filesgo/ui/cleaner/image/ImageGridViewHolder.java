package com.miletix.filesgo.ui.cleaner.image;

import com.ads.sdk.BaseItem;

import com.ads.sdk.BaseGroup;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyPredicate;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.ListItem;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.lang.ref.SoftReference;

/**
 * One tile in the image grid: a thumbnail, a size or days label and a check box. Taps and swipes
 * go to the adapter's listener, which owns the selection state.
 */
public class ImageGridViewHolder extends ChildViewHolder implements View.OnClickListener, StickyPredicate {
   public static ChangeQuickRedirect changeQuickRedirect;
   private View priorityView;
   private RelativeLayout rootLayout;
   private ImageView checkIcon;
   private FrameLayout checkLayout;
   private RoundedImageView avatarView;
   private TextView sizeText;
   private final ImageItemHolder.ItemActionListener listener;
   private JunkItem item;
   private final int mode;

   /**
    * If itemView is null, every view field stays null.
    */
   public ImageGridViewHolder(Context context, View itemView, ImageItemHolder.ItemActionListener listener, int mode) {
      super(context, itemView);
      this.listener = listener;
      this.mode = mode;
      if (itemView != null) {
         this.priorityView = itemView.findViewById(R.id.item_layout_image_grid_pri);
         this.rootLayout = (RelativeLayout)itemView.findViewById(R.id.item_layout_image_grid_root);
         this.avatarView = (RoundedImageView)itemView.findViewById(R.id.item_layout_image_grid_ivavatar);
         this.avatarView.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
         this.sizeText = (TextView)itemView.findViewById(R.id.item_layout_image_grid_tv_size);
         this.checkLayout = (FrameLayout)itemView.findViewById(R.id.item_layout_image_grid_checkfl);
         this.checkIcon = (ImageView)itemView.findViewById(R.id.item_layout_image_grid_iv_check);
         this.checkLayout.setOnClickListener(this);
         this.checkIcon.setOnClickListener(this);
         this.rootLayout.setOnClickListener(this);
      }
   }

   public ImageView getAvatarView() {
      return this.avatarView != null ? this.avatarView : null;
   }

   private void updateSize() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41719, new Class[0], Void.TYPE).isSupported) {
         if (this.sizeText != null && this.item != null) {
            String sizeInfo;
            // Mode 2 shows the days left, computed from modifiedTime, in place of the size; a
            // result of 5 fills the label with "5".
            if (this.mode == 2) {
               long days = DateTimeUtils.getRemainingDays(this.item.modifiedTime);
               sizeInfo = this.context.getResources().getString(R.string.my_page_day_label, new Object[]{"" + days});
            } else {
               sizeInfo = StorageUtils.formatBytes(this.item.size);
            }

            this.sizeText.setText(sizeInfo);
         }
      }
   }

   @Override
   public void bind(BaseGroup adapter, BaseItem data, int position, int flags) {
      if (!PatchProxy.proxy(new Object[]{adapter, data, position, flags}, this, changeQuickRedirect, false, 41720, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
         // Data that is not a JunkItem is ignored, and the holder keeps its previous item. The
         // item is set first because the three updates read it.
         if (adapter != null && data != null && data instanceof JunkItem) {
            this.item = (JunkItem)data;
            this.loadThumbnail();
            this.updateSize();
            this.updateCheckState();
         }
      }
   }

   private void updateCheckState() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41721, new Class[0], Void.TYPE).isSupported) {
         // Reset to GONE first so a recycled tile does not keep the marker; only state 102 shows
         // it. A state outside 101 to 103 leaves the previous icon.
         this.priorityView.setVisibility(View.GONE);
         switch(this.item.selectState) {
         case 101:
            this.checkIcon.setImageResource(R.drawable.checkbox_grid_uncheck);
            break;
         case 102:
            this.priorityView.setVisibility(View.VISIBLE);
            this.checkIcon.setImageResource(R.drawable.checkbox_checked);
            break;
         case 103:
            this.checkIcon.setImageResource(R.drawable.checkbox_partialchecked);
         }

      }
   }

   private void loadThumbnail() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41722, new Class[0], Void.TYPE).isSupported) {
         if (this.context != null && this.item != null && this.avatarView != null) {
            // The soft reference is read right away. Any error from the load request is swallowed
            // so binding carries on.
            SoftReference<ImageView> imageViewSoftReference = new SoftReference<>(this.avatarView);

            try {
               (((((Glide.with(this.context).load(this.item.filePath).placeholder(R.drawable.pic_grid_imageclean_place))
                     .error(R.drawable.pic_grid_imageclean_error)).centerCrop()).dontAnimate()).override(310, 300)).into(imageViewSoftReference.get());
            } catch (Throwable e) {
            }
         }
      }
   }

   @Override
   public void onClick(View v) {
      if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41723, new Class[]{View.class}, Void.TYPE).isSupported) {
         // The check icon and its frame both toggle selection, and the root opens the item.
         // Nothing fires before an item is bound.
         if (v.getId() == R.id.item_layout_image_grid_iv_check && this.item != null && this.listener != null) {
            this.listener.onCheckClick(this.item);
         }

         if (v.getId() == R.id.item_layout_image_grid_checkfl && this.item != null && this.listener != null) {
            this.listener.onCheckClick(this.item);
         }

         if (v.getId() == R.id.item_layout_image_grid_root && this.item != null && this.listener != null) {
            this.listener.onItemClick(this.item);
         }

      }
   }

   // direction 0 checks an unchecked item, direction 2 unchecks a checked one
   @Override
   public boolean onSwipeAction(int swipeDir) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{swipeDir}, this, changeQuickRedirect, false, 41724, new Class[]{Integer.TYPE}, Boolean.TYPE);
      if (patchProxyResult.isSupported) {
         return (Boolean)patchProxyResult.result;
      } else {
         // Returns true only when the swipe toggled the item. A swipe toward the state the item
         // already has returns false, as does direction 1 or any other value. A partially checked
         // item (103) toggles in both directions.
         switch(swipeDir) {
         case 0:
            if (this.item.selectState == 102) {
               return false;
            } else {
               if (this.item != null && this.listener != null) {
                  this.listener.onCheckClick(this.item);
               }

               return true;
            }
         case 1:
         default:
            return false;
         case 2:
            if (this.item.selectState == 101) {
               return false;
            } else {
               if (this.item != null && this.listener != null) {
                  this.listener.onCheckClick(this.item);
               }

               return true;
            }
         }
      }
   }
}
