package com.ads.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.LauncherAnimUtils;
import com.syvidor.applock.R;
import com.syvidor.applock.utils.UiUtils;

/**
 * Dialog base class whose show and dismiss do not fail when the host activity has already gone.
 */
public class SafeDialog extends Dialog {
    protected Context context;

    public SafeDialog(Context context, int theme) {
        super(context, theme);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void show() {
        // The stored context is checked before showing; a dead activity means nothing is shown.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Any failure while dismissing is swallowed.
        try {
            super.dismiss();
        } catch (Throwable throwable) {
            // dismiss failures are ignored
        }
    }

    /**
     * 安全问题builder
     */
    public static abstract class SecurityQuestionBuilder implements View.OnClickListener {
        private SafeDialog dialog;
        private RelativeLayout mainLayout;
        private RelativeLayout secondLayout;
        private RelativeLayout correctLayout;
        private TextView titleView;
        private TextView questionView;
        private EditText answerEdit;
        private TextView errorView;
        private TextView cancelButton;
        private TextView confirmButton;

        private boolean shaking;
        protected Context context;

        private AnimatorSet animatorSet = null;
        
        /**
         * build() must be called before the setters or animations have any effect.
         */
        public SecurityQuestionBuilder(Context context) {
            this.context = context;
        }

        public SafeDialog build() {
            dialog = new SafeDialog(context, R.style.dialog);
            View view = View.inflate(context, R.layout.applock_security_question_dialog, null);

            mainLayout =  view.findViewById(R.id.security_dialog_main_layout);
            secondLayout =  view.findViewById(R.id.security_dialog_second_layout);
            correctLayout =  view.findViewById(R.id.security_dialog_correct_layout);
            titleView =  view.findViewById(R.id.security_dialog_title);
            questionView =  view.findViewById(R.id.security_question_textview);
            answerEdit =  view.findViewById(R.id.security_answer_edittext);
            errorView =  view.findViewById(R.id.error_textview);
            cancelButton =  view.findViewById(R.id.security_cancel_btn);
            confirmButton =  view.findViewById(R.id.security_confirm_btn);

            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);

            // Called before the content view is set, so subclasses can set up the views here but
            // the dialog is not shown yet.
            onSecurityPassed();

            dialog.setContentView(view);
            return dialog;
        }

        /**
         * 设置标题
         */
        public void setTitle(String title) {
            if(null != titleView){
                titleView.setText(title);
            }
        }

        /**
         * 设置安全问题
         */
        public void setQuestion(String question) {
            if(null != questionView){
                questionView.setText(question);
            }
        }

        public void setConfirmText(String text){
            if(null != confirmButton){
                confirmButton.setText(text);
            }
        }

        public void setCancelText(String text){
            if(null != cancelButton){
                cancelButton.setText(text);
            }
        }

        /**
         * 设置错误消息是否显示
         */
        public void setErrorVisible(boolean visible) {
            if(null != errorView){
                errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * 显示错误消息, 可选抖动
         */
        public void showError(String error, boolean shake) {
            if(null != errorView){
                errorView.setText(error);
                if(shake){
                    shakeError();
                }
            }
        }

        /**
         * 清除回答的内容
         */
        public void clearAnswer() {
            if(null != answerEdit){
                answerEdit.setText("");
            }
        }

        public View getAnswerView() {
            return answerEdit;
        }

        /**
         * 错误消息抖动
         */
        private void shakeError() {
            // A shake already running is not restarted; the flag clears only when the animation
            // ends.
            if(shaking) return;
            shaking = true;

            // Offsets in pixels shrinking from 20 to 0 over 600 ms, so the view ends back at its
            // resting position.
            ObjectAnimator alphaAnimator = LauncherAnimUtils.createAnimator(errorView, View.TRANSLATION_X, 0, 20, -20, 20, -20, 10, -10, 5, -5, 3, -3, 0);
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.setDuration(600);
            alphaAnimator.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shaking = false;
                }
            });
            alphaAnimator.start();

        }

        /**
         * Runs in order: fade out over 300 ms, switch to the correct layout, fade in over 700 ms,
         * then hold for 1200 ms before dismissing. That is 2200 ms in total.
         */
        public void playCorrectAnimation(final AnimationCallback callback, boolean animation) {
            ObjectAnimator alphaAnimator0 = LauncherAnimUtils.createAnimatorByName(mainLayout, "alpha", 1.0f, 0.0f);
            alphaAnimator0.setDuration(300);
            alphaAnimator0.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    titleView.setVisibility(View.GONE);
                    secondLayout.setVisibility(View.GONE);
                    correctLayout.setVisibility(View.VISIBLE);
                }
            });

            ObjectAnimator alphaAnimator1 = LauncherAnimUtils.createAnimatorByName(mainLayout, "alpha", 0.0f, 1.0f);
            alphaAnimator1.setDuration(700);

            // Alpha goes from 1 to 1, so this step is only a pause on screen.
            ObjectAnimator alphaAnimator = LauncherAnimUtils.createAnimatorByName(mainLayout, "alpha", 1.0f, 1.0f);
            alphaAnimator.setDuration(1200);

            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(alphaAnimator0, alphaAnimator1, alphaAnimator);
            // The dialog is dismissed and the callback runs only at the end of the set; a
            // cancelled set also ends and so reaches this listener.
            animatorSet.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    UiUtils.dismissDialog(dialog);
                    callback.onComplete();
                }
            });
            // Without animation the layouts are swapped, the dialog dismissed and the callback run
            // at once; the set is never started.
            if(animation){
                animatorSet.start();
            }else{
                titleView.setVisibility(View.GONE);
                secondLayout.setVisibility(View.GONE);
                correctLayout.setVisibility(View.VISIBLE);
                UiUtils.dismissDialog(dialog);
                callback.onComplete();
            }
        }
        
        /**
         * Calls the end listener, which dismisses the dialog and runs the callback.
         */
        public void cancelAnimation(){
            if(null != animatorSet) animatorSet.cancel();
        }

        public interface AnimationCallback {
            void onComplete();
        }

        public abstract void onSecurityPassed();

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.security_confirm_btn) {
                // The answer is passed exactly as typed, with no trimming, and the dialog is left
                // open for the subclass to decide.
                onConfirm(dialog, answerEdit.getText().toString());

            } else if (viewId == R.id.security_cancel_btn) {
                onCancel(dialog);
            }
        }

        public abstract void onConfirm(SafeDialog dialog, String answer);

        public abstract void onCancel(SafeDialog dialog);
    }
}
