package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

import org.zenlatec.analytics.DeviceIdSource;

public class DeviceIdentifiers {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DeviceIdentifiers instance = null;
    /** 设备标识配置资源名 */
    private static final String STORAGE_KEY;
    /** 默认模式下第一个标识的兜底值 */
    private static final String DEFAULT_FIRST_ID;
    /** 默认模式下第二个标识的兜底值 */
    private static final String DEFAULT_SECOND_ID;
    /** 默认模式下第三个标识的兜底值 */
    private static final String DEFAULT_THIRD_ID;
    /** 非默认模式下第一个标识的兜底值 */
    private static final String FALLBACK_FIRST_ID;
    /** 非默认模式下第二个标识的兜底值 */
    private static final String FALLBACK_SECOND_ID;
    /** 非默认模式下第三个标识的兜底值 */
    private static final String FALLBACK_THIRD_ID;
    /** 主设备标识（静态常量） */
    private static final String PRIMARY_ID;
    /** 次设备标识（静态常量） */
    private static final String SECONDARY_ID;
    /** 签名校验用的包名 */
    private static final String CHECK_PACKAGE;
    /** 签名校验用的签名值 */
    private static final String CHECK_SIGNATURE;
    /** 是否需要执行签名校验（首次调用时执行） */
    private static boolean checkPending = true;
    /** 签名校验结果缓存 */
    private static boolean checkResult = false;
    private final String resolvedFirstId;
    private final String resolvedSecondId;
    private final String resolvedThirdId;

    static {
        // 设备标识配置资源名
        STORAGE_KEY = ByteCodec.decode(new byte[]{});

        // 默认模式下的兜底标识
        DEFAULT_FIRST_ID = ByteCodec.decode(new byte[]{});
        DEFAULT_SECOND_ID = ByteCodec.decode(new byte[]{});
        DEFAULT_THIRD_ID = ByteCodec.decode(new byte[]{});

        // 非默认模式下的兜底标识
        FALLBACK_FIRST_ID = ByteCodec.decode(new byte[]{});
        FALLBACK_SECOND_ID = ByteCodec.decode(new byte[]{});
        FALLBACK_THIRD_ID = ByteCodec.decode(new byte[]{});

        // 主、次设备标识（静态常量）
        PRIMARY_ID = ByteCodec.decode(new byte[]{});
        SECONDARY_ID = ByteCodec.decode(new byte[]{});

        // 签名校验用的包名和签名
        CHECK_PACKAGE = ByteCodec.decode(new byte[]{});
        CHECK_SIGNATURE = ByteCodec.decode(new byte[]{});
    }

    private DeviceIdentifiers(Context ctx, DeviceIdSource providerObj) {
        ByteBuffer buffer = AssetLoader.loadAsset(ctx, STORAGE_KEY);
        String savedFirst = null, savedSecond = null, savedThird = null;
        String fallbackFirst = null, fallbackSecond = null, fallbackThird = null;

        if (buffer != null) {
            DeviceIdConfig reader = DeviceIdConfig.fromBuffer(buffer);
            savedFirst = reader.firstId();
            savedSecond = reader.secondId();
            savedThird = reader.thirdId();
            fallbackFirst = reader.fallbackFirstId();
            fallbackSecond = reader.fallbackSecondId();
            fallbackThird = reader.fallbackThirdId();
        }

        if (providerObj.useDefaultIds()) {
            if (TextUtils.isEmpty(savedFirst)) {
                String value = providerObj.getFirstId();
                resolvedFirstId = TextUtils.isEmpty(value) ? DEFAULT_FIRST_ID : value;
            } else {
                resolvedFirstId = savedFirst;
            }
            if (TextUtils.isEmpty(savedSecond)) {
                String value = providerObj.getSecondId();
                resolvedSecondId = TextUtils.isEmpty(value) ? DEFAULT_SECOND_ID : value;
            } else {
                resolvedSecondId = savedSecond;
            }
            if (TextUtils.isEmpty(savedThird)) {
                String value = providerObj.getThirdId();
                resolvedThirdId = TextUtils.isEmpty(value) ? DEFAULT_THIRD_ID : value;
            } else {
                resolvedThirdId = savedThird;
            }
        } else {
            if (TextUtils.isEmpty(fallbackFirst)) {
                String value = providerObj.getFirstId();
                resolvedFirstId = TextUtils.isEmpty(value) ? FALLBACK_FIRST_ID : value;
            } else {
                resolvedFirstId = fallbackFirst;
            }
            if (TextUtils.isEmpty(fallbackSecond)) {
                String value = providerObj.getSecondId();
                resolvedSecondId = TextUtils.isEmpty(value) ? FALLBACK_SECOND_ID : value;
            } else {
                resolvedSecondId = fallbackSecond;
            }
            if (TextUtils.isEmpty(fallbackThird)) {
                String value = providerObj.getThirdId();
                resolvedThirdId = TextUtils.isEmpty(value) ? FALLBACK_THIRD_ID : value;
            } else {
                resolvedThirdId = fallbackThird;
            }
        }
    }

