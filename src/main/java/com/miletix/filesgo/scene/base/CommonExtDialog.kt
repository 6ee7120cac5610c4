package com.miletix.filesgo.scene.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.ads.sdk.MediationAdError
import com.ads.sdk.AdSource
import com.ads.sdk.AdInteractionListener
import com.ads.sdk.AppContext
import com.ads.sdk.MediationAdSize
import com.ads.sdk.NativeAdListener
import com.ads.sdk.StatsReporter
import com.miletix.filesgo.R
import com.miletix.filesgo.scene.power.ChargeOffView
import com.miletix.filesgo.scene.power.ChargeOnView
import com.miletix.filesgo.scene.power.LowPowerView
import com.telbetec.newera.activity.BaseSceneActivity
import org.lorvaria.mediation.openapi.AdRequestConfig
import org.lorvaria.mediation.openapi.MediationNativeAd
import org.lorvaria.mediation.openapi.NativeAdContainer
import org.lorvaria.mediation.openapi.NativeAdLoader
import org.lorvaria.mediation.openapi.NativeViewBinder
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Full-screen host for the power scenes. The scene is picked from the "key" and "value" extras,
 * and an optional native ad is shown under it.
 */
open class CommonExtDialog : BaseSceneActivity(), View.OnClickListener, OutPopCallback {

    companion object {
        private val DEBUG = false

        @JvmStatic
        fun buildChargeOnIntent(context: Context): Intent {
            if (DEBUG) Log.e("CommonExtDialog", "getChargeOnIntent")
            val intent = Intent().apply {
                putExtra("key", "key_scene_power_conn")
                // "100" is read back in createScene and selects ChargeOnView.
                val extra = 100.toString()
                putExtra("value", extra)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                setClass(context, ChargeOnDialog::class.java)
            }
            if (context !is Activity) {
                // NEW_TASK is added to the existing flags, so CLEAR_TASK is kept. Starting an
                // activity from a non-Activity context needs NEW_TASK.
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }

        @JvmStatic
        fun buildChargeOffIntent(context: Context): Intent {
            if (DEBUG) Log.e("CommonExtDialog", "getChargeOffIntent")
            val intent = Intent().apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("key", "key_scene_power_conn")
                // "101" selects ChargeOffView in createScene.
                val extra = 101.toString()
                putExtra("value", extra)
                setClass(context, ChargeOffDialog::class.java)
            }
            if (context !is Activity) {
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }

        @JvmStatic
        fun buildLowPowerIntent(context: Context): Intent {
            if (DEBUG) Log.e("CommonExtDialog", "getLowPowerIntent")
            // No "value" extra is set here, because createScene ignores the value for the
            // low-power key.
            val intent = Intent().apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("key", "key_scene_power_low")
                setClass(context, LowPowerDialog::class.java)
            }
            if (context !is Activity) {
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }
    }

    private val adCache = ConcurrentLinkedQueue<MediationNativeAd>()

    private var nativeAd: MediationNativeAd? = null
    private var adLoader: NativeAdLoader? = null

    private var scene: SceneContract? = null

    private var sceneKey: String? = null
    private var sceneValue: String? = null

    private var extraValue = 0

    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read and the scene is built before super.onCreate, so getSceneId already
        // returns the scene's id rather than an empty string while the base class is being
        // created.
        readIntentExtras()
        scene = createScene()
        super.onCreate(savedInstanceState)
        if (DEBUG) Log.d("CommonExtDialog", "onCreate ")
        setContentView(R.layout.dialog_extra_common)
        attachSceneView()
        updateViewVisibility()
        loadAd()
        setClickListeners()
    }

