package org.lorvaria.ssplib

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ads.sdk.DeviceInfo

/**
 * Full-screen host for one interstitial ad looked up by the placement id in the launch intent; it
 * finishes itself when the id or ad offer is missing.
 */
class SspInterstitialActivity : Activity(), ImpressOverlay.ImpressMonitor {
    private var placement: InterstitialAdEntry? = null
    private lateinit var mSspAdOffer: AdOffer
    private lateinit var mContext: Context
    private lateinit var mainDialogView: ViewGroup
    private lateinit var mDialogImageView: View
    private var videoDialog: VideoInterstitialDialog? = null
    private var adView: ImpressOverlay? = null

    // Remembers where the finger went down on the ad image
    private fun recordTouchDown(event: MotionEvent?) {
        // A null event gives the string "null" for all four coordinates instead of throwing.
        mSspAdOffer.recordTouchDown(
            event?.x.toString(),
            event?.y.toString(),
            event?.rawX.toString(),
            event?.rawY.toString()
        )
    }

    // Remembers where the finger was lifted from the ad image
    private fun recordTouchUp(event: MotionEvent?) {
        mSspAdOffer.recordTouchUp(
            event?.x.toString(),
            event?.y.toString(),
            event?.rawX.toString(),
            event?.rawY.toString()
        )
    }

    private fun loadPlacement() {
        val placementString = intent.getStringExtra("ssp_interstitial_placement_id_key")
        // A null or blank id ends the activity at once, before any dialog or overlay is created.
        if (placementString.isNullOrBlank()) {
            if (SspConfig.debug) {
                Log.d("SspLibAA", ": placementId is empty,please check")
            }
            finish()
            return
        }
        placement = InterstitialAdRegistry.instance.get(placementString)
        try {
            // A missing placement or offer throws here, so the activity finishes before showAd
            // ever sees an uninitialised offer.
            mSspAdOffer = placement?.getAdOffer()!!
        } catch (e: Exception) {
            finish()
            return
        }
        showAd()
    }

    private fun showAd() {
        // Video ads use the video dialog; every other ad type falls back to the image dialog.
        if (mSspAdOffer.getAdType() == AdInfo.AdType.INTERSTITIAL_VIDEO) {
            videoDialog = VideoInterstitialDialog(R.style.interstitial_video_dialog, this, mSspAdOffer)
            mainDialogView = videoDialog?.findViewById<ViewGroup>(R.id.video_root_view)!!
            videoDialog?.setListener(object : ImageInterstitialDialog.Listener {
                override fun onClose() {
                    if (SspConfig.debug) {
                        Log.d("SspLibAA", "插屏视频关闭: ")
                    }
                    videoDialog?.dismiss()
                    placement?.getListener()?.onClose()
                    // The offer is marked closed and the placement released before finishing, so
                    // the same entry is not shown again.
                    mSspAdOffer.setClosed(true)
                    placement?.release()
                    this@SspInterstitialActivity.finish()
                }

                override fun onClick() {
                    if (SspConfig.debug) {
                        Log.d("SspLibAA", ":视频点击")
                    }
                    placement?.getListener()?.onClick()
                }
            })
            videoDialog?.show()
        } else {
            val imageDialog = ImageInterstitialDialog(this, R.style.interstitial_dialog, mSspAdOffer.getImageUrl())
            imageDialog.setListener(object : ImageInterstitialDialog.Listener {
                override fun onClose() {
                    if (SspConfig.debug) {
                        Log.d("SspLibAA", "插屏图片关闭: ")
                    }
                    imageDialog.dismiss()
                    placement?.getListener()?.onClose()
                    mSspAdOffer.setClosed(true)
                    placement?.release()
                    this@SspInterstitialActivity.finish()
                }

                override fun onClick() {
                    // Image clicks are handled and reported here, but the placement listener is
                    // told only when the offer asks for it.
                    AdClickHandler.instance.handleClick(mContext, mSspAdOffer)
                    mSspAdOffer.reportClick(System.currentTimeMillis().toString(), DeviceInfo.getIpAddress(), "1")
                    if (mSspAdOffer.shouldNotifyClick()) {
                        placement?.getListener()?.onClick()
                    }
                }
            })
            imageDialog.show()
            // These views are looked up after show(), since the dialog's content views are read
            // only once it is showing.
            mainDialogView = imageDialog.findViewById(R.id.main_dialog)
            mDialogImageView = imageDialog.findViewById(R.id.interstitial_main_image)
            mDialogImageView.setOnTouchListener { _, event ->
                val action = event?.action
                if (action == MotionEvent.ACTION_DOWN) {
                    if (SspConfig.debug) {
                        Log.d("SspLibAA", "SspInterstitialAd -> ACTION_DOWN getRawX = " + event.rawX.toInt())
                        Log.d("SspLibAA", "SspInterstitialAd -> ACTION_DOWN getRawY = " + event.rawY.toInt())
                    }
                    recordTouchDown(event)
                } else if (action == MotionEvent.ACTION_UP) {
                    if (SspConfig.debug) {
                        Log.d("SspLibAA", "SspInterstitialAd -> ACTION_UP getRawX = " + event.rawX.toInt())
                        Log.d("SspLibAA", "SspInterstitialAd -> ACTION_DOWN getRawY = " + event.rawY.toInt())
                    }
                    recordTouchUp(event)
                }
                // Returning false lets the image still get the click after down and up positions
                // are stored.
                false
            }
        }

        // The overlay is attached once to the window's decor view and watches mainDialogView to
        // decide when to report an impression.
        if (adView == null) {
            adView = ImpressOverlay(this, mainDialogView, mSspAdOffer)
            adView!!.setImpressMonitor(this)
            (window.decorView as ViewGroup).addView(adView)
        }
    }

    override fun onImpress() {
        // The listener hears onImpression only when the offer accepts the report, so repeated
        // overlay calls do not notify it twice.
        if (mSspAdOffer.reportImpression(mainDialogView, false)) {
            placement?.getListener()?.onImpression()
            if (SspConfig.debug) {
                Log.d("SspLibAA", "reportImpress: ")
            }
        }
    }

    override fun getVideoProgress(): Int {
        // Image ads have no video dialog, so their progress is always 0.
        return videoDialog?.getVideoProgress() ?: 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is kept for click handling so it does not hold on to this
        // activity.
        mContext = applicationContext
        loadPlacement()
    }
}
