package org.lorvaria.ssplib

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ads.sdk.DeviceInfo

class SspRewardActivity : Activity(), ImpressOverlay.ImpressMonitor {

    private var sspAd: SspAd? = null
    private lateinit var sspAdOffer: AdOffer

    private var impressView: ImpressOverlay? = null

    private var rewardGranted : Boolean =false

    private lateinit var context: Context


    private fun loadAd() {
        val placementId = intent.getStringExtra("ssp_reward_placement_id_key")
        // A missing or blank placement id ends the activity with nothing shown.
        if (placementId == null || placementId.isBlank()) {
            if (SspConfig.debug)
                Log.d("SspLibAA", ": placementId is empty,please check")
            finish()
            return
        }

        sspAd = SspAdManager.instance.getAd(placementId)
        try {
            // The `!!` throws when getAd returned null or the offer is null; the catch turns
            // either case into finishing the activity before any layout is set.
            sspAdOffer = sspAd?.getAdOffer()!!
        } catch (exp: Exception) {
            finish()
            return
        }

        setContentView(R.layout.activity_reward)

       val rewardVideoView = findViewById<RewardVideoView>(R.id.reward_video_view)
        rewardVideoView
            .bindAdOffer(sspAdOffer)

        findViewById<RewardVideoView>(R.id.reward_video_view)
            .setOnVideoPlayListener(object : RewardVideoView.VideoPlayListener {
                override fun onVideoComplete() {
                    // The reward is granted before the end cover is checked, so the reward
                    // callback fires even when the activity then finishes because no cover image
                    // exists.
                    rewardGranted = true
                    sspAd?.getAdEventListener()?.onAdReward()
                    // Falls back to the video cover when the end cover is blank. If both are
                    // blank, debug builds throw, and release builds close the activity without
                    // showing an end cover.
                    val videoEndCover = if (sspAdOffer.getVideoEndCover().isBlank()) {
                        sspAdOffer.getVideoImageUrl()
                    } else {
                        sspAdOffer.getVideoEndCover()
                    }
                    if (videoEndCover.isBlank()) {
                        if (SspConfig.debug) {
                            throw NullPointerException("video_endcover and  videoCover are all empty,please check")
                        } else {
                            finish()
                            return
                        }
                    }
                    findViewById<RewardImageView>(R.id.reward_image_view)
                        .setVideoEndCover(videoEndCover)

                    findViewById<RewardImageView>(R.id.reward_image_view)
                        .setIRewardImageListener(object : RewardImageView.RewardImageListener {
                            override fun onCloseClick() {
                                sspAd?.getAdEventListener()?.onAdClose()
                                finish()
                            }

                            override fun onVideoEndCoverClick() {
                                sspAdOffer.reportClick(
                                    System.currentTimeMillis().toString(),
                                    DeviceInfo.getIpAddress(),
                                    "1"
                                )
                                AdClickHandler.instance.handleClick(context, sspAdOffer)
                                sspAdOffer.markClicked()
                                sspAd?.getAdEventListener()?.onAdClick()
                            }
                        })

                    // remember where the end cover was touched for the click report
                    findViewById<RewardImageView>(R.id.reward_image_view)
                        .setOnTouchListener(object : View.OnTouchListener {
                            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                                if (event.action == MotionEvent.ACTION_DOWN) {
                                    sspAdOffer.putExtra(
                                        "__APUS_DOWN_X__",
                                        event.x.toString()
                                    )
                                    sspAdOffer.putExtra(
                                        "__APUS_DOWN_Y__",
                                        event.y.toString()
                                    )
                                }
                                // Returning false leaves the event unconsumed, so the image view's
                                // own click handling still runs after the coordinates are stored.
                                return false
                            }
                        })

                    showEndCover()
                }

                // Closing the video reports onAdClick, not onAdClose.
                override fun onVideoClose() {
                    sspAd?.getAdEventListener()?.onAdClick()
                }

                // The video view stays hidden behind the placeholder until its first frame
                // renders.
                override fun onFirstFrame() {
                    showVideo()
                }
            })

        // The overlay is added only once. It sits on the decor view, so it covers the whole window
        // and watches the video view for impressions.
        if (impressView == null) {
            impressView = ImpressOverlay(
                this,
                findViewById(R.id.reward_video_view),
                sspAdOffer
            )
            impressView!!.setImpressMonitor(this)
            window.decorView.let {
                (it as ViewGroup).addView(impressView)
            }
        }

        findViewById<RewardVideoView>(R.id.reward_video_view).start()
    }

    private fun showVideo() {
        findViewById<RewardVideoView>(R.id.reward_video_view).visibility = View.VISIBLE
        findViewById<RewardImageView>(R.id.reward_image_view).visibility = View.GONE
        findViewById<ImageView>(R.id.reward_place_holder).visibility = View.GONE
    }

    private fun showEndCover() {
        findViewById<RewardVideoView>(R.id.reward_video_view).visibility = View.GONE
        findViewById<RewardImageView>(R.id.reward_image_view).visibility = View.VISIBLE
    }

    override fun onImpress() {
        // The impression callback fires only when reportImpression returns true.
        if(sspAdOffer.reportImpression(findViewById<RewardVideoView>(R.id.reward_video_view) as ViewGroup,false)){
            sspAd?.getAdEventListener()?.onAdDisplay()
            if (SspConfig.debug)
                Log.d("SspLibAA", "reportImpress: 激励视频展示上报成功")
        }
    }


    /**
     * This supplies the overlay with playback progress in milliseconds.
     */
    override fun getVideoProgress(): Int {
        return findViewById<RewardVideoView>(R.id.reward_video_view).getVideoDisplayProgressMills()
    }

    /**
     * Back is ignored until the video completes and the reward is granted. After that it finishes
     * the activity and reports a close.
     */
    override fun onBackPressed() {
        if(rewardGranted){
            super.onBackPressed()
            sspAd?.getAdEventListener()?.onAdClose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is kept for click handling, so the handler does not hold a
        // reference to this activity.
        context = this.applicationContext
        loadAd()
    }

}