    private fun setClickListeners() {
        findView<ImageView>(R.id.out_scene_setting).setOnClickListener(this)
        findView<ImageView>(R.id.out_scene_close).setOnClickListener(this)
        findView<ImageView>(R.id.img_native_dislike).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DEBUG) Log.d("CommonExtDialog", "onDestroy ")
        if (DEBUG) {
            Toast.makeText(this, "pop   con  in onDestroy()::$extraValue", Toast.LENGTH_SHORT).show()
        }
        // The loader and the ad are released on destroy. The listener is cleared first so that no
        // event fires into a finished activity.
        adLoader?.apply {
            destroy()
            adLoader = null
        }
        nativeAd?.apply {
            setInteractionListener(null)
            destroy()
            nativeAd = null
        }
    }

    /**
     * Falls back to an empty id when the extras matched no scene.
     */
    override fun getSceneId(): String = scene?.getSceneId() ?: ""

    private fun updateViewVisibility() {

        if (isPowerEnabled()) {
            findView<ImageView>(R.id.out_scene_setting).visibility = View.VISIBLE
        } else {
            findView<ImageView>(R.id.out_scene_setting).visibility = View.INVISIBLE
        }

        if (isRepeatEnabled()) {
            findView<TextView>(R.id.app_name).visibility = View.VISIBLE
            findView<ImageView>(R.id.app_icon).visibility = View.VISIBLE
        } else {
            findView<TextView>(R.id.app_name).visibility = View.INVISIBLE
            findView<ImageView>(R.id.app_icon).visibility = View.INVISIBLE
        }

        if (isSceneDisabled()) {
            if (DEBUG) {
                Log.i("CommonExtDialog", "loadAd：nativeAdEnable:false")
                Toast.makeText(
                    AppContext.getAppContext(),
                    "loadAd：nativeAdEnable:false",
                    Toast.LENGTH_SHORT
                ).show()
            }
            findView<RelativeLayout>(R.id.ad_root).visibility = View.GONE
        }

        if (!isWithinInterval()) {
            if (DEBUG) {
                Log.i("CommonExtDialog", "loadAd：nativeAdCloseEnable:false")
                Toast.makeText(
                    AppContext.getAppContext(),
                    "loadAd：nativeAdCloseEnable:false",
                    Toast.LENGTH_SHORT
                ).show()
            }
            findView<ImageView>(R.id.img_native_dislike).visibility = View.INVISIBLE
        } else {
            findView<ImageView>(R.id.img_native_dislike).visibility = View.VISIBLE
        }
    }

    private fun attachSceneView() {
        // With no scene, the content holder is left as the layout defines it and nothing is added.
        if (scene != null) {
            findView<FrameLayout>(R.id.out_scene_content_holder).visibility =
                View.VISIBLE
            scene?.setOutPopCallback(this)
            findView<FrameLayout>(R.id.out_scene_content_holder).addView(scene?.getSceneView())
        }
    }

    private fun createScene(): SceneContract? {
        var scene: SceneContract? = null
        when (sceneKey) {
            "key_scene_power_conn" -> {
                // Only 100 and 101 are valid for the charge key. Anything else, including the
                // default 0 from a missing or unparseable value, yields no scene.
                scene = when (extraValue) {
                    100 -> {
                        ChargeOnView(this)
                    }
                    101 -> {
                        ChargeOffView(this)
                    }
                    else -> {
                        if (DEBUG) Log.e(
                            "CommonExtDialog",
                            "wrong scene. key=$sceneKey"
                        )
                        null
                    }
                }
            }
            "key_scene_power_low" -> {
                scene = LowPowerView(this)
            }
            else -> {
                if (DEBUG) Log.e(
                    "CommonExtDialog",
                    "wrong scene. key=$sceneKey"
                )
            }
        }
        return scene
    }

    private fun readIntentExtras() {
        intent?.apply {
            sceneKey = getStringExtra("key")
            sceneValue = getStringExtra("value")
            sceneValue?.apply {
                try {
                    // A non-numeric value throws and is swallowed, so extraValue stays 0 and
                    // createScene finds no charge scene.
                    extraValue = sceneValue!!.toInt()
                } catch (e: Exception) {
                    if (DEBUG) Log.e(
                        "CommonExtDialog",
                        "extraValue = $sceneValue",
                        e
                    )                }
            }
        }
    }

    private fun loadAd() {
        // Destroys any earlier loader so that at most one request is in flight for this dialog.
        adLoader?.apply {
            destroy()
            adLoader = null
        }
        // New-user protection takes priority over the enable flag. It hides both the ad area and
        // the divider and skips loading.
        if (!shouldShowScene()) {
            if (DEBUG) {
                Log.i("CommonExtDialog", "loadAd：isNewUserProtect:true")
            }
            findView<RelativeLayout>(R.id.ad_root).visibility = View.GONE
            findView<View>(R.id.ext_dialog_split).visibility = View.GONE
            return
        }
        // The same check also runs in updateViewVisibility, but only this path hides the divider
        // and stops the load.
        if (isSceneDisabled()) {
            if (DEBUG) {
                Log.i("CommonExtDialog", "loadAd：nativeAdEnable:false")
                Toast.makeText(
                    AppContext.getAppContext(),
                    "loadAd：nativeAdEnable:false",
                    Toast.LENGTH_SHORT
                ).show()
            }
            findView<RelativeLayout>(R.id.ad_root).visibility = View.GONE
            findView<View>(R.id.ext_dialog_split).visibility = View.GONE
            return
        }
        // A queued ad is shown in place of starting a new request. poll removes it, so each cached
        // ad is shown once at most.
        val adT = adCache.poll()
        if (adT != null) {
            if (DEBUG) {
                Log.i("CommonExtDialog", "loadAd：from cache")
                Toast.makeText(
                    AppContext.getAppContext(),
                    "loadAd：from cache",
                    Toast.LENGTH_SHORT
                ).show()
            }
            showAd(adT)
            return
        }
        val posId = getSceneIconUrl()
        val strategy = getSceneDescription()

        if (DEBUG) {
            Log.e("CommonExtDialog", " posId = $posId")
            Log.e("CommonExtDialog", " strategy = $strategy")
        }

        // Asks for a single native ad in the 156x100 size with style 32.
        val stateConfig: AdRequestConfig = AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100)
            .setAdCount(1)
            .setImageNum(32)
            .build()
        adLoader = NativeAdLoader(applicationContext, posId, strategy, stateConfig)
        adLoader?.apply {
            setAdListener(adListener)
            load()
        }
    }

    private fun showAd(adT: MediationNativeAd?) {
        adT?.also {
            bindNativeAd(it)
        }
    }

    private fun bindNativeAd(adT: MediationNativeAd) {

        // Checked again because the ad may arrive after the flag has changed. The root is hidden,
        // but the divider keeps whatever state it had.
        if (isSceneDisabled()) {
            if (DEBUG) {
                Log.i("CommonExtDialog", "loadAd：nativeAdEnable:false")
                Toast.makeText(
                    AppContext.getAppContext(),
                    "loadAd：nativeAdEnable:false",
                    Toast.LENGTH_SHORT
                ).show()
            }
            findView<RelativeLayout>(R.id.ad_root).visibility = View.GONE
            return
        }

        findView<RelativeLayout>(R.id.ad_root).visibility = View.VISIBLE
        findView<View>(R.id.ext_dialog_split).visibility = View.VISIBLE

        // Native-type ads bind into the templated container with its title, text, icon, image and
        // button ids. Every other type uses the bare banner frame, and only one of the two is
        // visible.
        val viewBinder: NativeViewBinder = if (adT.isNative()) {
            findView<NativeAdContainer>(R.id.native_ad_container).visibility = View.VISIBLE
            findView<FrameLayout>(R.id.banner_container).visibility = View.GONE
            NativeViewBinder.NativeViewBinderBuilder(findView<NativeAdContainer>(R.id.native_ad_container))
                .titleId(R.id.tv_native_ad_title)
                .textId(R.id.tv_native_ad_desc)
                .iconImageId(R.id.iv_native_icon)
                .mainImageId(R.id.iv_native_image)
                .callToActionId(R.id.btn_native_creative)
                .adChoiceViewGroupId(R.id.ads_choice)
                .closeId(com.syvidor.applock.R.id.img_native_dislike)
                .build()
        } else {
            findView<NativeAdContainer>(R.id.native_ad_container).visibility = View.GONE
            findView<FrameLayout>(R.id.banner_container).visibility = View.VISIBLE
            // Cleared so that a banner from an earlier bind does not stack under the new one.
            findView<FrameLayout>(R.id.banner_container).removeAllViews()
            NativeViewBinder.NativeViewBinderBuilder(
                findView<FrameLayout>(
                    R.id.banner_container
                )
            )
                .adChoiceViewGroupId(com.syvidor.applock.R.id.banner_container)
                .build()
        }


        // These values are captured once so the tracking callbacks report the values the ad had
        // when it was bound.
        val posId = adT.getAdUnitId()
        val strategy = adT.getPlacementId()
        val adType = adT.getSourceType()
        val adSource = adT.getSourceTag()
        // prepare must run after the binder's views are set visible, and before the event listener
        // is attached.
        adT.prepare(viewBinder)
        adT.setInteractionListener(object : AdInteractionListener {
            override fun onAdImpressed() {
                if (DEBUG) {
                    Log.d("CommonExtDialog", "cpu  结果页onAdImpressed")
                }
                trackAdEvent(0, adT, "ad_impression", posId, strategy, adSource, adType)
            }

            override fun onAdClicked() {
                if (DEBUG) {
                    Log.d("CommonExtDialog", "cpu  onAdClicked")
                }
                trackAdEvent(0, adT, "ad_click", posId, strategy, adSource, adType)
            }

            override fun onAdClosed() {
                if (DEBUG) {
                    Log.d("CommonExtDialog", "cpu  onAdClicked")
                }
                adT.destroy()
            }
        })
    }

    fun trackAdEvent(
        type: Int,
        adT: MediationNativeAd?,
        action: String?,
        posId: String?,
        strategy: String?,
        adSource: String?,
        adType: String?
    ) {
        // Every event is reported under the fixed page and module names with the format set to
        // "native". The type and ad arguments do not reach the report.
        StatsReporter.reportFullAdEvent(
            "RealTimeProtection",
            posId,
            action,
            "RealTimeProtectionPage",
            adSource,
            "native",
            adType,
            "",
            strategy,
            ""
        )
    }

    /**
     * Launches the scene's function before closing. If there is no scene, the intent passed on is
     * null.
     */
    override fun onActionClick() {
        startWithIntent(scene?.getFunctionIntent())
        onCloseClick()
    }

    /**
     * The close is reported before finish.
     */
    override fun onCloseClick() {
        trackClose()
        finish()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.out_scene_setting -> {
                openSetting()
            }
            R.id.out_scene_close -> {
                onCloseClick()
            }
            // Dislike hides only the ad area and the divider. The dialog stays open and the ad
            // object is not destroyed here.
            com.syvidor.applock.R.id.img_native_dislike -> {
                findView<RelativeLayout>(R.id.ad_root).visibility = View.GONE
                findView<View>(R.id.ext_dialog_split).visibility = View.GONE
            }
        }
    }

    /** Looks a view up once and keeps it; the dialog variants override it with a cache of their own. */
    open fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup result is stored as null too, so a missing view is searched again on the
        // next call.
        var view = viewCache!![ id ]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![ id ] = view
        }
        return view
    }

    // Unchecked cast: requesting a type that differs from the actual view fails here with
    // ClassCastException.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findView(id: Int): T = findViewCached(id) as T

    private val adListener = object : NativeAdListener {

        override fun notifyState(ad: MediationNativeAd, isCache: Boolean) {
            // The earlier ad's listener is detached before it is destroyed, so its callbacks can
            // no longer report events.
            if (nativeAd != null) {
                nativeAd?.setInteractionListener(null)
                nativeAd?.destroy()
                nativeAd = null
            }
            nativeAd = ad

            // The ad is kept in nativeAd even when finishing, so that onDestroy still destroys it.
            if (isFinishing) return
            showAd(ad)
        }

        override fun fail(errorCode: MediationAdError, adSource: AdSource?) {
            if (isFinishing) return
            if (DEBUG) {
                Log.i("CommonExtDialog", "onAdFail：$errorCode")
                Toast.makeText(
                    AppContext.getAppContext(),
                    "onAdFail：$errorCode",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun succeed(adSource: AdSource?) {
        }
    }
}
