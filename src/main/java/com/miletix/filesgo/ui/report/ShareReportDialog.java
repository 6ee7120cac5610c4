package com.miletix.filesgo.ui.report;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.StorageVolumeUtil;
import com.ads.sdk.AppContext;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public class ShareReportDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private ImageView imageView;
    private Bitmap bitmap;
    private String sharePath;

    private View rotationView;
    private int rotationViewHeight;

    public ShareReportDialog(Context context, final String imagePath) {
        super(context, R.style.dialog);

        this.context = context;
        View dialogView = View.inflate(getContext(), R.layout.dialog_share_report, null);
        bindViews(dialogView);
        setContentView(dialogView);
        setupWindow(context);
        // The height is read in a posted runnable because it is only known after the first layout
        // pass. The image is loaded only after that, since its sizing depends on this height.
        rotationView.post(new Runnable() {

            public void run() {
                // When a Robust patch is installed for this method, PatchProxy runs it and the
                // body below is skipped. The same guard opens every method here.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40909, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShareReportDialog.this.rotationViewHeight = ShareReportDialog.this.rotationView.getHeight();
                ShareReportDialog.this.loadReportImage(imagePath);
            }
        });
    }

    private void bindViews(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 40923, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialogView.findViewById(R.id.rl_content).setOnClickListener(this);
        this.imageView = (ImageView) dialogView.findViewById(R.id.iv_image);
        this.imageView.setOnClickListener(this);
        this.rotationView = dialogView.findViewById(R.id.cl_rot_view);
        dialogView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_share_wechat_circle).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_share_save).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // On dismiss the decoded bitmap is recycled and cleared. Any later share or save click
        // therefore sees null and does nothing but report stats.
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            public void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 40922, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (ShareReportDialog.this.bitmap != null) {
                    try {
                        ShareReportDialog.this.bitmap.recycle();
                        ShareReportDialog.this.bitmap = null;
                    } catch (Throwable th) {
                    }
                }
            }
        });
    }

    private void setupWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40924, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The dialog fills the window and slides in from the bottom.
        window.setWindowAnimations(R.style.BottomInAndOutStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Decodes the image off the UI thread, then shows and sizes it on the UI thread. The try only
     * covers scheduling the task, not failures inside the background work.
     */
    public void loadReportImage(final String imagePath) {
        if (PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 40925, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Task.callInBackground(new Callable<String>() {

                public String call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40918, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    return callLoad();
                }

                public String callLoad() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40917, new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    // The result travels through the bitmap field, not the task value. The
                    // continuation therefore reads the field after onSuccess.
                    ShareReportDialog.this.bitmap = YearReportActivity.decodeBase64Bitmap(imagePath);
                    return null;
                }
            }).onSuccess(new Continuation<String, Object>() {

                public Object then(Task<String> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 40916, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    ShareReportDialog.this.imageView.setImageBitmap(ShareReportDialog.this.bitmap);
                    // Fit the image into the screen space left above the share panel, keeping its aspect ratio
                    int screenHeight = ((WindowManager) ShareReportDialog.this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
                    // For example, a 1920 px screen, a 600 px panel and a 52 px margin give a
                    // maxHeight of 1268. A 1080x1920 bitmap has a ratio of 0.5625, so the width
                    // becomes 713.
                    int maxHeight = (screenHeight - ShareReportDialog.this.rotationViewHeight) - ShareReportDialog.this.context.getResources().getDimensionPixelSize(R.dimen.qb_px_52);
                    // Multiplying by 1.0f forces float division. Integer division would drop the
                    // ratio to 0 for portrait images.
                    float ratio = ShareReportDialog.this.bitmap.getWidth() * 1.0f / ShareReportDialog.this.bitmap.getHeight();
                    int imageWidth = (int) (ratio * maxHeight);
                    ViewGroup.LayoutParams lp = ShareReportDialog.this.imageView.getLayoutParams();
                    lp.width = imageWidth;
                    lp.height = maxHeight;
                    ShareReportDialog.this.imageView.setLayoutParams(lp);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } catch (Throwable t) {
            t.printStackTrace();
            Toast.makeText(AppContext.getAppContext(), R.string.string_report_share_parse_image_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40926, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Taps on the content background and on Cancel fall through to the final dismiss. Taps on
        // the image match no case and leave the dialog open.
        if (id != R.id.rl_content) {
            if (id != R.id.tv_cancel) {
                switch (id) {
                    case R.id.tv_share_save:
                        // Saving needs a decoded bitmap. If there is none, only the stats event is
                        // sent.
                        if (this.bitmap != null) {
                            StorageVolumeUtil.VolumeInfo externalVolume = StorageVolumeUtil.getExternalVolume(AppContext.getAppContext());
                            if (externalVolume != null) {
                                String saveFilePath = YearReportActivity.saveBitmap(this.bitmap, externalVolume.path + "/Pictures/", "\u6e05\u7406\u5e74\u5ea6\u62a5\u544a.jpg");
                                if (!TextUtils.isEmpty(saveFilePath)) {
                                    // The media scanner broadcast makes the saved file visible in
                                    // gallery apps. It is sent only when a non-empty path came
                                    // back.
                                    AppContext.getAppContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + saveFilePath)));
                                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getString(R.string.string_report_share_save_success, new Object[]{saveFilePath}), Toast.LENGTH_LONG).show();
                                    // After a successful save the method returns before the stats
                                    // call, so only failed or skipped saves reach the "Save"
                                    // event.
                                    dismiss();
                                    return;
                                }
                            }
                            Toast.makeText(AppContext.getAppContext(), R.string.string_report_share_save_fail, Toast.LENGTH_SHORT).show();
                        }
                        StatsReporter.reportNameContainerSource("ReportShare", "Save", "");
                        return;
                    case R.id.tv_share_wechat:
                        // The share targets need the app with this package name. Without it the
                        // user gets a toast, the dialog stays open and no stats are sent.
                        if (!AppLabelUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                            Toast.makeText(getContext(), "\u60a8\u672a\u5b89\u88c5\u5fae\u4fe1\u5e94\u7528", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (this.bitmap != null) {
                            try {
                                // The second argument selects the share target: 0 here and 1 for
                                // the circle button. A failure shows a toast, but the dialog is
                                // still dismissed.
                                this.sharePath = YearReportActivity.saveShareImage(this.bitmap, 0);
                            } catch (Throwable t) {
                                t.printStackTrace();
                                Toast.makeText(AppContext.getAppContext(), R.string.string_report_share_fail, Toast.LENGTH_SHORT).show();
                            }
                            dismiss();
                        }
                        StatsReporter.reportNameContainerSource("ReportShare", "WeChat", "");
                        return;
                    case R.id.tv_share_wechat_circle:
                        if (!AppLabelUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                            Toast.makeText(getContext(), "\u60a8\u672a\u5b89\u88c5\u5fae\u4fe1\u5e94\u7528", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (this.bitmap != null) {
                            try {
                                this.sharePath = YearReportActivity.saveShareImage(this.bitmap, 1);
                            } catch (Throwable t2) {
                                t2.printStackTrace();
                                Toast.makeText(AppContext.getAppContext(), R.string.string_report_share_fail, Toast.LENGTH_SHORT).show();
                            }
                            dismiss();
                        }
                        StatsReporter.reportNameContainerSource("ReportShare", "WeChat_circle", "");
                        return;
                    default:
                        return;
                }
            }
        }
        dismiss();
    }
}
