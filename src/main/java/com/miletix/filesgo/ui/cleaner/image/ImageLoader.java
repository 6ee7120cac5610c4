package com.miletix.filesgo.ui.cleaner.image;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Static Glide helper for the image-cleaner grid. The request completes asynchronously, so the
 * image appears in imageView after loadImage returns.
 */
public class ImageLoader {
   public static ChangeQuickRedirect changeQuickRedirect;
   private static final int[] ICONS = new int[]{R.drawable.icon_audio_orange, R.drawable.icon_audio_blue, R.drawable.icon_audio_red, R.drawable.icon_audio_purple};

   public static void loadImage(String url, ImageView imageView, Context context) {
      if (!PatchProxy.proxy(new Object[]{url, imageView, context}, (Object)null, changeQuickRedirect, true, 42020, new Class[]{String.class, ImageView.class, Context.class}, Void.TYPE).isSupported) {
         // placeholder and error images, thumbnail sized to 310x300
         (((((Glide.with(context).load(url).placeholder(R.drawable.pic_grid_imageclean_place))
               .error(R.drawable.pic_grid_imageclean_error)).centerCrop()).dontAnimate()).override(310, 300)).into(imageView);
      }
   }
}
