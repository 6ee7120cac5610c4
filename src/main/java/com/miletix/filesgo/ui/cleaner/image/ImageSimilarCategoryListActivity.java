package com.miletix.filesgo.ui.cleaner.image;

import com.ads.sdk.CategoryListAdapter;
import com.ads.sdk.CheckableImageRow;
import com.ads.sdk.ItemAdapter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Similar-image category list. The base screen reads its count, icon, title and adapter from these
 * overrides.
 */
public class ImageSimilarCategoryListActivity extends BaseSimilarCategoryListActivity {
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public int getCount() {
      return 1;
   }

   @Override
   public int setupSharedElementTransitions() {
      return R.drawable.ic_dialog_video_clean;
   }

   @Override
   public String getTitleText() {
      return "Image Cleaner";
   }

   @Override
   public ItemAdapter createAdapter(List<CheckableImageRow> categoryLis) {
      // Every call builds a new CategoryListAdapter over the given list unless a patch supplies
      // one.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{categoryLis}, this, changeQuickRedirect, false, 41664, new Class[]{List.class}, ItemAdapter.class);
      return patchProxyResult.isSupported ? (ItemAdapter)patchProxyResult.result : new CategoryListAdapter(categoryLis);
   }
}
