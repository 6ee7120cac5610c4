package org.brilaria.xiaoman.runtime

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ads.sdk.CampaignCallback
import com.ads.sdk.CampaignFragment
import com.bx.adsdk.bean.JsBridgeBean
import java.lang.ref.WeakReference
import org.json.JSONObject

class CampaignAdFragment : Fragment() {

    private var _rootView: View? = null

    private var userId: String? = null

    private var placeId: String? = null

    private lateinit var campaignEntrance: CampaignEntrance

    private var titleListener: TextCallback? = null

    private var destroyed = false

    private val logger: Logger = Logger("CampaignAdFragment")

    /**
     * Throws between onDestroyView and the next onCreateView, so a banner request arriving after
     * the view is gone fails here.
     */
    private val rootView: View get() = _rootView!!

    private lateinit var campaignFragment: CampaignFragment

    /**
     * Call only after onViewCreated has run, or the lateinit campaignFragment throws
     * UninitializedPropertyAccessException.
     */
    fun registerBackInterceptor(backInterceptor: BooleanCallback) {
        campaignFragment.backButtonClick(BackCallback(backInterceptor))
    }

    fun isDestroyed(): Boolean = destroyed

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The title listener is set only when the host activity implements TextCallback. Otherwise
        // titles are dropped.
        if (context is TextCallback) {
            titleListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            userId = it.getString(ARGUMENT_USER_ID)
            placeId = it.getString(ARGUMENT_PLACE_ID)
            // Arguments are expected from create(). Without them campaignEntrance stays
            // uninitialized and the ad callbacks throw when they read it. A missing entrance value
            // makes this cast throw.
            campaignEntrance = it.getSerializable(ARGUMENT_CAMPAIGN_ENTRANCE) as CampaignEntrance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _rootView = inflater.inflate(R.layout.fragment_campaign_ad, container, false)
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progressBar = rootView.findViewById<ContentLoadingProgressBar>(R.id.progressBar)
        // Null ids are passed on as empty strings.
        val restoredFragment =
            childFragmentManager.findFragmentById(R.id.campaignFragmentContainer) as? CampaignFragment
        campaignFragment = restoredFragment ?: CampaignFragment.newInstance(userId ?: "")
        campaignFragment.setPlaceId(placeId ?: "")
        campaignFragment.setAdSources("1,2,3,4")
        campaignFragment.setCallback(CampaignBridgeCallback(campaignFragment, this, progressBar))
        // Added through the child manager, so the campaign fragment is destroyed with this one and
        // its ON_DESTROY observers release the ad handles.
        if (restoredFragment == null) {
            childFragmentManager.commit {
                add(R.id.campaignFragmentContainer, campaignFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _rootView = null
        titleListener = null
        // Set when the view is destroyed, not the fragment, and never reset to false.
        destroyed = true
    }

    class CampaignBridgeCallback(
        private val campaignFragment: CampaignFragment,
        private val host: CampaignAdFragment,
        private val progressBar: ContentLoadingProgressBar
    ) : CampaignCallback() {

        /**
         * Holds only the latest banner. A second showBanner replaces the earlier handle, so
         * hideBanner and ON_DESTROY release only the last one.
         */
        private var adHandle: AdHandle? = null

        override fun showAd(params: String) {
            host.logger.logDebug("[CampaignCallback#showAd] $params", null)
            val jsObject = JSONObject(params)
            val jsBridge = JsBridgeBean()
            jsBridge.requestId = jsObject.optString("requestId")
            jsBridge.adType = jsObject.optString("adType")
            jsBridge.pid = jsObject.optString("pid")
            // The application context keeps the loader from holding the activity. requireContext
            // throws if the campaign fragment is no longer attached.
            val context = campaignFragment.requireContext().applicationContext
            val posId =
                AdConfig.instance.adPositionIdOf(host.campaignEntrance, AdScene.REWARD_VIDEO)
            val strId =
                AdConfig.instance.adStrategyIdOf(host.campaignEntrance, AdScene.REWARD_VIDEO)
            val requestId = jsBridge.requestId
            val rewardVideoLoader = RewardVideoLoader(context, posId, strId, requestId)
            // only use weak reference of [CampaignFragment] and [CampaignAdFragment]
            val videoHandle = rewardVideoLoader.loadAd(
                AdEventListener(
                    WeakReference(host.campaignFragment), WeakReference(host)
                )
            )
            // release when the campaign fragment is destroyed
            campaignFragment.lifecycle.addObserver(AdHandleObserver(videoHandle))
        }

        override fun showBanner(params: String) {
            host.logger.logDebug("[CampaignCallback#showBanner] $params", null)
            val jsObject = JSONObject(params)
            val jsBridge = JsBridgeBean()
            jsBridge.requestId = jsObject.optString("requestId")
            jsBridge.adType = jsObject.optString("adType")
            jsBridge.pid = jsObject.optString("pid")
            // "4" is the bottom banner, "13" the middle banner
            when (jsBridge.adType) {
                "4" -> {
                    // The container comes from the host's view, not the campaign fragment's.
                    val container =
                        host.rootView.findViewById<FrameLayout>(R.id.bottomBannerContainer)
                    val context = campaignFragment.requireContext().applicationContext
                    val posId =
                        AdConfig.instance.adPositionIdOf(host.campaignEntrance, AdScene.BANNER_BOTTOM)
                    val strId =
                        AdConfig.instance.adStrategyIdOf(host.campaignEntrance, AdScene.BANNER_BOTTOM)
                    val requestId = jsBridge.requestId
                    val bannerAdLoader = BannerAdLoader(context, posId, strId, requestId)
                    // only use weak reference of [CampaignFragment] and [CampaignAdFragment]
                    adHandle = bannerAdLoader.loadAd(
                        container, AdEventListener(
                            WeakReference(host.campaignFragment),
                            WeakReference(host)
                        )
                    )
                }
                "13" -> {
                    val container =
                        host.rootView.findViewById<FrameLayout>(R.id.middleBannerContainer)
                    val context = campaignFragment.requireContext().applicationContext
                    val posId =
                        AdConfig.instance.adPositionIdOf(host.campaignEntrance, AdScene.BANNER_MIDDLE)
                    val strId =
                        AdConfig.instance.adStrategyIdOf(host.campaignEntrance, AdScene.BANNER_MIDDLE)
                    val requestId = jsBridge.requestId
                    val bannerAdLoader = BannerAdLoader(context, posId, strId, requestId)
                    // only use weak reference of [CampaignFragment] and [CampaignAdFragment]
                    adHandle = bannerAdLoader.loadAd(
                        container, AdEventListener(
                            WeakReference(host.campaignFragment),
                            WeakReference(host)
                        )
                    )
                }
                else -> {}
            }
            // release when the campaign fragment is destroyed
            campaignFragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (Lifecycle.Event.ON_DESTROY == event) {
                        adHandle?.onAdEvent()
                    }
                }
            })
        }

        override fun hideBanner(params: String) {
            host.logger.logDebug("[CampaignCallback#hideBanner] $params", null)
            // Does nothing if no banner was loaded. The handle is not cleared, so the ON_DESTROY
            // observer calls onAdEvent on it again later.
            adHandle?.onAdEvent()
        }

        override fun onProgressChanged(progress: Int) {
            host.logger.logDebug("[CampaignCallback#onProgressChanged] $progress", null)
            progressBar.progress = progress
            // Hidden once loading reaches 100. A lower value later shows the bar again.
            progressBar.visibility = if (progress >= 100) View.GONE else View.VISIBLE
        }

        override fun onReceivedTitle(title: String?) {
            host.logger.logDebug("[CampaignCallback#onReceivedTitle] $title", null)
            // A null title is sent as an empty string.
            host.titleListener?.accept(title ?: "")
        }

        private class AdHandleObserver(private val adHandle: AdHandle) : LifecycleEventObserver {

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    adHandle.onAdEvent()
                }
            }

        }

    }

    private class BackCallback(private val callback: BooleanCallback) : CampaignFragment.CallBack {

        /**
         * The result is inverted: success reports false and failure reports true to the
         * interceptor.
         */
        override fun onSuccess(p0: String) {
            callback.onResult(false)
        }

        override fun onFailure(p0: String, p1: String) {
            callback.onResult(true)
        }
    }

    companion object Factory {

        private const val ARGUMENT_USER_ID = "USER_ID"

        private const val ARGUMENT_PLACE_ID = "PLACE_ID"

        private const val ARGUMENT_CAMPAIGN_ENTRANCE = "CAMPAIGN_ENTRANCE"

        /**
         * The entrance is stored in the bundle and read back with getSerializable, so it must
         * survive serialization. Null ids are kept as null.
         */
        fun create(
            userId: String?, placeId: String?, entrance: CampaignEntrance
        ): CampaignAdFragment {
            val fragment = CampaignAdFragment()
            fragment.arguments = bundleOf(
                ARGUMENT_USER_ID to userId,
                ARGUMENT_PLACE_ID to placeId,
                ARGUMENT_CAMPAIGN_ENTRANCE to entrance
            )
            return fragment
        }
    }

}
