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
        return FloatingView.create(activity, width.toInt(), height.toInt(), object : (ImageView) -> Unit {
            override fun invoke(floatView: ImageView) {
                ImageUtils.loadImage(
                    activity, imageUrl, R.drawable.default_floating,
                    { }, { },
                    floatView, object : (ImageView, Drawable) -> Unit {
                        override fun invoke(view: ImageView, resource: Drawable) {
                            // The image loads asynchronously, so the activity may be gone by now;
                            // resizing or reporting a load for a dead activity is skipped.
                            if (activity.isDestroyed) return
                            Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/[addToActivity]/[fetchMaterial]/onSuccess(imageUrl: $imageUrl, placeMateId: $placeMateId, materialId: $materialId)/[loadImage]onResourceReady(resource: $resource)")
                            val floatWidth = resource.intrinsicWidth
                            val floatHeight = resource.intrinsicHeight
                            // 根据宽高限制对图片进行缩放
                            val newSize = ImageUtils.fitSize(floatWidth, floatHeight, width, height)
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
        Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/show)")
        // Checked again after the initializer callback, since initialization may finish after the
        // activity is destroyed.
        if (activity.isDestroyed) return
        MaterialTracker.instance.loadMaterialData2(
            entranceName,
            placeId,
            { imageUrl, placeMateId, materialId ->
                if (activity.isDestroyed) return@loadMaterialData2
                Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/[addToActivity]/[fetchMaterial]/onSuccess(imageUrl: $imageUrl, placeMateId: $placeMateId, materialId: $materialId)")
                controller.addFloatingView(
                    floatingView = createFloatingView(imageUrl, placeMateId, materialId),
                    params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply(layoutParamsApply)
                ) {
                    Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/[addToActivity]/[fetchMaterial]/onSuccess(imageUrl: $imageUrl, placeMateId: $placeMateId, materialId: $materialId)/onFloatClick")
                    // The click event is sent immediately, before the click is reported to the
                    // tracker and before the caller's handler runs.
                    StatsReporter.sendEventImmediately("feibiao", placeId)
                    MaterialTracker.instance.reportClick(entranceName, placeId, placeMateId, materialId)
                    onFloatingViewClick.invoke()
                }
            },
            { code, errMsg ->
                Logger.DEFAULT.logWarn("[FloatEntrance($entranceName, placeId: $placeId)]/[addToActivity]/[fetchMaterial]/onFailure(code: $code, errMsg: $errMsg)")
            })
    }

    fun show(layoutParamsApply: (FrameLayout.LayoutParams) -> Unit) {
        if (activity.isDestroyed) return
        // Material is only fetched after the shared initializer completes; on failure nothing is
        // shown, and only a debug line is logged.
        AdInitializer.instance.get(CachedInitializer.key()).initialize(
            context = activity.application,
            onComplete = {
                Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/init/onComplete)")
                addToActivity(layoutParamsApply)
            },
            onFailure = {
                Logger.DEFAULT.logDebug("[FloatEntrance($entranceName, placeId: $placeId)]/init/onFailure)")
            }
        )
    }
}
