package com.valdeza.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.fennevel.master.R;

/**
 * The dialog forwards close, cancel and continue clicks to an optional DialogActionListener. Its
 * setters ignore views the layout does not provide.
 */
public class ValdeZaDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    private ImageView closeView;
    private TextView descOne;
    private TextView descTwo;
    private LinearLayout descTwoLayout;
    private TextView continueButton;
    private TextView cancelButton;
    private TextView titleView;
    private ImageView titleLeftImage;
    private DialogActionListener listener;
    private ImageView tipImage;
    public ValdeZaDialog(Context context) {
        super(context, R.style.dialog);
        initViews(context);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    private void initViews(Context context) {
        // The context is stored here rather than in the constructor, and show() checks it later.
        // The view IDs come from several resource classes and must all exist in the common_dialog
        // layout.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39423, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        setContentView(com.miletix.filesgo.R.layout.common_dialog);
        closeView = findViewById(com.dranetix.av.R.id.dialog_close);
        descOne = (TextView) findViewById(com.dranetix.av.R.id.dialog_desc_one);
        descTwo = (TextView) findViewById(com.miletix.filesgo.R.id.dialog_desc_two);
        descTwoLayout = (LinearLayout) findViewById(com.miletix.filesgo.R.id.dialog_ll_desc_two);
        continueButton = (TextView) findViewById(com.miletix.filesgo.R.id.dialog_btn_continue);
        cancelButton = (TextView) findViewById(com.dranetix.av.R.id.dialog_btn_cancel);
        titleView = (TextView) findViewById(com.miralor.glide.R.id.dialog_title);
        titleLeftImage = (ImageView) findViewById(com.miletix.filesgo.R.id.dialog_title_left_image);
        tipImage = (ImageView) findViewById(com.miletix.filesgo.R.id.dialog_tip);

        // closeView, cancelButton and continueButton are dereferenced without null checks, so the
        // layout must contain all three.
        closeView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39424, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == com.dranetix.av.R.id.dialog_close) {
            // With no listener set, clicks do nothing and the dialog stays open, because this
            // class never dismisses itself.
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == com.dranetix.av.R.id.dialog_btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == com.miletix.filesgo.R.id.dialog_btn_continue) {
            if (listener != null) {
                listener.onContinue();
            }
        }
    }

    public void setDescOne(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 39425, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != descOne) {
            descOne.setText(desc);
        }
    }

    public void setDescTwo(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 39426, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != descTwo) {
            descTwo.setText(desc);
        }
    }

    public void setDescTwoVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39428, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (descTwoLayout != null) {
            descTwoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39429, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != cancelButton) {
            cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCloseVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39430, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != closeView) {
            closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 39431, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public void setCancelText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 39432, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != cancelButton) {
            cancelButton.setText(text);
        }
    }

    public void setContinueText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 39433, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != continueButton) {
            continueButton.setText(text);
        }
    }

    public void setTitleImage(int image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 39434, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != titleLeftImage) {
            titleLeftImage.setImageResource(image);
        }
    }

    public void setCloseImage(int image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 39435, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != closeView) {
            closeView.setImageResource(image);
        }
    }

    public void setTipImage(int image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 39436, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != tipImage) {
            tipImage.setImageResource(image);
        }
    }
    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39437, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown only while the stored context's activity is alive. Otherwise the
        // call is silently dropped.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39438, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Any Throwable from dismissing is swallowed, so a dismiss after the window is gone does
        // nothing.
        try {
            super.dismiss();
        } catch (Throwable t) {

        }
    }

    public interface DialogActionListener {
        void onContinue();

        void onCancel();

        void onClose();
    }
}
