package com.syvidor.applock.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.LauncherAnimUtils;
import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Four-digit PIN keypad: digit taps fill a buffer of at most four characters, a filled dot is
 * shown per digit, and the listener gets the whole string when the fourth digit arrives.
 */
public class PasswordRelative extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private float pointWidth;
    private Button numButton0, numButton1, numButton2, numButton3, numButton4, numButton5, numButton6,
            numButton7, numButton8, numButton9;
    private TextView deleteButton;
    private TextView pointText1, pointText2, pointText3, pointText4;
    private StringBuffer inputBuffer;
    private OnPassInputListener listener;
    private LinearLayout pointContainer;
    private boolean inputLocked = false;

    public PasswordRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PasswordRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34088,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_applock_password, this);
        this.numButton0 = (Button) view.findViewById(R.id.m_button_num_0);
        this.numButton1 = (Button) view.findViewById(R.id.m_button_num_1);
        this.numButton2 = (Button) view.findViewById(R.id.m_button_num_2);
        this.numButton3 = (Button) view.findViewById(R.id.m_button_num_3);
        this.numButton4 = (Button) view.findViewById(R.id.m_button_num_4);
        this.numButton5 = (Button) view.findViewById(R.id.m_button_num_5);
        this.numButton6 = (Button) view.findViewById(R.id.m_button_num_6);
        this.numButton7 = (Button) view.findViewById(R.id.m_button_num_7);
        this.numButton8 = (Button) view.findViewById(R.id.m_button_num_8);
        this.numButton9 = (Button) view.findViewById(R.id.m_button_num_9);
        this.deleteButton = (TextView) view.findViewById(R.id.m_button_delete);
        this.pointText1 = (TextView) view.findViewById(R.id.m_text_point_1);
        this.pointText2 = (TextView) view.findViewById(R.id.m_text_point_2);
        this.pointText3 = (TextView) view.findViewById(R.id.m_text_point_3);
        this.pointText4 = (TextView) view.findViewById(R.id.m_text_point_4);
        this.pointContainer = (LinearLayout) view.findViewById(R.id.m_linear_point);
        this.deleteButton.setOnClickListener(this);
        this.numButton0.setOnClickListener(this);
        this.numButton1.setOnClickListener(this);
        this.numButton2.setOnClickListener(this);
        this.numButton3.setOnClickListener(this);
        this.numButton4.setOnClickListener(this);
        this.numButton5.setOnClickListener(this);
        this.numButton6.setOnClickListener(this);
        this.numButton7.setOnClickListener(this);
        this.numButton8.setOnClickListener(this);
        this.numButton9.setOnClickListener(this);
        this.inputBuffer = new StringBuffer();
    }

    public void setButtonBgRes(int bgRes) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(bgRes)}, this, changeQuickRedirect, false, 34089,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.numButton1.setBackgroundResource(bgRes);
        this.numButton2.setBackgroundResource(bgRes);
        this.numButton3.setBackgroundResource(bgRes);
        this.numButton4.setBackgroundResource(bgRes);
        this.numButton5.setBackgroundResource(bgRes);
        this.numButton6.setBackgroundResource(bgRes);
        this.numButton7.setBackgroundResource(bgRes);
        this.numButton8.setBackgroundResource(bgRes);
        this.numButton9.setBackgroundResource(bgRes);
        this.numButton0.setBackgroundResource(bgRes);
    }

    public void setPointBgRes(int pointRes) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pointRes)}, this, changeQuickRedirect, false, 34090,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.pointText1.setBackgroundResource(pointRes);
        this.pointText2.setBackgroundResource(pointRes);
        this.pointText3.setBackgroundResource(pointRes);
        this.pointText4.setBackgroundResource(pointRes);
    }

    public void setTextColor(int textColor) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(textColor)}, this, changeQuickRedirect, false, 34091,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.numButton1.setTextColor(textColor);
        this.numButton2.setTextColor(textColor);
        this.numButton3.setTextColor(textColor);
        this.numButton4.setTextColor(textColor);
        this.numButton5.setTextColor(textColor);
        this.numButton6.setTextColor(textColor);
        this.numButton7.setTextColor(textColor);
        this.numButton8.setTextColor(textColor);
        this.numButton9.setTextColor(textColor);
        this.numButton0.setTextColor(textColor);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 34092,
                new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Two sevenths of the inner width, in integer arithmetic before widening: width 700 with
        // no padding gives 1400 / 7 = 200. The value is stored but not read in this class.
        this.pointWidth = ((w - getPaddingLeft()) - getPaddingRight()) * 2 / 7;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34093,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps are ignored while the shake animation runs. shakePoints sets the flag and its end
        // listener clears it.
        if (inputLocked) {
            return;
        }
        // A tap on a full buffer (4) or an empty one (0) first clears it and fires onInputStart,
        // so the next digit begins a fresh entry. A delete tap on an empty buffer also fires
        // onInputStart.
        if (this.inputBuffer.length() == 4 || this.inputBuffer.length() == 0) {
            startNewInput();
        }
        int resId = v.getId();
        if (resId == R.id.m_button_num_0) {
            this.inputBuffer.append("0");
        } else if (resId == R.id.m_button_num_1) {
            this.inputBuffer.append("1");
        } else if (resId == R.id.m_button_num_2) {
            this.inputBuffer.append("2");
        } else if (resId == R.id.m_button_num_3) {
            this.inputBuffer.append("3");
        } else if (resId == R.id.m_button_num_4) {
            this.inputBuffer.append("4");
        } else if (resId == R.id.m_button_num_5) {
            this.inputBuffer.append("5");
        } else if (resId == R.id.m_button_num_6) {
            this.inputBuffer.append("6");
        } else if (resId == R.id.m_button_num_7) {
            this.inputBuffer.append("7");
        } else if (resId == R.id.m_button_num_8) {
            this.inputBuffer.append("8");
        } else if (resId == R.id.m_button_num_9) {
            this.inputBuffer.append("9");
        } else if (resId == R.id.m_button_delete) {
            // Delete does nothing on an empty buffer or on a completed four-digit entry, so a
            // finished PIN can only be replaced, not edited.
            if (this.inputBuffer.length() <= 0 || this.inputBuffer.length() == 4) {
                return;
            }
            this.inputBuffer.deleteCharAt(this.inputBuffer.length() - 1);
            // After delete, the dots are updated here for the new length. refreshPoints below
            // skips length 0, so deleting the last digit relies on this call to clear the dots.
            updatePointsForCount(this.inputBuffer.length());
        }
        refreshPoints();
    }

    private void refreshPoints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Completion is reported only when the length is exactly 4, once per entry, because the
        // next tap starts a new input.
        if (this.inputBuffer != null && this.inputBuffer.length() > 0) {
            updatePointsForCount(this.inputBuffer.length());
            if (this.inputBuffer.length() == 4) {
                notifyPasswordComplete();
            }
        }
    }

    private void startNewInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearInput();
        if (this.listener != null) {
            this.listener.onInputStart();
        }
    }

    private void notifyPasswordComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.onInputComplete(this.inputBuffer.toString());
        }
    }

    private void updatePointsForCount(int count) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, 34097,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Counts outside 0..4 leave the dots unchanged. Count 0 also empties the buffer through
        // clearInput.
        switch (count) {
            case 0:
                clearInput();
                break;
            case 1:
                setPointStates(true, false, false, false);
                break;
            case 2:
                setPointStates(true, true, false, false);
                break;
            case 3:
                setPointStates(true, true, true, false);
                break;
            case 4:
                setPointStates(true, true, true, true);
                break;
        }
    }

    public void setPointsVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34098,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.pointContainer == null) {
            return;
        }
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. INVISIBLE keeps the container's space, so
        // the layout does not shift.
        this.pointContainer.setVisibility(visible ? 0 : 4);
    }

    public void clearInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resetting the length keeps the same buffer object. Callers read inputBuffer without a
        // null check.
        this.inputBuffer.setLength(0);
        this.pointText1.setSelected(false);
        this.pointText2.setSelected(false);
        this.pointText3.setSelected(false);
        this.pointText4.setSelected(false);
    }

    public void shakePoints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.inputLocked = true;
        AnimatorSet shakeAnimator = new AnimatorSet();
        // Offsets in pixels that swing from ±20 down to ±3 and end at 0, so the dots come to rest
        // at their original position.
        ObjectAnimator anim1 = LauncherAnimUtils.createAnimator(this.pointContainer, TRANSLATION_X, 0.0f, 20.0f, -20.0f, 20.0f, -20.0f, 10.0f, -10.0f, 5.0f, -5.0f, 3.0f, -3.0f, 0.0f);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.play(anim1);
        shakeAnimator.setDuration(600L);
        shakeAnimator.start();
        // The listener is added after start(). It still receives onAnimationEnd because the end is
        // reported on a later frame, and that callback unlocks taps and clears the input.
        shakeAnimator.addListener(new Animator.AnimatorListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33662,
                        new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                PasswordRelative.this.inputLocked = false;
                PasswordRelative.this.clearInput();
            }
        });
    }

    private void setPointStates(boolean first, boolean second, boolean third, boolean fourth) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(first ? (byte) 1 : 0), Byte.valueOf(second ? (byte) 1 : 0), Byte.valueOf(third ? (byte) 1 : 0), Byte.valueOf(fourth ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34101,
                new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.pointText1.setSelected(first);
        this.pointText2.setSelected(second);
        this.pointText3.setSelected(third);
        this.pointText4.setSelected(fourth);
    }

    public void setOnPassInputLinstener(OnPassInputListener listener) {
        this.listener = listener;
    }

    /**
     * Abstract class with empty defaults, so callers override only the callbacks they need.
     */
    public abstract static class OnPassInputListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onInputStart() {
        }

        public void onInputComplete(String inputText) {
        }
    }
}
