package org.brilaria.xiaoman.runtime.entrance

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import org.brilaria.xiaoman.runtime.AdInitializer
import org.brilaria.xiaoman.runtime.CachedInitializer
import org.brilaria.xiaoman.runtime.ImageUtils
import org.brilaria.xiaoman.runtime.Logger
import org.brilaria.xiaoman.runtime.R
import org.brilaria.xiaoman.runtime.StatsReporter

/**
 * Shows one floating image entrance over an activity: initialize, fetch material, then load the
 * image and size it to fit within width by height.
 */
class FloatEntrance(
    private val activity: Activity,
    private val entranceName: String?,
    private val placeId: String?,
    private val width: Float,
    private val height: Float,
    private val onFloatingViewClick: () -> Unit,
    private val onFloatingViewLoaded: (placeMateId: String, materialId: String) -> Unit
) {

    private val controllerLazy by lazy { FloatingOverlay(activity) }

    private val controller: FloatingOverlay get() = controllerLazy

    private var floatingView: FloatingView? = null

    private fun createFloatingView(imageUrl: String, placeMateId: String, materialId: String): FloatingView? {
        return FloatingView.Companion().create(activity, width.toInt(), height.toInt(), object : (ImageView) -> Unit {
            override fun invoke(floatView: ImageView) {
                ImageUtils.loadImage(
                    activity, imageUrl, R.drawable.default_floating,
                    { }, { },
                    floatView, object : (ImageView, Drawable) -> Unit {
                        override fun invoke(view: ImageView, resource: Drawable) {
                            // The image loads asynchronously, so the activity may be gone by now;
                            // resizing or reporting a load for a dead activity is skipped.
                            if (activity.isDestroyed) return
                            Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/[addToActivity]/[fetchMaterial]/onSuccess(imageUrl: $imageUrl, placeMateId: $placeMateId, materialId: $materialId)/[loadImage]onResourceReady(resource: $resource)", null)
                            val floatWidth = resource.intrinsicWidth
                            val floatHeight = resource.intrinsicHeight
                            // 根据宽高限制对图片进行缩放
                            val newSize = ImageUtils.fitSize(floatWidth.toFloat(), floatHeight.toFloat(), width, height)
                            // 更新图片显示大小
                            with(view.layoutParams as ViewGroup.LayoutParams) {
                                // The fitted size is floating point; toInt truncates, e.g. 120.7
                                // becomes 120.
                                this.width = newSize.width.toInt()
                                this.height = newSize.height.toInt()
                                view.layoutParams = this
                            }
                            // Called only after the image is ready and resized, not when the view
                            // is added, so a failed image load never reports a loaded material.
                            onFloatingViewLoaded(placeMateId, materialId)
                        }
                    })
            }
        }).apply {
            // Keeps the latest created view; each successful fetch replaces the reference.
            this@FloatEntrance.floatingView = this
        }
    }

    private fun addToActivity(layoutParamsApply: (FrameLayout.LayoutParams) -> Unit) {
        Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/show)", null)
        // Checked again after the initializer callback, since initialization may finish after the
        // activity is destroyed.
        if (activity.isDestroyed) return
        MaterialTracker.INSTANCE.loadMaterialData2(
            entranceName,
            placeId,
            { imageUrl: String, placeMateId: String, materialId: String ->
                if (activity.isDestroyed) return@loadMaterialData2
                Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/[addToActivity]/[fetchMaterial]/onSuccess(imageUrl: $imageUrl, placeMateId: $placeMateId, materialId: $materialId)", null)
                controller.addFloatingView(
                    createFloatingView(imageUrl, placeMateId, materialId),
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply(layoutParamsApply)
                ) {
                    Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/[addToActivity]/[fetchMaterial]/onSuccess(imageUrl: $imageUrl, placeMateId: $placeMateId, materialId: $materialId)/onFloatClick", null)
                    // The click event is sent immediately, before the click is reported to the
                    // tracker and before the caller's handler runs.
                    StatsReporter.sendEventImmediately("feibiao", placeId)
                    MaterialTracker.INSTANCE.reportClick(entranceName, placeId, placeMateId, materialId)
                    onFloatingViewClick.invoke()
                }
            },
            { code: String, errMsg: String ->
                Logger.DEFAULT.logWarn("[FloatEntrance($entranceName, placeId: $placeId)]/[addToActivity]/[fetchMaterial]/onFailure(code: $code, errMsg: $errMsg)", null)
            })
    }

    fun show(layoutParamsApply: (FrameLayout.LayoutParams) -> Unit) {
        if (activity.isDestroyed) return
        // Material is only fetched after the shared initializer completes; on failure nothing is
        // shown, and only a debug line is logged.
        CachedInitializer.Companion().getOrCreate(AdInitializer.COMPANION.initializer).initialize(
            activity.application,
            {
                Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/init/onComplete)", null)
                addToActivity(layoutParamsApply)
            },
            {
                Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/init/onFailure)", null)
            }
        )
    }
}
