package com.ads.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import org.lorvaria.ssplib.R

/**
 * One progress notification per download, keyed by a fixed tag and the hash of the download id.
 * The NotificationManager is shared through the companion object.
 */
class DownloadNotification(val downloadId: Long) {
    var builder: NotificationCompat.Builder? = null
    /**
     * Long.hashCode folds the 64-bit id into an Int, so two different ids can share a notification
     * slot.
     */
    var notificationId: Int = downloadId.hashCode()

    init {
        this.ensureBuilder()
    }

    private fun notifyProgress() {
        if (notificationManager != null && builder != null) {
            notificationManager!!.notify(
                "SSP_DOWNLOAD_TAG",
                notificationId,
                builder!!.build()
            )
        }
    }

    private fun ensureBuilder() {
        if (notificationManager == null) {
            notificationManager = AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        createChannel()
        val intent = Intent("intent.notify.click.operation")
        intent.putExtra("download_id", downloadId)
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(AppContext.getAppContext(), notificationId, intent, 134217728)
        // The builder is created once and reused, so updates change the same notification instead
        // of posting a new one.
        if (builder == null) {
            builder = NotificationCompat.Builder(
                AppContext.getAppContext(),
                "no_ssp_download_progress"
            )
                .setSmallIcon(R.drawable.ssp_download_icon)
                .setPriority(NotificationCompat.PRIORITY_MAX).setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
        }
    }

    private fun createChannel() {
        if (notificationManager == null) {
            return
        }
        // Channels exist only from API 26, and the channel is created only if it is missing, so
        // later setting changes are not applied to an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager!!.getNotificationChannel(
                "no_ssp_download_progress"
            ) == null
        ) {
            val channel =
                NotificationChannel(
                    "no_ssp_download_progress",
                    AppContext.getAppContext()
                        .getString(R.string.ssp_notify_channel_title), 4
                )
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_SECRET
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            channel.setSound(null, null)
            channel.setBypassDnd(true)
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    fun cancel() {
       notificationManager?.cancel(
            "SSP_DOWNLOAD_TAG",
            notificationId
        )
    }

    fun updateProgress(progress: Int, occupy: String) {
        // 200 is treated as completion. Any other value is passed directly as progress out of 100,
        // and occupy is appended to the "downloading" text.
        if (progress == 200) {
            builder?.setContentText(AppContext.getAppContext().getString(R.string.ssp_downloaded_status_text))
            builder?.setProgress(100, 100, false)
        } else {
            builder?.setProgress(100, progress, false)
            builder?.setContentText(
                AppContext.getAppContext().getString(R.string.ssp_downloading_status_text) + occupy
            )
        }
        if (notificationManager != null && builder != null) {
            this.notifyProgress()
        }
    }

    fun setTitleAndIcon(title: String, iconBitmap: Bitmap) {
        try {
            this.builder?.setLargeIcon(iconBitmap)
            this.builder?.setContentTitle(title)
            this.notifyProgress()
        } catch (e: Exception) {
            if (debugLog) {
                Log.d("ssp.DownloadNotification", "startDownload: Exception", e)
            }
        }
    }

    companion object {
        var notificationManager: NotificationManager? = null
        var debugLog = false
    }
}
