package org.dorravio.library.experiment;

import com.ads.sdk.AdResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class SyncHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Turns every entry of the response into an ExpiringKey, in order, and hands the whole list to
     * ExperimentCenter in one call. A response with no entries still submits an empty list.
     */
    public static final void submitAll(AdResponse.Root adResponse) {
        if (!PatchProxy.proxy(new Object[]{adResponse}, (Object) null, changeQuickRedirect, true, 9360, new Class[]{AdResponse.Root.class}, Void.TYPE).isSupported) {
            ArrayList<ExpiringKey> experimentKeys = new ArrayList<>();
            int entryCount = adResponse.getEntryCount();
            for (int i = 0; i < entryCount; i++) {
                ExpiringKey.ExpiringKeyFactory expiringKeyFactory = ExpiringKey.factory;
                experimentKeys.add(ExpiringKey.ExpiringKeyFactory.create(adResponse.getEntry(i)));
            }
            ExperimentCenter.INSTANCE.updateExperiments(experimentKeys);
        }
    }
}
