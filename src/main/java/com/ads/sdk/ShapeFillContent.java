package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 形状填充内容类，实现了Renderable、CacheCleanable和AnimationListener接口。
 * 该类负责处理形状填充的各项属性，包括颜色渐变、透明度、起始点和结束点等。
 */
public class ShapeFillContent implements Renderable, CacheCleanable, BaseKeyframeAnimation.AnimationListener {
    // 滤镜颜色动画
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    // 渐变颜色覆盖动画
    private CallbackAnimation colorStops;
    // 线性渐变缓存
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    // 径向渐变缓存
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    // 矩阵
    private final Matrix matrix = new Matrix();
    // 路径
    private final Path path = new Path();
    // 绘图工具
    private final Paint paint = new CustomPaint(Paint.ANTI_ALIAS_FLAG);
    // 边界
    private final RectF pathBounds = new RectF();
    // 路径内容列表
    private final List<PathContent> pathContents = new ArrayList<>();
    // 所属图层
    private final BaseLayer2 layer;
    // 渐变类型
    private final GradientType gradientType;
    // 不透明度动画
    private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    // 起始点动画
    private final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    // 结束点动画
    private final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
    // 颜色渐变动画
    private final BaseKeyframeAnimation<GradientColors, GradientColors> gradientColorAnimation;
    // 渐变缓存步数
    private final int cacheSteps;
    // 内容名称
    private final String contentName;
    // 是否隐藏
    private final boolean hidden;
    // Lottie绘制对象
    private final LottieDrawable lottieDrawable;

    /**
     * 构造函数，初始化形状填充内容类。
     *
     * @param lottieDrawable Lottie绘制对象
     * @param layer          所属图层
     * @param shapeFill      形状填充属性
     */
    public ShapeFillContent(LottieDrawable lottieDrawable, BaseLayer2 layer, ShapeFill shapeFill) {
        this.layer = layer;
        contentName = shapeFill.getName();
        hidden = shapeFill.isHidden();
        this.lottieDrawable = lottieDrawable;
        gradientType = shapeFill.getColor();
        path.setFillType(shapeFill.getFillType());
        // Truncated toward zero, so for example 96 / 32 gives 3 cache steps. Any value below 32
        // gives 0 steps, every key in getGradientHash then rounds to 0, and the hash is always 17.
        cacheSteps = (int) (lottieDrawable.t().e() / 32f);
        gradientColorAnimation = shapeFill.getGradientColor().a();
        gradientColorAnimation.a(this);
        layer.a(gradientColorAnimation);
        // The opacity animation comes from getGradientPosition(). drawWithMatrix reads its value
        // as a 0 to 100 percentage.
        opacityAnimation = shapeFill.getGradientPosition().a();
        opacityAnimation.a(this);
        layer.a(opacityAnimation);
        startPointAnimation = shapeFill.getStartValue().a();
        startPointAnimation.a(this);
        layer.a(startPointAnimation);
        endPointAnimation = shapeFill.getEndValue().a();
        endPointAnimation.a(this);
        layer.a(endPointAnimation);
    }

    // region 动画监听相关方法
    /**
     * 动画变化时的回调方法。
     * 当动画变化时，调用lottieDrawable的invalidateSelf()方法重新绘制。
     */
    @Override
    public void onAnimationChanged() {
        lottieDrawable.invalidateSelf();
    }
    // endregion

    // region Content相关方法
    /**
     * 设置内容。
     * 将newContents中的PathContent添加到pathContents列表中。
     *
     * @param contents 当前的内容列表
     * @param newContents 新的内容列表
     */
    @Override
    public void setContents(List<Content> contents, List<Content> newContents) {
        for (int i = 0; i < newContents.size(); i++) {
            Content content = newContents.get(i);
            if (content instanceof PathContent) {
                // Only PathContent entries are kept. The list is appended to and never cleared, so
                // repeated calls accumulate entries.
                pathContents.add((PathContent) content);
            }
        }
    }
    // endregion

    // region Renderable相关方法
    /**
     * 使用给定的矩阵绘制形状填充内容。
     *
     * @param canvas 画布
     * @param matrix 绘制矩阵
     * @param parentAlpha 父元素的不透明度
     */
    @Override
    public void drawWithMatrix(Canvas canvas, Matrix matrix, int parentAlpha) {
        // A hidden fill draws nothing at all.
        if (hidden) {
            return;
        }
        L.c("GradientFillContent#draw");
        // The path is rebuilt from scratch each call; without the reset, paths from earlier frames
        // would accumulate.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).e(), matrix);
        }
        path.computeBounds(pathBounds, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }

        // Gradient coordinates go through the same matrix as the path points, so cached shaders
        // get their local matrix set again on every draw.
        this.matrix.set(matrix);
        shader.setLocalMatrix(this.matrix);
        paint.setShader(shader);

