package com.lanlevo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.LauncherAnimUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Four-digit PIN pad. Digit and delete taps build up `input`, the four point views show how many
 * digits are entered, and the listener hears about a reset or a completed entry.
 */
public class PrivatePasswordRelative extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private RelativeLayout key0Container;
    private RelativeLayout key1Container;
    private RelativeLayout key2Container;
    private RelativeLayout key3Container;
    private RelativeLayout key4Container;
    private RelativeLayout key5Container;
    private RelativeLayout key6Container;
    private RelativeLayout key7Container;
    private RelativeLayout key8Container;
    private RelativeLayout key9Container;
    private RelativeLayout rightKeyContainer;
    private RelativeLayout leftKeyContainer;
    private LinearLayout row0;
    private LinearLayout row123;
    private LinearLayout row456;
    private LinearLayout row789;
    private LinearLayout pointRow;
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private TextView deleteButton;
    private TextView point1;
    private TextView point2;
    private TextView point3;
    private TextView point4;
    private StringBuffer input;
    private boolean inputLocked = false;
    private OnPassInputListener listener;
    private float keyHeight;

    public PrivatePasswordRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public PrivatePasswordRelative(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // When the patch proxy reports the call as handled, the body is skipped. The same guard
        // opens the other patched methods.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this view itself, so the looked-up children are direct descendants of this
        // layout.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_private_relative_password, this);
        this.button0 = (Button) inflate.findViewById(R.id.m_button_num_0);
        this.button1 = (Button) inflate.findViewById(R.id.m_button_num_1);
        this.button2 = (Button) inflate.findViewById(R.id.m_button_num_2);
        this.button3 = (Button) inflate.findViewById(R.id.m_button_num_3);
        this.button4 = (Button) inflate.findViewById(R.id.m_button_num_4);
        this.button5 = (Button) inflate.findViewById(R.id.m_button_num_5);
        this.button6 = (Button) inflate.findViewById(R.id.m_button_num_6);
        this.button7 = (Button) inflate.findViewById(R.id.m_button_num_7);
        this.button8 = (Button) inflate.findViewById(R.id.m_button_num_8);
        this.button9 = (Button) inflate.findViewById(R.id.m_button_num_9);
        this.deleteButton = (TextView) inflate.findViewById(R.id.m_button_delete);
        this.point1 = (TextView) inflate.findViewById(R.id.m_text_point_1);
        this.point2 = (TextView) inflate.findViewById(R.id.m_text_point_2);
        this.point3 = (TextView) inflate.findViewById(R.id.m_text_point_3);
        this.point4 = (TextView) inflate.findViewById(R.id.m_text_point_4);
        this.key0Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_0);
        this.key1Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_1);
        this.key2Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_2);
        this.key3Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_3);
        this.key4Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_4);
        this.key5Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_5);
        this.key6Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_6);
        this.key7Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_7);
        this.key8Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_8);
        this.key9Container = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_9);
        this.rightKeyContainer = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_right);
        this.leftKeyContainer = (RelativeLayout) inflate.findViewById(R.id.m_relative_num_left);
        this.row0 = (LinearLayout) inflate.findViewById(R.id.m_linear_0);
        this.row123 = (LinearLayout) inflate.findViewById(R.id.m_linear_123);
        this.row456 = (LinearLayout) inflate.findViewById(R.id.m_linear_456);
        this.row789 = (LinearLayout) inflate.findViewById(R.id.m_linear_789);
        this.pointRow = (LinearLayout) inflate.findViewById(R.id.m_linear_point);
        // Only the digit buttons and delete are wired. The left and right key containers get no
        // click handling here.
        this.deleteButton.setOnClickListener(this);
        this.button0.setOnClickListener(this);
        this.button1.setOnClickListener(this);
        this.button2.setOnClickListener(this);
        this.button3.setOnClickListener(this);
        this.button4.setOnClickListener(this);
        this.button5.setOnClickListener(this);
        this.button6.setOnClickListener(this);
        this.button7.setOnClickListener(this);
        this.button8.setOnClickListener(this);
        this.button9.setOnClickListener(this);
        // Created after the listeners are set. Every click path assumes it is non-null.
        this.input = new StringBuffer();
    }

    public void setButtonBgRes(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 38096, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The delete view is not restyled, only the ten digit buttons.
        this.button1.setBackgroundResource(resId);
        this.button2.setBackgroundResource(resId);
        this.button3.setBackgroundResource(resId);
        this.button4.setBackgroundResource(resId);
        this.button5.setBackgroundResource(resId);
        this.button6.setBackgroundResource(resId);
        this.button7.setBackgroundResource(resId);
        this.button8.setBackgroundResource(resId);
        this.button9.setBackgroundResource(resId);
        this.button0.setBackgroundResource(resId);
    }

    public void setPointBgRes(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 38097, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.point1.setBackgroundResource(resId);
        this.point2.setBackgroundResource(resId);
        this.point3.setBackgroundResource(resId);
        this.point4.setBackgroundResource(resId);
    }

    public void setTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 38098, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.button1.setTextColor(color);
        this.button2.setTextColor(color);
        this.button3.setTextColor(color);
        this.button4.setTextColor(color);
        this.button5.setTextColor(color);
        this.button6.setTextColor(color);
        this.button7.setTextColor(color);
        this.button8.setTextColor(color);
        this.button9.setTextColor(color);
        this.button0.setTextColor(color);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(newWidth), new Integer(newHeight), new Integer(oldWidth), new Integer(oldHeight)}, this, changeQuickRedirect, false, 38099, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each key is 2/7 of the inner width. The arithmetic is integer and truncates before the
        // float cast: a width of 700 with 10 px padding on each side gives 680 * 2 / 7 = 194.
        this.keyHeight = (float) (((newWidth - getPaddingLeft()) - getPaddingRight()) * 2 / 7);
        applyKeyHeight();
    }

    private void applyKeyHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // One LayoutParams object, taken from key1Container, is changed and handed to every key
        // container. All twelve then share the same instance, so a later edit to one key's params
        // affects all of them.
        ViewGroup.LayoutParams layoutParams = this.key1Container.getLayoutParams();
        layoutParams.height = (int) this.keyHeight;
        this.key0Container.setLayoutParams(layoutParams);
        this.key1Container.setLayoutParams(layoutParams);
        this.key2Container.setLayoutParams(layoutParams);
        this.key3Container.setLayoutParams(layoutParams);
        this.key4Container.setLayoutParams(layoutParams);
        this.key5Container.setLayoutParams(layoutParams);
        this.key6Container.setLayoutParams(layoutParams);
        this.key7Container.setLayoutParams(layoutParams);
        this.key8Container.setLayoutParams(layoutParams);
        this.key9Container.setLayoutParams(layoutParams);
        this.leftKeyContainer.setLayoutParams(layoutParams);
        this.rightKeyContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38101, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.inputLocked) {
            return;
        }
        // An entry of length 4 is finished and the next tap starts a new one. Length 0 also
        // resets, so the listener gets onReset before the first digit of each entry.
        if (this.input.length() == 4 || this.input.length() == 0) {
            resetInput();
        }
        int id = view.getId();
        if (id == R.id.m_button_num_0) {
            this.input.append("0");
        } else if (id == R.id.m_button_num_1) {
            this.input.append("1");
        } else if (id == R.id.m_button_num_2) {
            this.input.append("2");
        } else if (id == R.id.m_button_num_3) {
            this.input.append("3");
        } else if (id == R.id.m_button_num_4) {
            this.input.append("4");
        } else if (id == R.id.m_button_num_5) {
            this.input.append("5");
        } else if (id == R.id.m_button_num_6) {
            this.input.append("6");
        } else if (id == R.id.m_button_num_7) {
            this.input.append("7");
        } else if (id == R.id.m_button_num_8) {
            this.input.append("8");
        } else if (id == R.id.m_button_num_9) {
            this.input.append("9");
        } else if (id == R.id.m_button_delete) {
            // Because of the reset above, a delete tap always finds length 0 here. A full entry is
            // cleared by the reset, and an empty one returns after onReset has fired. Only lengths
            // 1 to 3 actually lose a digit.
            if (this.input.length() <= 0 || this.input.length() == 4) {
                return;
            }
            StringBuffer stringBuffer = this.input;
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            // If deleting leaves the entry empty, updatePoints(0) clears it. refreshInput then
            // returns early because the length is 0.
            updatePoints(this.input.length());
        }
        // Runs after a digit or a delete, and also after an unrecognised id. In that last case it
        // only redraws the points.
        refreshInput();
    }

    private void refreshInput() {
        // An empty or null buffer leaves the points untouched, so clearing them is left to
        // clearInput.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38102, new Class[0], Void.TYPE).isSupported || this.input == null || this.input.length() <= 0) {
            return;
        }
        updatePoints(this.input.length());
        // onComplete fires only when the fourth digit arrives. The reset on the next tap is what
        // empties the buffer afterwards.
        if (this.input.length() == 4) {
            notifyComplete();
        }
    }

    private void resetInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearInput();
        if (this.listener != null) {
            this.listener.onReset();
        }
    }

    private void notifyComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onComplete(this.input.toString());
        }
    }

    /**
     * Selects the first count points. Values outside 0..4 leave the points as they were, and 0 also
     * empties the input buffer.
     */
    private void updatePoints(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 38105, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (count == 0) {
            clearInput();
        } else if (count == 1) {
            setPointStates(true, false, false, false);
        } else if (count == 2) {
            setPointStates(true, true, false, false);
        } else if (count == 3) {
            setPointStates(true, true, true, false);
        } else if (count == 4) {
            setPointStates(true, true, true, true);
        }
    }

    public void setPointsVisible(boolean visible) {
        int visibility = 0;
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 38106, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.pointRow == null) {
            return;
        }
        LinearLayout linearLayout = this.pointRow;
        if (!visible) {
            // 4 is View.INVISIBLE, so the hidden row still takes up its space and the layout does
            // not shift. 0 is View.VISIBLE.
            visibility = 4;
        }
        linearLayout.setVisibility(visibility);
    }

    /**
     * Empties the buffer and deselects all points without calling onReset. Calling it directly
     * therefore does not notify the listener.
     */
    public void clearInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.input.setLength(0);
        this.point1.setSelected(false);
        this.point2.setSelected(false);
        this.point3.setSelected(false);
        this.point4.setSelected(false);
    }

    /**
     * Shakes the point row, for example after a wrong PIN. Taps are ignored while it runs, and the
     * entry is cleared only when the animation ends.
     */
    public void playShakeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the animation starts, so taps during the shake cannot add digits to the entry
        // that is about to be cleared.
        this.inputLocked = true;
        AnimatorSet animatorSet = new AnimatorSet();
        // Horizontal offsets in pixels that swing between ±20 and shrink to ±3 before returning to
        // 0, so the shake fades out over the 600 ms.
        ObjectAnimator createAnimator = LauncherAnimUtils.createAnimator(this.pointRow, View.TRANSLATION_X, 0.0f, 20.0f, -20.0f, 20.0f, -20.0f, 10.0f, -10.0f, 5.0f, -5.0f, 3.0f, -3.0f, 0.0f);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(createAnimator);
        animatorSet.setDuration(600);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {

            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 38058, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlocks and clears only in onAnimationEnd. The buffer keeps the rejected digits,
                // and the points stay filled, until then.
                PrivatePasswordRelative.this.inputLocked = false;
                PrivatePasswordRelative.this.clearInput();
            }
        });
    }

    private void setPointStates(boolean first, boolean second, boolean third, boolean fourth) {
        if (PatchProxy.proxy(new Object[]{new Byte(first ? (byte) 1 : 0), new Byte(second ? (byte) 1 : 0), new Byte(third ? (byte) 1 : 0), new Byte(fourth ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 38109, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.point1.setSelected(first);
        this.point2.setSelected(second);
        this.point3.setSelected(third);
        this.point4.setSelected(fourth);
    }

    public void setOnPassInputLinstener(OnPassInputListener onPassInputListener) {
        this.listener = onPassInputListener;
    }

    /**
     * Abstract with empty default methods, so callers override only the callbacks they need.
     */
    public static abstract class OnPassInputListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Receives exactly four characters, each '0' to '9'.
         */
        public void onComplete(String password) {
        }

        public void onReset() {
        }
    }
}