    private static DeviceIdentifiers getInstance(DeviceIdSource providerObj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{providerObj}, null, changeQuickRedirect, true, 14095, new Class[]{DeviceIdSource.class}, DeviceIdentifiers.class);
        if (result.isSupported) {
            return (DeviceIdentifiers) result.result;
        }
        if (instance == null) {
            synchronized (DeviceIdentifiers.class) {
                if (instance == null) {
                    instance = new DeviceIdentifiers(AppContext.getAppContext(), providerObj);
                }
            }
        }
        return instance;
    }

    /**
     * 获取第一个设备标识
     * <p>
     * 获取优先级：
     * 1. 配置资源中对应的值不为空时直接使用
     * 2. 否则使用提供者返回的值
     * 3. 提供者返回空时使用兜底值
     *
     * @param providerObj 设备信息提供者对象
     * @return 设备标识字符串
     */
    public static String getFirstId(DeviceIdSource providerObj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{providerObj}, null, changeQuickRedirect, true, 14096, new Class[]{DeviceIdSource.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getInstance(providerObj).resolvedFirstId;
    }

    /**
     * 获取第二个设备标识
     * <p>
     * 获取优先级同 {@link #getFirstId(DeviceIdSource)}。
     *
     * @param providerObj 设备信息提供者对象
     * @return 设备标识字符串
     * @see #getFirstId(DeviceIdSource)
     */
    public static String getSecondId(DeviceIdSource providerObj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{providerObj}, null, changeQuickRedirect, true, 14097, new Class[]{DeviceIdSource.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getInstance(providerObj).resolvedSecondId;
    }

    /**
     * 获取第三个设备标识
     * <p>
     * 获取优先级同 {@link #getFirstId(DeviceIdSource)}。
     *
     * @param providerObj 设备信息提供者对象
     * @return 设备标识字符串
     * @see #getFirstId(DeviceIdSource)
     */
    public static String getThirdId(DeviceIdSource providerObj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{providerObj}, null, changeQuickRedirect, true, 14098, new Class[]{DeviceIdSource.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getInstance(providerObj).resolvedThirdId;
    }

    /**
     * 获取主设备标识（静态常量）
     *
     * @return 主设备标识字符串
     * @see #getSecondaryId()
     */
    public static String getPrimaryId() {
        return PRIMARY_ID;
    }

    /**
     * 获取次设备标识（静态常量）
     *
     * @return 次设备标识字符串
     * @see #getPrimaryId()
     */
    public static String getSecondaryId() {
        return SECONDARY_ID;
    }

    /**
     * 检查指定包是否已安装且签名与预期值一致。
     * <p>
     * 结果会被缓存，后续调用直接返回缓存结果。
     *
     * @param ctx 安卓上下文，用于获取 PackageManager
     * @return true 如果包已安装且签名匹配
     */
    public static boolean hasExpectedPackage(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 14099, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!checkPending) {
            return checkResult;
        }

        try {
            checkPending = false;
            // 通过 PackageManager 获取指定包的信息，如果包不存在会抛出 NameNotFoundException
            ctx.getPackageManager().getPackageInfo(CHECK_PACKAGE, 0);
            // 校验包签名是否与预期值一致
            if (CHECK_SIGNATURE.equals(ApkUtils.getPackageSignatureHash(ctx, CHECK_PACKAGE))) {
                checkResult = true;
            } else {
                checkResult = false;
            }
            return checkResult;
        } catch (PackageManager.NameNotFoundException e) {
            checkResult = false;
            return checkResult;
        } catch (Exception e) {
            checkResult = false;
            return checkResult;
        }
    }

}
