package org.brilaria.gete.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that lets one listener peek at every touch event before normal dispatch.
 */
public class EnhancedRecyclerView extends RecyclerView {

    public DispatchTouchListener dispatchListener;

    public EnhancedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener cannot consume events, because dispatch always continues to super whatever the
     * listener does.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (null != dispatchListener) {
            dispatchListener.onDispatch(e);
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Only one listener is kept. A new call replaces the previous one, and null disables the hook.
     */
    public void setOnDispatchTouchEvent(DispatchTouchListener listener) {
        dispatchListener = listener;
    }

    public interface DispatchTouchListener {
        void onDispatch(MotionEvent e);
    }
}
