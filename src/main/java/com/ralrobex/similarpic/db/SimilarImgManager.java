package com.ralrobex.similarpic.db;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 数据库相关的
 */
public final class SimilarImgManager {

    public SimilarImgDao dao;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context appContext;

    /**
     * Every call creates a new manager, but all managers share the one database singleton. The
     * application context is kept statically. A null context throws here unless the patch proxy
     * handles the call.
     */
    public static final SimilarImgManager getInstance(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13559, new Class[]{Context.class}, SimilarImgManager.class);
        if (result.isSupported) {
            return (SimilarImgManager) result.result;
        }
        appContext = context.getApplicationContext();
        SimilarImgManager manager = new SimilarImgManager();
        return manager;
    }

    private SimilarImgManager() {
        SimilarImgDB db = SimilarImgDB.getInstance(appContext);
        // dao is null only when the database could not be built, so callers must check it.
        dao = db == null ? null : db.getSimilarImgDao();
    }

}
