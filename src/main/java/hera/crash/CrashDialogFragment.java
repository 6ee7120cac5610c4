package hera.crash;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.ads.sdk.NamedThread;

import hera.cleanup.CrashCollector;
import hera.cleanup.CrashPrefs;
import hera.cleanup.LogFileCleaner;

import org.crashrecovery.service.CrashDetailsActivity;
import org.zalronor.crash.R;

/**
 * 上传弹窗，直接使用系统自带的 AlertDialog
 */
public class CrashDialogFragment extends DialogFragment {
    /**
     * These ids select which dialog a fragment builds. They also form its tag "uploadDialog_<id>",
     * which UploadTask uses to find and dismiss the progress dialog.
     */
    static final int ALERT_CONFIRM = 1;
    static final int ALERT_PROGRESS = 2;
    static final int ALERT_UPLOAD_SUCCESS = 3;
    static final int ALERT_UPLOAD_FAILURE = 4;

    public static void showConfirm(Activity activity, CrashInfo bean) {
        show(activity, ALERT_CONFIRM, bean);
    }

    public static void showProgress(Activity activity, CrashInfo bean) {
        show(activity, ALERT_PROGRESS, bean);
    }

    /**
     * Does nothing once the activity is finishing, because showing a fragment then can fail.
     */
    public static void show(Activity activity, int dialogId, CrashInfo bean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CrashDialogFragment f = new CrashDialogFragment();
        Bundle data = new Bundle();
        data.putSerializable("bean", bean);
        data.putInt("dialogID", dialogId);
        f.setArguments(data);

        FragmentManager fm = activity.getFragmentManager();
        f.show(fm, "uploadDialog_" + dialogId);
    }

    /**
     * Cleanup and the process kill run off the UI thread. The 2 s pause lets pending work end
     * before the process dies, and every cancel adds one to the stored crash count.
     */
    public static void restartApp(final Context context, final CrashCollector c) {
        NamedThread.applyName(new NamedThread(new Runnable() {
            @Override
            public void run() {
                if (c != null) {
                    c.finish();
                }
                LogFileCleaner.clearCache(context);
                CrashPrefs.incrementCrashCount(context);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }
                Process.killProcess(Process.myPid());
            }
        }, "\u200bhera.c.c"), "\u200bhera.c.c").start();
    }

    private CrashInfo bean;
    private int dialogId;

    public CrashDialogFragment() {
    }

    /**
     * Arguments are read first, then the copy saved in onSaveInstanceState. Without a bean no
     * dialog can be shown, so the host activity, or failing that the process, ends.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            bean = (CrashInfo) data.getSerializable("bean");
            dialogId = data.getInt("dialogID");
        }
        if (bean == null && savedInstanceState != null) {
            Bundle fragmentArgs = savedInstanceState.getBundle("fragment_arguments");
            if (fragmentArgs != null) {
                bean = (CrashInfo) fragmentArgs.getSerializable("bean");
                dialogId = fragmentArgs.getInt("dialogID");
            }
        }
        if (bean == null) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            } else {
                System.exit(0);
            }
        }
    }

    /**
     * The state is saved under a separate key as a fallback in case the arguments are lost on
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle b = new Bundle();
        b.putSerializable("bean", bean);
        b.putInt("dialogID", dialogId);
        outState.putBundle("fragment_arguments", b);
    }

    private Dialog createConfirmDialog() {
        final Activity activity = getActivity();
        if (activity != null && bean != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.cr_title);
            builder.setMessage(getString(R.string.cr_upload_description, bean.label));
            builder.setPositiveButton(R.string.cr_btn_upload, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The progress dialog is shown before the task starts, so that UploadTask can
                    // find it by tag to dismiss it.
                    dismiss();
                    CrashPrefs.setPrivacyAgreed(getActivity(), true);
                    CrashDialogFragment.showProgress(activity, bean);
                    new UploadTask(activity, bean).execute();
                }
            });

            builder.setNeutralButton(getString(R.string.cr_btn_detail), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getActivity(), CrashDetailsActivity.class);
                    intent.putExtra("label", bean.label);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton(R.string.cr_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel skips uploading. restartApp only cleans up and kills the process; it
                    // does not relaunch.
                    dismiss();
                    restartApp(activity, bean.crashCollector);
                    getActivity().finish();
                }
            });
            return builder.create();
        }
        return null;
    }

    private Dialog createProgressDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            return null;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.cr_title);
        builder.setMessage(R.string.cr_upload_progress);

        // Hiding only closes the screen. The upload task keeps running, and showResult kills the
        // process if the activity is finishing.
        builder.setNegativeButton(R.string.crash_button_hide, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                getActivity().finish();
            }
        });

        return builder.create();
    }

    private Dialog createResultDialog(boolean sent) {
        final Activity activity = getActivity();
        if (activity != null && bean != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.cr_title);
            builder.setMessage(getString(sent ? R.string.cr_upload_ok : R.string.cr_upload_error, bean.label));
            builder.setPositiveButton(R.string.cr_btn_start, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();

                    Context context = activity;
                    try {
                        // If no launch intent is found, the exception is ignored and the process
                        // still exits.
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    exitProcess();
                }
            });

            builder.setNegativeButton(R.string.cr_btn_nostart, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                    exitProcess();
                }
            });
            return builder.create();
        }
        return null;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Any id other than confirm or progress shows a result dialog. Only ALERT_UPLOAD_SUCCESS
        // reads as sent, so an unknown id shows failure.
        Dialog result;
        if (ALERT_CONFIRM == dialogId) {
            result = createConfirmDialog();
        } else if (ALERT_PROGRESS == dialogId) {
            result = createProgressDialog();
        } else {
            result = createResultDialog(ALERT_UPLOAD_SUCCESS == dialogId);
        }
        // The dialog cannot be cancelled, so a button is the only way out. Null means no activity
        // or bean, and the process exits.
        setCancelable(false);
        if (result == null) {
            System.exit(0);
        }
        return result;
    }

    private void exitProcess() {
        getActivity().finish();
        Process.killProcess(Process.myPid());
    }
}
