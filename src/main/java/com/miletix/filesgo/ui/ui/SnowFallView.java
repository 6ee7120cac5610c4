package com.miletix.filesgo.ui.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

/**
 * From its first draw, drops ten flake bitmaps down the view once, each with a random size, alpha
 * and delay, and calls the callback after all have finished.
 */
public class SnowFallView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 雪花图片
    private Bitmap flakeBitmap = null;
    // 雪花落下的效果是否在运行
    private boolean running = true;
    boolean paused = false;
    // 雪花的缩放系数数组
    private final float[] flakeScales = new float[10];
    //雪花飘落持续的时间
    private final long[] flakeDurations = new long[10];
    // 缓存每一朵雪花透明度的数组
    private final float[] flakeAlphas = new float[10];
    // 雪花执行飘落动画的延时时间
    private final long[] flakeDelays = new long[10];
    //雪花的x坐标数组
    private final int[] flakeXPositions = new int[10];
    // 雪花的矩阵数组
    private final Matrix[] flakeMatrices = new Matrix[10];
    //雪花的画笔数组
    private final Paint[] flakePaints = new Paint[10];
    //雪花的属性动画数组
    private final ValueAnimator[] flakeAnimators = new ValueAnimator[10];

    //雪花动画执行结束的回调监听器
    private FinishCallback callback;
    //用于产生随机数的Random对象
    private Random random = null;
    //判断雪花的动画是否需要初始化
    private boolean needsInit = true;

    public SnowFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        random = new Random();
        flakeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.snow_flake);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39870, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        //获取当前View的宽高
        int width = getWidth();
        int height = getHeight();
        //如果一开始 needsInit 是true，并且正在执行雪花的落下效果
        if (needsInit && running) {
            //雪花的间隔
            int flakeGap = width / 11;
            //初始化雪花的默认属性
            for (int i = 0; i < 10; i++) {
                //产生随机的雪花缩放系数
                float scale = random.nextFloat();
                //将雪花的缩放系数定义为 [0.3, 1] 之间的随机小数
                flakeScales[i] = (scale * 0.7f) + 0.3f;
                //根据雪花的缩放系数计算雪花的透明度，范围是[0.2, 1]之间的小数
                flakeAlphas[i] = (scale * 0.8f) + 0.2f;
                //雪花的延时执行时间，范围是[0ms, 1750]
                flakeDelays[i] = (long) (1750 * scale);
                //雪花飘落动画执行的时间
                flakeDurations[i] = 3500;
                //雪花左边的x坐标位置
                flakeXPositions[i] = i * flakeGap;
                //如果雪花的Matrix对象为null，则重新new一个
                if (flakeMatrices[i] == null) {
                    flakeMatrices[i] = new Matrix();
                }
                //如果雪花的画笔对象为null，则重新new一个
                if (flakePaints[i] == null) {
                    flakePaints[i] = new Paint();
                    //设置画笔的透明度
                    flakePaints[i].setAlpha((int) (flakeAlphas[i] * 255));
                }
                //重置雪花的Matrix对象
                flakeMatrices[i].reset();
                //设置雪花Matrix对象的缩放系数
                flakeMatrices[i].setScale(flakeScales[i], flakeScales[i]);
                //定义雪花属性动画的起点坐标和终点位置
                flakeAnimators[i] = ValueAnimator.ofInt(0, height);
                //设置雪花飘落动画执行的时间
                flakeAnimators[i].setDuration(flakeDurations[i]);
                //设置雪花飘落动画的延时执行时间
                flakeAnimators[i].setStartDelay(flakeDelays[i]);
                //开启雪花的属性动画
                flakeAnimators[i].start();
            }
            needsInit = false;
        }
        //如果雪花飘落的动画正在执行
        if (running) {
            //标志所有雪花是否执行的变量
            boolean isFinished = false;
            for (int i = 0; i < 10; i++) {
                //如果当前的雪花动画已经开启了
                if (flakeAnimators[i].isStarted()) {
                    //如果当前的雪花动画正在执行，就绘制雪花
                    if (flakeAnimators[i].isRunning()) {
                        int y = (Integer) flakeAnimators[i].getAnimatedValue();
                        //如果还需要绘制雪花，直接绘制就可以了
                        canvas.save();
                        canvas.translate(flakeXPositions[i], y);
                        canvas.drawBitmap(flakeBitmap, flakeMatrices[i], flakePaints[i]);
                        canvas.restore();
                    }
                    // isFinished stays true while any animator is started, including while it is
                    // still in its start delay.
                    isFinished = true;
                }
            }
            //如果已经执行完所有雪花的落下动画，就恢复 running 为false状态
            if (!isFinished) {
                running = false;
                //并回调执行结束的监听器
                if (callback != null) {
                    callback.onFinish();
                }
            } else {//如果还有雪花在执行动画，就直接重绘View
                // Drawing is driven by invalidate from onDraw itself; the animators have no update
                // listeners.
                invalidate();
            }
        }
    }

    public void setCallback(FinishCallback callback) {
        this.callback = callback;
    }

    public interface FinishCallback {
        void onFinish();
    }
}
