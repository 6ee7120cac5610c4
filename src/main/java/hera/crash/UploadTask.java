package hera.crash;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Process;

import hera.cleanup.CrashPrefs;

/**
 * 异步上传
 */

public class UploadTask extends AsyncTask<Void, Void, Boolean> {
    private Activity activity;
    private CrashInfo bean;

    UploadTask(Activity activity, CrashInfo bean) {
        super();
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        return runUpload(params);
    }

    @Override
    public void onPostExecute(Boolean sent) {
        showResult(sent);
    }

    /**
     * Runs on the background thread. It returns true only if the whole backlog was handled, per
     * uploadAll.
     */
    public Boolean runUpload(Void... unused) {
        return new CrashUploader(activity, bean).uploadAll();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Clears the crash count only after a full success. A finishing activity cannot host a dialog,
     * so the process is killed instead. Any error while showing the result also ends the activity
     * and the process.
     */
    public void showResult(Boolean sent) {
        super.onPostExecute(sent);
        //do not show result dialog if activity has been destroyed
        try {
            int resultDialogId = sent ? CrashDialogFragment.ALERT_UPLOAD_SUCCESS : CrashDialogFragment.ALERT_UPLOAD_FAILURE;
            if (sent) {
                CrashPrefs.clearCrashCount(activity);
            }
            if (!activity.isFinishing()) {
                Fragment uploadDialog = activity.getFragmentManager().findFragmentByTag("uploadDialog_" + CrashDialogFragment.ALERT_PROGRESS);
                if (uploadDialog != null && uploadDialog instanceof CrashDialogFragment) {
                    ((CrashDialogFragment) uploadDialog).dismiss();
                }
                CrashDialogFragment.show(activity, resultDialogId, bean);
            } else {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            activity.finish();
            Process.killProcess(Process.myPid());
        }
    }
}
