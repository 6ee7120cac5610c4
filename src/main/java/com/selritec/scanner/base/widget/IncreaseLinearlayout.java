package com.selritec.scanner.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// 自定义递增线性布局，用于显示和动画展示垃圾文件大小数值
public class IncreaseLinearlayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 标记扫描是否已完成
    private boolean isFinished = false;

    // 标题文本视图，显示文件大小的数值部分
    private TextView titleView;

    // 单位文本视图，显示文件大小的单位部分(如MB、GB等)
    private TextView unitView;

    // 目标文件大小值
    private long targetSize = 0;

    // 当前显示的文件大小值
    private long displaySize = 0;

    public void setmDisplaySize(long displaySize) {
        this.displaySize = displaySize;
    }

    // 待处理的文件大小值
    private long pendingSize = 0;

    // 标记是否处于等待状态
    private boolean isWaiting = true;

    // 动画开始时间戳
    private long startTime = 0;

    // 处理UI更新的Handler
    private final Handler updateHandler = new Handler(Looper.getMainLooper()) {
        // All messages run on the main thread. 100 is one animation step; 101 adds an increment
        // and makes sure the step loop is running.
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 45089, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }

            switch (msg.what) {
                case 100:// 动画步进消息
                    animateStep();
                    break;
                case 101:// 更新目标值消息
                    // 更新目标值（如果扫描未完成）
                    if (msg.obj != null && !isFinished) {
                        targetSize = targetSize + (Long) msg.obj;
                    }

                    // Keeps a single step loop, so steps are never scheduled twice in parallel.
                    if (!hasMessages(100)) {
                        sendEmptyMessage(100);
                    }
                    break;
            }
        }
    };

    // 动画步进除数，控制增长速度
    private int divisor = 20;

    // 分离窗口时动画是否仍在进行，重新附加时据此恢复
    private boolean resumeOnAttach = false;

    // 大小变化监听器
    private SizeChangeListener sizeChangeListener = null;

    // 大小变化监听器接口
    public interface SizeChangeListener {
        void onValueReached(long value);
    }

    // 构造函数，接受上下文和属性集
    public IncreaseLinearlayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 初始化视图
        initViews(context);
    }

    // 带默认样式的构造函数
    public IncreaseLinearlayout(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        // 初始化视图
        initViews(context);
    }

    // 初始化视图
    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45100, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // 加载布局
        View view = inflate(context, R.layout.layout_increase_linearlayout, this);

        // 获取标题视图
        this.titleView = (TextView) view.findViewById(R.id.junk_amount_title);

        // 获取单位视图
        this.unitView = (TextView) view.findViewById(R.id.junk_amount_unit);
    }

    // 设置目标大小
    public void setTargetSize(long target) {
        if (PatchProxy.proxy(new Object[]{new Long(target)}, this, changeQuickRedirect, false, 45101, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 设置等待状态为false
        this.isWaiting = false;

        // 更新目标值（只在目标值大于0或为-10011时处理）
        if (target > 0 || target == -10011) {

            // While an increment is still queued, new ones are dropped rather than merged.
            if (this.updateHandler != null && !this.updateHandler.hasMessages(101)) {

                // 对于特殊值-10011，将其转换为0
                if (target == -10011) {
                    target = 0;
                }

                // 发送更新消息
                Message msg = this.updateHandler.obtainMessage(101, Long.valueOf(target));

                // The 30 ms delay groups rapid calls: only the first one in the window is applied.
                this.updateHandler.sendMessageDelayed(msg, 30L);
            }
        }
    }

    // 动画步进方法
    public void animateStep() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45102, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 记录动画开始时间
        if (this.startTime <= 0) {
            this.startTime = SystemClock.elapsedRealtime();
        }

        // 分割当前显示的文件大小为数值和单位
        String[] splitSizeParts = StorageUtils.splitSizeParts(this.displaySize);

        // 更新标题和单位
        setTitle(splitSizeParts[0]);
        setUnit(splitSizeParts[1]);

        // 计算差值
        long value = this.targetSize - this.displaySize;

        // 如果扫描已完成且当前值等于待处理值
        if (this.isFinished && this.displaySize == this.pendingSize) {
            // 如果有监听器，通知动画完成
            if (this.sizeChangeListener != null) {
                this.sizeChangeListener.onValueReached(this.pendingSize);
                return;
            }
        }

        // 如果当前值小于或等于目标值
        if (this.displaySize <= this.targetSize) {

            // 增加当前值（按步长）
            this.displaySize += calcStep(value);

            // 如果有更新Handler，继续发送动画消息
            if (this.updateHandler != null) {
                this.updateHandler.sendEmptyMessageDelayed(100, 50);
                return;
            }
            return;
        }

        // 如果当前值不等于目标值，直接设置为目标值
        if (this.displaySize != this.targetSize) {
            this.displaySize = this.targetSize;
            if (this.updateHandler != null) {
                this.updateHandler.sendEmptyMessage(100);
            }
        }
    }

    // 调整大小方法
    public void setResize(long resize) {
        if (PatchProxy.proxy(new Object[]{new Long(resize)}, this, changeQuickRedirect, false, 45103, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 累加调整值到待处理值
        this.pendingSize += resize;

        // 如果有更新Handler，移除旧的更新消息
        if (this.updateHandler != null) {
            // Discards a queued setTargetSize increment, because the target is raised from
            // pendingSize instead.
            this.updateHandler.removeMessages(101);
        }

        // 如果当前目标值小于待处理值，更新目标值
        if (this.targetSize < this.pendingSize) {
            this.targetSize = this.pendingSize;
        }

        // 如果不在等待状态，立即发送更新消息
        if (!this.isWaiting) {
            this.updateHandler.obtainMessage(101).sendToTarget();
        }
    }

    // 计算动画步长
    private long calcStep(long change) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(change)}, this, changeQuickRedirect, false, 45104, new Class[]{Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // 如果变化值小于100KB(1024*100)，直接返回全部变化值
        if (Math.abs(change) < 102400L) {
            return change;
        }

        // 否则按除数分割变化值
        return change / this.divisor;
    }

    // 完成动画
    public void finishAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45105, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 计算动画持续时间
        long time = (this.startTime > 0 ? SystemClock.elapsedRealtime() - this.startTime : 0L);

        // 标记扫描已完成
        this.isFinished = true;

        // 将目标值设置为待处理值
        this.targetSize = this.pendingSize;

        // 根据动画持续时间调整除数
        if (time > 2000) {
            this.divisor = 5;
        } else {
            this.divisor = 2;
        }

        // 如果当前仍在等待状态，立即发送更新消息
        if (this.isWaiting) {
            this.updateHandler.obtainMessage(101).sendToTarget();
        }
    }

    // 设置标题文字大小
    public void setTitleSize(float size) {
        if (PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 45106, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 如果标题视图存在，设置文字大小
        if (this.titleView != null) {
            this.titleView.setTextSize(size);
        }
    }

    // 设置标题文字颜色
    public void setTitleColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 45107, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 如果标题视图存在，设置文字颜色
        if (this.titleView != null) {
            this.titleView.setTextColor(color);
        }
    }

    // 设置单位文字颜色
    public void setUnitColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 45108, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 如果单位视图存在，设置文字颜色
        if (this.unitView != null) {
            this.unitView.setTextColor(color);
        }
    }

    // 设置单位文字大小
    public void setUnitSize(float size) {
        if (PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 45109, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 如果单位视图存在，设置文字大小
        if (this.unitView != null) {
            this.unitView.setTextSize(size);
        }
    }

    // 设置标题文字
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 45110, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果标题视图存在，设置文字
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    // 设置单位文字
    public void setUnit(String unit) {
        if (PatchProxy.proxy(new Object[]{unit}, this, changeQuickRedirect, false, 45111, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果单位视图存在，设置文字
        if (this.unitView != null) {
            this.unitView.setText(unit);
        }
    }

    // 设置大小变化监听器
    public void setSizeChangeListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    // 附加到窗口时恢复之前停止的动画
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.resumeOnAttach) {
            this.resumeOnAttach = false;
            if (!this.updateHandler.hasMessages(100)) {
                this.updateHandler.sendEmptyMessage(100);
            }
        }
    }

    // 从窗口分离时停止动画消息
    @Override
    protected void onDetachedFromWindow() {
        this.resumeOnAttach = this.updateHandler.hasMessages(100) || this.updateHandler.hasMessages(101);
        this.updateHandler.removeMessages(100);
        this.updateHandler.removeMessages(101);
        super.onDetachedFromWindow();
    }
}
