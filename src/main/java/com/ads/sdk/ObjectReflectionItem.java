package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.notification.utils.ParcelType;

/**
 * 对象反射项
 */
public class ObjectReflectionItem extends ParcelResult {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final String TAG = ObjectReflectionItem.class
			.getSimpleName();

	private final String name;
	private final Object value;

	/**
	 * The type code is always REFLECTION. The value is stored by reference.
	 */
	public ObjectReflectionItem(int serial, String name, Object value) {
		super(ParcelType.REFLECTION.getCode(), serial);
		this.name = name;
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
