package com.miletix.filesgo.ui.result.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.ads.sdk.ClientIdProvider
import com.miletix.filesgo.R
import com.miletix.filesgo.utils.AdPositions

/**
 * 通用结果页百度信息流 View。
 * 使用 [AdPositions.FeedAdSlot.RESULT_PAGE] 广告位，提供加载、错误、重试状态切换。
 */
class CommonResultFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var desireHeight: Int = 0

    private var cpuAdView: CpuAdView? = null
    private var adContainer: FrameLayout? = null
    private var errorStatusLayout: RelativeLayout? = null
    private var retryView: TextView? = null
    private var statusText: TextView? = null
    private var statusIcon: ImageView? = null

    init {
        initAd()
    }

    private fun initAd() {
        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        MobadsPermissionSettings.setPermissionAppList(true)

        val clientId = ClientIdProvider.getClientId()
        // The client id must be at least 24 characters, or substring throws. The user id is the 16
        // characters at indexes 8 through 23, so a 30-character id yields characters 8..23.
        val customUserId = clientId.substring(8, 24)
        val cpuAdRequestParam = CPUWebAdRequestParam.Builder()
            .setCustomUserId(customUserId)
            .build()

        val config = AdPositions.FeedAdSlot.RESULT_PAGE
        cpuAdView = CpuAdView(
            context,
            config.adId,
            config.adPositionId,
            cpuAdRequestParam,
            object : CpuAdView.CpuAdViewInternalStatusListener {
                override fun onAdImpression(response: String?) = Unit

                override fun onAdClick() = Unit

                override fun onContentClick() = Unit

                // The first content impression hides the loading or error overlay. Nothing here
                // shows it again until an error or a retry.
                override fun onContentImpression(response: String?) {
                    errorStatusLayout?.visibility = GONE
                }

                override fun loadDataError(code: String?) {
                    if (isDebugEnabled()) {
                        Log.i("CommonResultFeedView", "loadDataError: ")
                    }
                    applyErrorState()
                }
            }
        )
        // The request starts before the status views are assigned. A callback that arrives earlier
        // finds them null, and the safe calls make it a no-op.
        cpuAdView?.requestData()

        val feedRoot =
            LayoutInflater.from(context).inflate(R.layout.baidu_news_container, this, false) as FrameLayout
        adContainer = feedRoot.findViewById(R.id.fl_native_ad_container)
        errorStatusLayout = feedRoot.findViewById(R.id.error_status)
        retryView = feedRoot.findViewById(R.id.tv_retry)
        statusText = feedRoot.findViewById(R.id.tv_status_text)
        statusIcon = feedRoot.findViewById(R.id.iv_status)

        // A retry shows the loading state first, so the overlay stays up until content or a new
        // error arrives.
        retryView?.setOnClickListener {
            applyLoadingState()
            cpuAdView?.requestData()
        }

        // The ad view sits inside the inflated container, not directly in this FrameLayout, so the
        // overlay from the same layout can cover it.
        adContainer?.addView(
            cpuAdView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )

        // The overlay starts in the loading state before the tree is attached.
        applyLoadingState()
        addView(feedRoot)
    }

    fun resumeAd() {
        cpuAdView?.onResume()
    }

    fun pauseAd() {
        cpuAdView?.onPause()
    }

    /**
     * After onDestroy the same cpuAdView reference is kept, so resumeAd or a retry still call into
     * it.
     */
    fun destroyAd() {
        cpuAdView?.onDestroy()
    }

    /**
     * A positive desireHeight forces an exact height and ignores the parent's height spec. Zero or
     * a negative value falls back to normal measuring.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (desireHeight > 0) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(desireHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun applyErrorState() {
        errorStatusLayout?.visibility = VISIBLE
        retryView?.visibility = VISIBLE
        statusText?.setText(R.string.news_try_again)
        statusIcon?.setImageResource(R.drawable.news_content_none)
    }

    private fun applyLoadingState() {
        errorStatusLayout?.visibility = VISIBLE
        retryView?.visibility = GONE
        statusText?.setText(R.string.news_loading)
        statusIcon?.setImageResource(R.drawable.news_content_loading)
    }

    companion object {
        private val debugEnabled = false

        fun isDebugEnabled(): Boolean = debugEnabled
    }
}
