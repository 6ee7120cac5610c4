package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.FileUtil;
import com.miletix.filesgo.App;
import com.miletix.filesgo.utils.WeChatVoiceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Rename dialog for an exported voice file. It moves item.filePath to saveDir + name + ".mp3" and
 * updates the item to match.
 */
public class VoiceShareDialog extends Dialog   implements View.OnClickListener   {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    private ImageView closeView;
    private EditText nameEdit;
    private TextView okView;
    private VoiceChatItem item;
    private OnRenameListener listener;

    public VoiceShareDialog(Context context) {
        super(context, com.fennevel.master.R.style.dialog);
        initViews(context);
        initWindow(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40659, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context must be an Activity or this cast throws; show() checks that it is alive.
        activity = (Activity) context;
        setContentView(com.miletix.filesgo.R.layout.layout_dialog_wechat_voice_export_edit);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onDismiss(DialogInterface dialog) {
            }
        });

        closeView =  findViewById(com.dranetix.av.R.id.iv_close);
        nameEdit =  findViewById(com.miletix.filesgo.R.id.et_name);
        okView =  findViewById(com.miletix.filesgo.R.id.tv_ok);

        closeView.setOnClickListener(this);
        okView.setOnClickListener(this);
        nameEdit.addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;
            // Text as it was before the current edit; afterTextChanged puts it back when the edit
            // fails validation.
            String previousText = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 40655, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                previousText = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 40656, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String name = s.toString();
                if (!isValidFileName(name)) {
                    // Read the cursor position before setText, because setText fires
                    // beforeTextChanged again and overwrites previousText with the rejected text.
                    int curPos = previousText.length();
                    nameEdit.setText(previousText);
                    nameEdit.setSelection(curPos);
                }
                if (name.trim().length() > 0) {
                    okView.setEnabled(true);
                    okView.setClickable(true);
                } else {
                    okView.setEnabled(false);
                    okView.setClickable(false);
                }
            }
        });
    }

    public void setItem(VoiceChatItem item) {
        this.item = item;
    }

    private void initWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40660, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        layoutParams.width = dp2px(context, 292);
        getWindow().setAttributes(layoutParams);
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40661, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == com.dranetix.av.R.id.iv_close) {
            dismiss();
        } else if (id == com.miletix.filesgo.R.id.tv_ok) {
            try {
                // With no item set, OK does nothing and the dialog stays open.
                if (item != null) {
                    String name = nameEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(App.instance.getApplication(), com.miletix.filesgo.R.string.string_wechat_voice_export_edit_none, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // saveDir is joined directly to the name, so it must end with a path
                    // separator.
                    String targetPath = WeChatVoiceUtils.getInstance().saveDir + name + ".mp3";
                    File targetFile = new File(targetPath);
                    // An existing file is never overwritten; the user sees a toast and the dialog
                    // stays open.
                    if (targetFile.exists()) {
                        Toast.makeText(App.instance.getApplication(), com.miletix.filesgo.R.string.string_wechat_voice_export_edit_have, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The empty target is created before the source is checked, so it remains if
                    // the source is missing. In that case the listener is still called and the
                    // dialog closes.
                    targetFile.createNewFile();

                    File srcFile = new File(item.filePath);
                    if (srcFile.exists()) {
                        // Copy, then delete, acts as a move. The item's path and name are updated
                        // only after both succeed.
                        FileUtil.copyFile(srcFile, targetFile);
                        FileUtil.deleteFile(srcFile);
                        item.filePath = targetPath;
                        item.fileName = name + ".mp3";

                        // Asks the media scanner to index the new file so it shows up in other
                        // apps.
                        App.instance.getApplication().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + targetPath)));
                        Toast.makeText(App.instance.getApplication(), com.miletix.filesgo.R.string.string_wechat_voice_export_edit_success, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(App.instance.getApplication(), com.miletix.filesgo.R.string.string_wechat_voice_export_edit_no_have, Toast.LENGTH_SHORT).show();
                    }

                    if (listener != null) {
                        listener.onRenamed();
                    }
                    dismiss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(App.instance.getApplication(), com.miletix.filesgo.R.string.string_wechat_voice_export_edit_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppStateUtils.isActivityAlive(activity)) {
            super.show();

            // Every show starts with an empty field and a disabled OK. The watcher enables OK once
            // a non-blank name is typed.
            okView.setEnabled(false);
            okView.setClickable(false);
            nameEdit.setText("");
            // The keyboard is requested 200 ms later, once the dialog is on screen.
            nameEdit.postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40658, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    showKeyboard(nameEdit);
                }
            }, 200);
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.dismiss();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns false when the name fails the pattern (with a toast) or is longer than 40 bytes in
     * GB2312. A Chinese character takes 2 bytes, so 20 are allowed and 21 are not. If encoding
     * throws, the name counts as valid.
     */
    private boolean isValidFileName(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 40664, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean valid = true;
        try {
            int len = fileName.getBytes("gb2312").length;
            if (!matchesNamePattern(fileName)) {
                valid = false;
                Toast.makeText(App.instance.getApplication(), com.miletix.filesgo.R.string.string_wechat_voice_export_edit_error, Toast.LENGTH_SHORT).show();
            } else if (len > 40) {
                valid = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valid;
    }

    private boolean matchesNamePattern(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 40665, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The whole name must be a single run of one kind: all CJK from U+4E00 to U+9FA5, all word
        // characters, all digits or all underscores. Mixing CJK with Latin letters fails. An empty
        // name matches.
        String REGEX = "[\\u4e00-\\u9fa5]*|\\w*|\\d*|_*";
        return Pattern.compile(REGEX).matcher(fileName).matches();
    }

    public void showKeyboard(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40666, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field is focused first so the soft keyboard has a target.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public static int dp2px(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 40667, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Rounds to the nearest pixel, e.g. 292 dp at density 2.0 gives 584 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public void setListener(OnRenameListener listener) {
        this.listener = listener;
    }

    public interface OnRenameListener {
        void onRenamed();
    }
}