        // 设置滤镜颜色
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.g());
        }

        // 计算透明度
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.g()) / 100f * 255);
        // The opacity value is treated as a percentage scaled by parentAlpha; for example,
        // parentAlpha 255 and opacity 50 give 127. The result is passed with bounds 0 and 255
        // before it reaches the paint.
        paint.setAlpha(KeyPathResolver.a(alpha, 0, 255));

        canvas.drawPath(path, paint);
        L.d("GradientFillContent#draw");
    }

    /**
     * 映射路径到边界（BoundingBox）。
     *
     * @param rect 边界矩形
     * @param matrix 转换矩阵
     * @param applyStrokeWidth 附加标志，此处未使用
     */
    @Override
    public void mapRect(RectF rect, Matrix matrix, boolean applyStrokeWidth) {
        // This reuses the same path field as drawWithMatrix, so each call overwrites what the
        // other built. applyStrokeWidth has no effect.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).e(), matrix);
        }
        path.computeBounds(rect, false);

        // 边界向外扩展1个像素
        float ptOutset = 1f;
        // The bounds are widened by one pixel on every side.
        rect.set(rect.left - ptOutset, rect.top - ptOutset, rect.right + ptOutset, rect.bottom + ptOutset);
    }
    // endregion

    // region 名称与渐变创建相关方法
    /**
     * 获取形状填充的名称。
     *
     * @return 形状填充的名称
     */
    @Override
    public String getName() {
        return contentName;
    }

    /**
     * 根据属性创建线性渐变。
     *
     * @return 线性渐变的Shader对象
     */
    private LinearGradient createLinearGradient() {
        int gradientHash = getGradientHash();
        LongSparseArray<LinearGradient> cache = linearGradientCache;
        // The int hash widens to the long key. A hit returns the shader built earlier for the same
        // key without reading the current points or colors.
        LinearGradient gradient = cache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.g();
        PointF endPoint = endPointAnimation.g();
        GradientColors gradientColor = gradientColorAnimation.g();
        int[] colors = mapColorStops(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    /**
     * 根据属性创建径向渐变。
     *
     * @return 径向渐变的Shader对象
     */
    private RadialGradient createRadialGradient() {
        int gradientHash = getGradientHash();
        LongSparseArray<RadialGradient> cache = radialGradientCache;
        RadialGradient gradient = cache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.g();
        PointF endPoint = endPointAnimation.g();
        GradientColors gradientColor = gradientColorAnimation.g();
        int[] colors = mapColorStops(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the start-to-end distance; for example, start (0,0) and end (3,4) give 5.
        float radius = (float) Math.hypot(x1 - x0, y1 - y0);
        // RadialGradient rejects a radius that is not positive, so equal start and end points are
        // bumped to a tiny radius instead of throwing.
        if (radius <= 0) {
            radius = 0.001f;
        }
        gradient = new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    /**
     * 获取渐变的哈希值，用作渐变缓存的键。
     */
    private int getGradientHash() {
        // The cache key quantizes h() of each animation into cacheSteps buckets. Each non-zero
        // bucket multiplies the seed 17 by 31 times the bucket; for example, buckets 2, 3 and 0
        // give 17 * 62 * 93 = 98022. A zero bucket leaves the hash unchanged.
        int startPoint = Math.round(startPointAnimation.h() * cacheSteps);
        int endPoint = Math.round(endPointAnimation.h() * cacheSteps);
        int gradientColor = Math.round(gradientColorAnimation.h() * cacheSteps);
        int hash = 17;
        if (startPoint != 0) {
            hash *= 31 * startPoint;
        }
        if (endPoint != 0) {
            hash *= 31 * endPoint;
        }
        if (gradientColor != 0) {
            hash *= 31 * gradientColor;
        }
        return hash;
    }

    /**
     * 若设置了渐变颜色覆盖回调，则用其颜色替换渐变颜色。
     */
    private int[] mapColorStops(int[] colors) {
        if (colorStops != null) {
            Integer[] stops = (Integer[]) colorStops.g();
            // The callback value must be an Integer[] with no null elements, or the cast or
            // unboxing throws. With an equal length, the stops overwrite the passed array in
            // place.
            if (colors.length == stops.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = stops[i];
                }
                return colors;
            }
            // With a different length, a new array sized to the stops replaces the colors. The
            // positions array is not resized here.
            colors = new int[stops.length];
            for (int i = 0; i < stops.length; i++) {
                colors[i] = stops[i];
            }
        }
        return colors;
    }
    // endregion

    // region CacheCleanable相关方法
    /**
     * 解析关键路径元素。
     *
     * @param keyPath 关键路径
     * @param depth 嵌套深度
     * @param accumulator 解析结果列表
     * @param currentPartialKeyPath 当前的部分关键路径
     */
    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathResolver.a(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * 添加值回调。
     *
     * @param property 属性标识符
     * @param callback 回调接口
     * @param <T> 属性类型
     */
    @Override
    public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
        // Only the three properties compared here are handled; any other property is ignored.
        if (property == LottieProperty.d) {
            opacityAnimation.a((ValueCallback2<Integer>) callback);
        } else if (property == LottieProperty.B) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackAnimation(callback);
                colorFilterAnimation.a(this);
                layer.a(colorFilterAnimation);
            }
        } else if (property == LottieProperty.C) {
            // A null callback for this property takes the existing stops animation back out of the
            // layer before dropping it.
            if (callback == null) {
                if (colorStops != null) {
                    layer.b(colorStops);
                }
                colorStops = null;
            } else {
                colorStops = new CallbackAnimation(callback);
                colorStops.a(this);
                layer.a(colorStops);
            }
        }
    }
    // endregion
}
