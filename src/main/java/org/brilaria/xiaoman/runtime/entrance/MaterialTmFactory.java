package org.brilaria.xiaoman.runtime.entrance;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.bx.adsdk.util.MaterialTm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies the MaterialTm behind MaterialTracker.materialTm. create builds a new instance on every
 * call.
 */
public final class MaterialTmFactory extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final MaterialTmFactory INSTANCE = new MaterialTmFactory();

    public MaterialTmFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1503, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // invoke only forwards to create.
        return create();
    }

    public final MaterialTm create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1504, new Class[0], MaterialTm.class);
        if (result.isSupported) {
            return (MaterialTm) result.result;
        }
        return new MaterialTm();
    }
}
