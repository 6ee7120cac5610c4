package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Chain link for the image card, code 17. It loads recycled-image records off the main thread,
 * then opens the scan screen on the UI thread.
 */
public class ImageCleanHandler implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Activity activity, CountProvider countProvider, int position, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, countProvider, new Integer(position), next}, this, changeQuickRedirect, false, 42948, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == 17) {
            Task.callInBackground(new Callable<List<ImageRecycle>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<ImageRecycle> call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42952, new Class[0], Object.class);
                    if (result.isSupported) {
                        return (List<ImageRecycle>)result.result;
                    }
                    return queryImageRecords();
                }

                // Records with source type 21 since time zero, meaning all of them. Any failure is
                // printed and yields null, so the next step still runs with a null list.
                public List<ImageRecycle> queryImageRecords() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42951, new Class[0], List.class);
                    if (result.isSupported) {
                        return (List)result.result;
                    }
                    try {
                        return ImageRecycleManager.getInstance().getBySourceTypeSince(
                                21, 0L);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            }).onSuccess(new Continuation<List<ImageRecycle>, Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object then(Task<List<ImageRecycle>> task) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42942, new Class[]{Task.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AdEventReporter.reportNameContainerSource("HomePage", "Image Cleaner", null);
                    // Passed through a static field rather than the intent; this must be set
                    // before the activity starts.
                    ImageCleanerActivity.imageRecords = task.getResult();
                    ImageCardData recycleImage = (ImageCardData)countProvider;
                    CacheCleaner.getInstance().setScanResult(recycleImage.scanResult);
                    Intent it = new Intent(activity, ImageScanActivity.class);
                    it.putExtra("allow_recovery", true);
                    // Started without a result code, unlike most other cards.
                    activity.startActivity(it);
                    StatReporter.reportText("ImageClean", "HomePage",
                            String.valueOf(recycleImage.getCount()));
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
            // Returns at once; the screen opens later, asynchronously.
            return;
        }
        next.handle(activity, countProvider, position, next);
    }
}
