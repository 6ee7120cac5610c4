package org.lorvaria.ssplib

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import com.ads.sdk.DeviceInfo

/**
 * Call bindAdOffer before start or any touch, because mAdOffer is lateinit and nearly every path
 * reads it.
 */
class RewardVideoView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private lateinit var mAdOffer: AdOffer

    private var callback: VideoEventCallback? = null

    private var mediaPlayer: MediaPlayer? = null

    private var prepared: Boolean = false

    /**
     * The *Reported flags gate the tracker calls so each tracker fires at most once for this view.
     * Nothing shown here resets them, including a restart after completion.
     */
    private var startReported: Boolean = false
    private var quarterReported: Boolean = false
    private var halfReported: Boolean = false
    private var threeQuarterReported: Boolean = false
    private var completeReported: Boolean = false
    private var pauseReported: Boolean = false

    private var controlView: View? = null

    private var completed = false

    private var listener: VideoPlayListener? = null

    /**
     * These flags let each quartile fire once. Once a band has been seen, its callback stays
     * silent even if playback later returns to that band.
     */
    private var quarterPending = true
    private var halfPending = true
    private var threeQuarterPending = true

    // Updates the progress ring and reports the quartile events while the video plays
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            // Runs every 1000 ms while playing. It stops only when onVideoFinished or
            // pausePlayback removes pending messages.
            MSG_RENEW_VIDEO_PROGRESS -> {
                val currentPosition = findViewById<VideoView>(R.id.video_view).currentPosition
                // Gives the played fraction. For example, 15000 ms of 60000 ms is 0.25, which
                // enters the first-quartile band.
                val currentPercent: Double = currentPosition.toDouble() / findViewById<VideoView>(R.id.video_view).duration
                setPlayProgress(currentPosition)

                when {
                    // The bands are half-open and checked on one-second ticks, so a band shorter
                    // than a tick can be skipped and its event never fires.
                    currentPercent >= .25 && currentPercent < .5 -> {
                        if (quarterPending) {
                            callback?.onFirstQuartile()

                            if (!quarterReported) {
                                quarterReported = true
                                // Play info carries whole seconds. For example, 15999 ms becomes
                                // "15".
                                mAdOffer.updatePlayInfo(System.currentTimeMillis().toString(), DeviceInfo.getIpAddress(), (currentPosition / 1000).toString())
                                TrackReporter.report(mAdOffer, mAdOffer.firstQuartileTrackers())
                            }
                        }

                        // This is cleared on every tick inside the band, not only on the first
                        // one, so the check above passes once.
                        quarterPending = false
                    }

                    currentPercent >= .5 && currentPercent < .75 -> {
                        if (halfPending) {
                            callback?.onMidpoint()

                            if (!halfReported) {
                                halfReported = true
                                mAdOffer.updatePlayInfo(System.currentTimeMillis().toString(), DeviceInfo.getIpAddress(), (currentPosition / 1000).toString())
                                TrackReporter.report(mAdOffer, mAdOffer.midpointTrackers())
                            }
                        }

                        halfPending = false
                    }

                    currentPercent >= .75 && currentPercent < 1 -> {
                        if (threeQuarterPending) {
                            callback?.onThirdQuartile()

                            if (!threeQuarterReported) {
                                threeQuarterReported = true
                                mAdOffer.updatePlayInfo(System.currentTimeMillis().toString(), DeviceInfo.getIpAddress(), (currentPosition / 1000).toString())
                                TrackReporter.report(mAdOffer, mAdOffer.thirdQuartileTrackers())
                            }
                        }

                        threeQuarterPending = false
                    }
                }

                if (SspConfig.debug) {
                    Log.d(TAG, "currentPercent =: $currentPercent")
                }

                // Reschedules itself. Without a removeMessages call, ticks continue indefinitely.
                msg.target.sendEmptyMessageDelayed(MSG_RENEW_VIDEO_PROGRESS, 1000)
            }

            MSG_CHECK_VIDEO_STATUS -> {
                // Polls every CHECK_VIDEO_INTERVAL ms until playback has actually begun, then
                // hides the cover image.
                if (findViewById<VideoView>(R.id.video_view).isPlaying) {
                    hideImageDelayed()
                } else {
                    msg.target.sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, CHECK_VIDEO_INTERVAL.toLong())
                }

                if (SspConfig.debug) {
                    Log.d(TAG, ": MSG_CHECK_VIDEO_STATUS")
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run too. It does nothing extra
        // here.
        false
    })

    init {
        initView()
    }

    private fun initView() {
        controlView = LayoutInflater.from(context).inflate(R.layout.reward_video_view, this)

        val mCenterPlayButton = findViewById<ImageView>(R.id.center_play_button)
        mCenterPlayButton.visibility = GONE

        val videoMain = findViewById<FrameLayout>(R.id.video_main)
        videoMain.setOnTouchListener{ _, motionEvent ->
            if (SspConfig.debug) {
                Log.d(TAG, ": onTouch")
            }

            if (motionEvent != null) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> {
                        if (SspConfig.debug) {
                            Log.d("SspLibAA", "MediaView -> ACTION_UP getRawX = ${motionEvent.rawX.toInt()}")
                            Log.d("SspLibAA", "MediaView -> ACTION_DOWN getRawY = ${motionEvent.rawY.toInt()}")
                        }

                        reportTouchUp(motionEvent)
                    }

                    MotionEvent.ACTION_DOWN -> {
                        if (SspConfig.debug) {
                            Log.d("SspLibAA", "MediaView -> ACTION_DOWN getRawX = ${motionEvent.rawX.toInt()}")
                            Log.d("SspLibAA", "MediaView -> ACTION_DOWN getRawY = ${motionEvent.rawY.toInt()}")
                        }
                        reportTouchDown(motionEvent)
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so coordinates are only recorded and
            // other handlers still receive it.
            false
        }

        findViewById<VideoView>(R.id.video_view).setOnCompletionListener {
            if (SspConfig.debug) Log.d(TAG, ": onCompletion")
            onVideoFinished()

            //处理finish
            if (handler.hasMessages(MSG_CHECK_VIDEO_STATUS)) {
                handler.removeMessages(MSG_CHECK_VIDEO_STATUS)
            }
        }

        findViewById<VideoView>(R.id.video_view).setOnPreparedListener { mp ->

            mediaPlayer = mp

            // Each new prepare resets volume to full, so any earlier mute does not carry over.
            unmute()
            // The ring's maximum is the duration in ms, matching the positions passed to
            // setPlayProgress.
            setMaxProgress(findViewById<VideoView>(R.id.video_view).duration)

            if (SspConfig.debug) Log.d(TAG, "setOnPreparedListener: ")

            prepared = true

            // After completion the cover stays visible instead of being hidden again.
            if (!completed) {
                hideImageDelayed()
            }
        }

        findViewById<VideoView>(R.id.video_view).setOnErrorListener { mp, what, extra ->
            if (SspConfig.debug) Log.d(TAG, "video play error: ")
            onVideoFinished()
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog. Playback is treated as finished.
            true
        }

        // Tapping the "voiced" icon mutes, and tapping the "mute" icon unmutes. The icons show the
        // current state.
        findViewById<ImageView>(R.id.video_volume_voiced).setOnClickListener {
            mute()
        }

        findViewById<ImageView>(R.id.video_volume_mute).setOnClickListener {
            unmute()
        }
    }


    interface VideoPlayListener {
        fun onFirstFrame()
        fun onVideoComplete()
        fun onVideoClose()
    }


    fun setOnVideoPlayListener(listener: VideoPlayListener) {
        this.listener = listener
    }

    private fun reportTouchDown(motionEvent: MotionEvent?) {
        mAdOffer.recordTouchDown(motionEvent?.x.toString(), motionEvent?.y.toString(), motionEvent?.rawX.toString(), motionEvent?.rawY.toString())
    }

    private fun reportTouchUp(motionEvent: MotionEvent?) {
        mAdOffer.recordTouchUp(motionEvent?.x.toString(), motionEvent?.y.toString(), motionEvent?.rawX.toString(), motionEvent?.rawY.toString())

    }

    fun bindAdOffer(sspAdOffer: AdOffer) {
        mAdOffer = sspAdOffer

        findViewById<FrameLayout>(R.id.video_root_view).setOnClickListener {
            // A click on the root closes the ad only when ClickChecker allows this offer's click
            // type.
            if (ClickChecker.isClickable(mAdOffer.clickType())) {
                notifyClose()
            }
        }

        adjustLayoutSize()
    }

    fun start() {
        findViewById<VideoView>(R.id.video_view).setVideoPath(mAdOffer.videoUrl())
        showImage()

        (findViewById<VideoView>(R.id.video_view).parent as ViewGroup).run {
            // Fixes the surface to the parent's current size, which comes from adjustLayoutSize
            // when laid out.
            findViewById<VideoView>(R.id.video_view).holder.setFixedSize(width, height)
        }

        // Extracting the frame reads the video source synchronously on the calling thread before
        // playback starts.
        setVideoFrame()

        startPlayback()
    }

    private fun notifyClose() {
        AdEventDispatcher.dispatchClose(context, mAdOffer)
        mAdOffer.setClosed(true)
        callback?.onVideoClose()
        listener?.onVideoClose()
    }

    private fun hideImageDelayed() {
        postDelayed({
            findViewById<ImageView>(R.id.image_view).visibility = View.GONE
        }, 200)
    }

    private fun mute() {
        applyMute()
    }

    private fun applyMute() {
        try {
            mediaPlayer?.setVolume(0.0f, 0.0f)
            findViewById<ImageView>(R.id.video_volume_voiced).visibility = View.GONE
            findViewById<ImageView>(R.id.video_volume_mute).visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    private fun unmute() {
        applyUnmute()
    }

    private fun applyUnmute() {
        try {
            mediaPlayer?.setVolume(1.0f, 1.0f)
            findViewById<ImageView>(R.id.video_volume_voiced).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.video_volume_mute).visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    private fun onVideoFinished() {
        findViewById<ImageView>(R.id.image_view).visibility = View.VISIBLE

        if (!completeReported) {
            completeReported = true

            mAdOffer.updatePlayInfo(System.currentTimeMillis().toString(), DeviceInfo.getIpAddress(), (findViewById<VideoView>(R.id.video_view).duration / 1000).toString())
            TrackReporter.report(mAdOffer, mAdOffer.completeTrackers())
        }

        // Forces the ring to full even if the last tick landed short of the end.
        setPlayProgress(findViewById<VideoView>(R.id.video_view).duration)

        callback?.onVideoComplete()

        // Stops progress ticks, so no quartile can fire after completion.
        if (handler.hasMessages(MSG_RENEW_VIDEO_PROGRESS)) {
            handler.removeMessages(MSG_RENEW_VIDEO_PROGRESS)
        }

        listener?.onVideoComplete()

        // This is set last, so callbacks above still see completed == false on the first finish.
        completed = true
    }

    private fun showImage() {
        findViewById<ImageView>(R.id.image_view).visibility = View.VISIBLE
    }

    // Shows the first video frame as a cover image until playback starts
    private fun setVideoFrame() {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            // The empty header map is passed for a network URL. The retriever is released in
            // finally on every path.
            mediaMetadataRetriever.setDataSource(mAdOffer.videoUrl(), HashMap())
            val bitmap = mediaMetadataRetriever.frameAtTime
            findViewById<ImageView>(R.id.image_view).setImageBitmap(bitmap)

            // onFirstFrame is sent only when frame extraction did not throw.
            listener?.onFirstFrame()
        } catch (e: Exception) {
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    private fun startPlayback() {
        handler.sendEmptyMessageDelayed(MSG_CHECK_VIDEO_STATUS, CHECK_VIDEO_INTERVAL.toLong())

        // After completion a replay reports onVideoRestart instead of the start trackers.
        if (completed) {
            callback?.onVideoRestart()
        } else {
            reportStart()
        }

        // Resets the ring to 0. The next tick, sent right after start, moves it to the real
        // position.
        resetProgress()

        findViewById<VideoView>(R.id.video_view).start()

        handler.sendEmptyMessage(MSG_RENEW_VIDEO_PROGRESS)

        callback?.onVideoStart()
    }

    private fun reportStart() {
        if (!startReported) {
            startReported = true
            mAdOffer.updatePlayInfo(System.currentTimeMillis().toString(), DeviceInfo.getIpAddress(),
                    "0")
            TrackReporter.report(mAdOffer, mAdOffer.startTrackers())

            mAdOffer.setPlayResult("OK")
        }
    }

    private fun pausePlayback() {
        findViewById<VideoView>(R.id.video_view).pause()
        callback?.onVideoPause()

        // Pause trackers fire only on the first pause, whatever the number of focus losses.
        if (!pauseReported) {
            pauseReported = true
            TrackReporter.report(mAdOffer, mAdOffer.pauseTrackers())
        }

        if (handler.hasMessages(MSG_RENEW_VIDEO_PROGRESS)) {
            handler.removeMessages(MSG_RENEW_VIDEO_PROGRESS)
        }
    }

    private fun resetProgress() {
        setPlayProgress(0)
    }

    private fun setPlayProgress(currentPosition: Int) {
        findViewById<CircularRingView>(R.id.video_play_progress).setProgress(currentPosition, true)
    }

    private fun setMaxProgress(progress: Int) {
        findViewById<CircularRingView>(R.id.video_play_progress).setMaxProgress(progress)
    }

    // Fits the video into the screen while keeping its aspect ratio
    private fun adjustLayoutSize() {
        DeviceInfo.initScreenSize(context)

        val width = mAdOffer.videoWidth()
        val height = mAdOffer.videoHeight()

        // Starts from the full screen size. If either video dimension is 0, the video simply fills
        // the screen.
        var desireWidth = DeviceInfo.screenWidth
        var desireHeight = DeviceInfo.screenHeight

        if (width == 0 || height == 0) {
        } else {
            val scaleW = width / height.toFloat()
            val scaleS = desireWidth / desireHeight.toFloat()

            // Letterboxes when the video is wider than the screen. For a 1920x1080 video on a
            // 1080x2340 screen, 1.78 > 0.46, so the height becomes 1080/1920*1080 = 607.
            if (scaleW > scaleS) {
                desireHeight = ((desireWidth.toFloat() / width) * height).toInt()
            } else {
                desireWidth = ((desireHeight.toFloat() / height) * width).toInt()
            }
        }

        val lp = RelativeLayout.LayoutParams(desireWidth, desireHeight)
        // -1 is RelativeLayout.TRUE, which enables the rule.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1)

        val videoMain = findViewById<FrameLayout>(R.id.video_main)
        videoMain.layoutParams = lp
    }

    public fun getVideoDisplayProgressMills(): Int = findViewById<VideoView>(R.id.video_view).currentPosition

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        if (SspConfig.debug) Log.d(TAG, "onWindowFocusChanged: hasWindowFocus = $hasWindowFocus")

        // Regaining focus shows the cover again unless the video is playing. Unless play is
        // finished or still running, it resumes through startPlayback, which repeats the status
        // polling and the onVideoStart callback.
        if (hasWindowFocus) {
            if (!findViewById<VideoView>(R.id.video_view).isPlaying) showImage()
            if (!completed) {
                if (findViewById<VideoView>(R.id.video_view).isPlaying) return
                startPlayback()

                if (SspConfig.debug) Log.d(TAG, "onWindowFocusChanged: 之前视频未播放完成，需要重新播放视频")
            }
        } else {
            // Losing focus pauses playback only if it is running, so pause trackers are not sent
            // for an idle or finished video.
            if (findViewById<VideoView>(R.id.video_view).isPlaying) {
                pausePlayback()
            }

            if (SspConfig.debug) Log.d(TAG, "onWindowFocusChanged: 失去焦点，暂停视频播放")
        }
    }


    companion object {
        internal const val TAG = "RewardVideoView"
        const val MSG_CHECK_VIDEO_STATUS = 1
        const val CHECK_VIDEO_INTERVAL = 500L

        const val MSG_RENEW_VIDEO_PROGRESS = 0
    }
}
