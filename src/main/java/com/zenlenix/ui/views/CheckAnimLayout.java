package com.zenlenix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Frame layout that inflates a check image together with a HookAnimFramelayout holding the
 * animated part.
 */
public class CheckAnimLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private ImageView checkImage;
    private HookAnimFramelayout animLayout;

    private CheckListener listener;

    /**
     * Empty callback type; the listener is stored but never called here.
     */
    public interface CheckListener {

    }

    public CheckAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36555, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        inflate(context, R.layout.layout_check_anim, this);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkImage = findViewById(R.id.layout_check_iv);
        animLayout = findViewById(R.id.layout_check_cav);
    }

    /**
     * The listener is only stored and this class never calls it.
     */
    public void setIListenerCheckCallBack(CheckListener listener) {
        this.listener = listener;
    }

}
