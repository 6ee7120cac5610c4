package com.selritec.scanner.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlenix.utils.TypefaceLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义控件：数字动画文本视图
 * 功能：展示数字滚动动画效果，支持自定义动画时长和数字格式
 */
public class DcTextNumView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 动画持续时间（毫秒）
    private long duration = 1500;
    // 数字值动画器
    private ValueAnimator animator;
    // 当前显示的数字值
    private float currentValue;
    // 数字格式字符串
    private String format = "%1$01.0f";

    /**
     * 构造函数
     * @param context 上下文对象
     * @param attributeSet 属性集
     */
    public DcTextNumView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // If the font fails to load or is missing, the default typeface is kept.
        setFontFromAsset(context, "Turbo_big_text.ttf");
    }

    /**
     * 设置动画持续时间
     * @param duration 持续时间（毫秒）
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 执行数字动画
     * @param number 目标数值
     * @param format 数字格式
     */
    public void animateNumber(float number, String format) {
        if (PatchProxy.proxy(new Object[]{new Float(number), format}, this, changeQuickRedirect, false, 45068, new Class[]{Float.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        
        // 设置数字格式，默认使用整数格式
        if (TextUtils.isEmpty(format)) {
            // The default shows whole numbers; for example, 12.6 is shown as "13".
            this.format = "%1$01.0f";
        } else {
            this.format = format;
        }
        
        // 取消之前的动画
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        
        // 创建从当前值到目标值的动画
        this.animator = ValueAnimator.ofFloat(new float[]{this.currentValue, number});
        
        // 添加动画更新监听器
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 45099, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 获取动画当前值并显示
                DcTextNumView.this.setNumber(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        
        // 设置动画时长
        this.animator.setDuration(this.duration);
        // 设置动画加速度
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // 启动动画
        this.animator.start();
    }

    /**
     * 当View从窗口分离时调用
     * 用于清理动画资源
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        
        // 如果动画器存在，则取消动画
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    /**
     * 设置数字值并更新显示
     * @param number 要显示的数字
     */
    public void setNumber(float number) {
        if (PatchProxy.proxy(new Object[]{new Float(number)}, this, changeQuickRedirect, false, 45070, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        // 更新当前值
        this.currentValue = number;
        
        // 格式化显示数字并移除不必要的小数点
        setText(String.format(this.format, new Object[]{Float.valueOf(number)}).replace("%1$01.1f".equals(this.format) ? ".0" : "", ""));
    }

    /**
     * 设置格式化后的数字值
     * @param number 要显示的数字
     * @param format 数字格式
     */
    public void setFormattedNumber(float number, String format) {
        if (PatchProxy.proxy(new Object[]{new Float(number), format}, this, changeQuickRedirect, false, 45071, new Class[]{Float.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 更新当前值
        this.currentValue = number;
        // 格式化显示数字
        setText(String.format(format, new Object[]{Float.valueOf(number)}));
    }

    /**
     * 从asset目录加载字体
     * @param context 上下文对象
     * @param fontFileName 字体文件名
     */
    public void setFontFromAsset(Context context, String fontFileName) {
        if (PatchProxy.proxy(new Object[]{context, fontFileName}, this, changeQuickRedirect, false, 45072, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 检查字体文件名是否有效
        if (TextUtils.isEmpty(fontFileName)) {
            return;
        }

        // 从asset目录加载字体
        Typeface typefaceFromAsset = TypefaceLoader.getTypefaceFromAsset(context, fontFileName);
        // 检查字体加载是否成功
        if (typefaceFromAsset == null) {
            return;
        }
        // 设置字体
        setTypeface(typefaceFromAsset);
    }
}
