package com.miletix.filesgo.ui.boost;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.RegularCheckBox;
import com.zenlenix.utils.AppStateUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog that keeps its own Context so show() can check that the owning activity is still alive.
 */
public class BoostDialog extends Dialog{
    protected Context context;
    public static ChangeQuickRedirect changeQuickRedirect;



    public BoostDialog(Context context, int theme) {
        super(context, theme);
        this.setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40544, new Class[]{Bundle.class}, Void.TYPE).isSupported) {

            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing against a finished activity is silently skipped rather than attempted.
        if(AppStateUtils.isActivityAlive(context))
            super.show();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any failure during dismiss, such as the window already being detached, is swallowed so
        // callers need no guard.
        try {
            super.dismiss();
        }catch (Throwable e){
            // Errors while dismissing are ignored.
        }
    }

    /**
     * Builds a BoostDialog from dialog_boost_main and routes its clicks and dismissal to subclass
     * hooks. Subclasses must fill views in initView and handle ok and cancel.
     */
    public static abstract class BoostDialogBuilder implements DialogInterface.OnDismissListener, View.OnClickListener {
        protected Context context;
        private BoostDialog dialog;
        private TextView messageView;
        private TextView cancelButton;
        private TextView okButton;
        private TextView startedTimeView;
        private TextView memorySizeView;
        private TextView upContentText;
        private ImageView whiteListIcon;
        private TextView whiteListText;
        private ImageView uninstallIcon;
        private ImageView upImage;
        private RelativeLayout whiteListLayout;
        private RelativeLayout shortcutLayout;
        private RegularCheckBox shortcutCheckBox;
        public static ChangeQuickRedirect changeQuickRedirect;


        public BoostDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Before build() the views are null, so this and the other setters do nothing; call them
         * from initView or later.
         */
        public void setMessage(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40498, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (messageView != null) {
                messageView.setText(message);
                // Setting a message also makes the message view visible.
                setMessageVisible(true);
            }
        }

        public void setMessageVisible(boolean visible) {
            if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1: (byte) 0)}, this, changeQuickRedirect, false, 40499, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (messageView != null) {
                messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        public void setCancelText(String cancelText) {
            if (PatchProxy.proxy(new Object[]{cancelText}, this, changeQuickRedirect, false, 40502, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (cancelButton != null) {
                cancelButton.setText(cancelText);
            }
        }

        public void setOkText(String okText) {
            if (PatchProxy.proxy(new Object[]{okText}, this, changeQuickRedirect, false, 40504, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (okButton != null) {
                okButton.setText(okText);
            }
        }

        public void setUpContentText(String upContentText) {
            if (PatchProxy.proxy(new Object[]{upContentText}, this, changeQuickRedirect, false, 40510, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.upContentText != null) {
                this.upContentText.setText(upContentText);
                // Setting the upper content text also makes it visible.
                setUpContentVisible(true);
            }
        }

        public void setUpContentVisible(boolean visible) {
            if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40511, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (upContentText != null) {
                upContentText.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }



        /**
         * Creates a new dialog and a new set of views on every call; the fields always point to
         * the most recent build.
         */
        public BoostDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40514, new Class[0], BoostDialog.class);
            if (result.isSupported) {
                return (BoostDialog) result.result;
            } else {
                dialog = new BoostDialog(context, R.style.dialog);
                View view = View.inflate(context, R.layout.dialog_boost_main, null);
                messageView = (TextView) view.findViewById(R.id.dialog_boost_main_text_message);
                startedTimeView = (TextView) view.findViewById(R.id.dialog_boost_main_started_time);
                memorySizeView = (TextView) view.findViewById(R.id.dialog_boost_main_text_memory_size);
                whiteListIcon = (ImageView) view.findViewById(R.id.dialog_boost_main_image_white_list);
                whiteListText = (TextView) view.findViewById(R.id.dialog_boost_main_textview_white_list);
                cancelButton = (TextView) view.findViewById(R.id.dialog_boost_main_btn_cancel);
                okButton = (TextView) view.findViewById(R.id.dialog_boost_main_btn_ok);
                upContentText = (TextView) view.findViewById(R.id.dialog_boost_main_up_text_content);
                uninstallIcon = (ImageView) view.findViewById(R.id.dialog_boost_main_up_image_uninstall);
                upImage = (ImageView) view.findViewById(R.id.dialog_boost_main_up_image);

                whiteListLayout = (RelativeLayout) view.findViewById(R.id.dialog_boost_main_white_list_layout);
                shortcutLayout = (RelativeLayout) view.findViewById(R.id.create_hibernate_shortcut_layout);
                shortcutCheckBox = (RegularCheckBox) view.findViewById(R.id.create_hibernate_shortcut_checkbox);
                // The checkbox is hidden, yet a click on its layout still toggles its state.
                shortcutCheckBox.setVisibility(View.GONE);
                whiteListIcon.setOnClickListener(this);
                whiteListText.setOnClickListener(this);
                uninstallIcon.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                okButton.setOnClickListener(this);
                shortcutLayout.setOnClickListener(this);
                dialog.setOnDismissListener(this);
                // initView runs after all views are found and listeners set, but before the view
                // becomes the dialog content.
                initView();
                dialog.setContentView(view);
                return dialog;
            }
        }

        /**
         * Called when the shortcut checkbox is toggled.
         */
        public void onShortcutCheckChanged(BoostDialog dialog, boolean isChecked){}

        /**
         * The white-list icon and text share one handler; each hook receives the dialog from the
         * latest build().
         */
        @Override
        public void onClick(View v)
        {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40515, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (v.getId()) {
                case R.id.dialog_boost_main_image_white_list:
                case R.id.dialog_boost_main_textview_white_list:
                    onWhiteListClick(dialog);
                    break;
                case R.id.dialog_boost_main_btn_cancel:
                    onCancelClick(dialog);
                    break;
                case R.id.dialog_boost_main_btn_ok:
                    onOkClick(dialog);
                    break;
                case R.id.dialog_boost_main_up_image_uninstall:
                    onUninstallClick(dialog);
                    break;
                case R.id.create_hibernate_shortcut_layout:
                    if (shortcutCheckBox != null) {
                        // Flips the checkbox first so the hook receives the new state.
                        shortcutCheckBox.setChecked(!shortcutCheckBox.isChecked());
                        onShortcutCheckChanged(dialog, shortcutCheckBox.isChecked());
                    }
                // Falls through from the shortcut case, which is harmless because default only
                // breaks.
                default:
                    break;
            }
        }

        public abstract void initView();
        public abstract void onOkClick(BoostDialog dialog);
        public abstract void onCancelClick(BoostDialog dialog);

        public void onWhiteListClick(BoostDialog dialog)
        {}
        public void onUninstallClick(BoostDialog dialog)
        {}

        @Override
        public void onDismiss(DialogInterface dialog)
        {}
    }

}
