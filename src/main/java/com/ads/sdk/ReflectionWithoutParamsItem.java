package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.notification.utils.ParcelType;

/**
 * 无参数反射项
 */
public class ReflectionWithoutParamsItem extends ParcelResult {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final String TAG = ReflectionWithoutParamsItem.class
			.getSimpleName();

	private final String name;

	/**
	 * The type code is always REFLECTION_WITHOUT_PARAMS. Only the name is stored.
	 */
	public ReflectionWithoutParamsItem(int serial, String name) {
		super(ParcelType.REFLECTION_WITHOUT_PARAMS.getCode(), serial);
		this.name = name;
	}
}
