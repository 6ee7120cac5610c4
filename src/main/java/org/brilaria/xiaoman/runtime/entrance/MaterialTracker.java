package org.brilaria.xiaoman.runtime.entrance;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import com.ads.sdk.AdSdk;
import com.bx.adsdk.util.MaterialTm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Singleton over one shared MaterialTm, used to load material and to report exposures and clicks.
 */
public final class MaterialTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final MaterialTracker INSTANCE = new MaterialTracker();
    public static final Lazy materialTm = LazyKt.lazy(MaterialTmFactory.INSTANCE);

    private final MaterialTm getMaterialTm() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1531, new Class[0], MaterialTm.class);
        return (MaterialTm) (result.isSupported ? result.result : materialTm.getValue());
    }

    /**
     * token and mediaId are passed through as given, including null.
     */
    public final void loadMaterialData2(String token, String mediaId, Function3<? super String, ? super String, ? super String, Unit> onSuccess, Function2<? super String, ? super String, Unit> onFailure) {
        if (PatchProxy.proxy(new Object[]{token, mediaId, onSuccess, onFailure}, this, changeQuickRedirect, false, 1532, new Class[]{String.class, String.class, Function3.class, Function2.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");
        getMaterialTm().loadMaterialData(token, mediaId, new MaterialTm.Callback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String imageUrl, String placeMateId, String materialId) {
                if (PatchProxy.proxy(new Object[]{imageUrl, placeMateId, materialId}, this, changeQuickRedirect, false, 1558, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
                Intrinsics.checkParameterIsNotNull(placeMateId, "placeMateId");
                Intrinsics.checkParameterIsNotNull(materialId, "materialId");
                // onSuccess receives imageUrl, placeMateId and materialId, in that order.
                onSuccess.invoke(imageUrl, placeMateId, materialId);
            }

            @Override
            public void onFailure(String code, String errmsg) {
                if (PatchProxy.proxy(new Object[]{code, errmsg}, this, changeQuickRedirect, false, 1559, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(code, "code");
                Intrinsics.checkParameterIsNotNull(errmsg, "errmsg");
                // onFailure receives the code first and the error message second.
                onFailure.invoke(code, errmsg);
            }
        });
    }

    public final void reportExposure(String posId, String token, String placeMateId, String materialId) {
        if (PatchProxy.proxy(new Object[]{posId, token, placeMateId, materialId}, this, changeQuickRedirect, false, 1533, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null ids become empty strings, so AdSdk.exposure always receives four non-null strings.
        if (posId == null) {
            posId = "";
        }
        if (token == null) {
            token = "";
        }
        if (placeMateId == null) {
            placeMateId = "";
        }
        if (materialId == null) {
            materialId = "";
        }
        AdSdk.exposure(posId, token, placeMateId, materialId);
    }

    public final void reportClick(String posId, String token, String placeMateId, String materialId) {
        if (PatchProxy.proxy(new Object[]{posId, token, placeMateId, materialId}, this, changeQuickRedirect, false, 1534, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same null-to-empty rule as reportExposure, so clicks and exposures carry matching ids.
        if (posId == null) {
            posId = "";
        }
        if (token == null) {
            token = "";
        }
        if (placeMateId == null) {
            placeMateId = "";
        }
        if (materialId == null) {
            materialId = "";
        }
        AdSdk.click(posId, token, placeMateId, materialId);
    }
}
