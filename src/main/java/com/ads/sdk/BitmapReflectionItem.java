package com.ads.sdk;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.notification.utils.ParcelType;

/**
 * 位图反射项
 */
public class BitmapReflectionItem extends ParcelResult {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final String TAG = BitmapReflectionItem.class
			.getSimpleName();

	private final String name;
	private final Bitmap bitmap;

	/**
	 * The type code is always BITMAP_REFLECTION. Serial is passed through to ParcelResult.
	 */
	public BitmapReflectionItem(int serial, String name, Bitmap bitmap) {
		super(ParcelType.BITMAP_REFLECTION.getCode(), serial);
		this.name = name;
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
