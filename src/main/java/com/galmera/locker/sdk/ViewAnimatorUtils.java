package com.galmera.locker.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;

/**
 * ClassName: ViewAnimatorUtils <br>
 * Description: 视图动画工具类2 <br>
 */

public class ViewAnimatorUtils {

    /**
     * 显示、隐藏视图
     *
     * @param v              指定view
     * @param show           是否显示
     * @param durationMillis 动画时间
     * @param fromAlpha      开始透明度
     * @param toAlpha        结束透明度
     */
    public static void showFade(final View v, final boolean show, long durationMillis, float fromAlpha, float toAlpha) {
        if (v == null) {
            return;
        }
        AnimatorSet aniSet = new AnimatorSet();//AnimationSet动画集
        ObjectAnimator alpha;
        if (show) {
            v.setVisibility(View.VISIBLE);
            //α动画
            alpha = ObjectAnimator.ofFloat(v, View.ALPHA, fromAlpha, toAlpha);
        } else {
            alpha = ObjectAnimator.ofFloat(v, View.ALPHA, fromAlpha, toAlpha);
        }
        alpha.setDuration(durationMillis);
        aniSet.playTogether(alpha);
        aniSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        });
        aniSet.start();
    }

    /**
     * 晃动效果
     *
     * @param v            指定view
     * @param propertyName 平移属性（TRANSLATION_X 或 TRANSLATION_Y）
     * @param value        平移距离
     */
    public static void slideTranslation(final View v, final Property propertyName, final int value) {
        if (v == null) {
            return;
        }
        if (propertyName == View.TRANSLATION_X) {
            ObjectAnimator ob = ObjectAnimator.ofFloat(v, propertyName, 0, value);
            ob.setDuration(400);
            //周期会在容器中播放设定的次数
            ob.setInterpolator(new CycleInterpolator(1.5f));
            ob.start();
        } else if (propertyName == View.TRANSLATION_Y) {
            ObjectAnimator ob = ObjectAnimator.ofFloat(v, propertyName, 0, value);
            ob.setDuration(200);
            ob.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    //bounce 弹跳
                    ObjectAnimator ob = ObjectAnimator.ofFloat(v, propertyName, value, 0);
                    ob.setDuration(600);
                    ob.setInterpolator(new BounceInterpolator());
                    ob.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                    ob.start();
                }
            });
            ob.start();
        }
    }

    /**
     * 显示、隐藏视图
     *
     * @param v              指定view
     * @param show           是否显示
     * @param durationMillis 动画时间
     * @param listener       动画监听
     */
    public static void showFadeWithListener(final View v, final boolean show, long durationMillis, float fromAlpha, float toAlpha, final Animator.AnimatorListener listener) {
        if (v == null) {
            return;
        }
        AnimatorSet aniSet = new AnimatorSet();//AnimationSet动画集
        ObjectAnimator alpha;
        if (show) {
            v.setVisibility(View.VISIBLE);
            //α动画
            alpha = ObjectAnimator.ofFloat(v, View.ALPHA, fromAlpha, toAlpha);
        } else {
            alpha = ObjectAnimator.ofFloat(v, View.ALPHA, fromAlpha, toAlpha);
        }
        alpha.setDuration(durationMillis);
        aniSet.playTogether(alpha);
        aniSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    v.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        aniSet.start();
    }

}
