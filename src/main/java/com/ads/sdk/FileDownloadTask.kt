package com.ads.sdk

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

import org.apache.commons.io.IOUtils

/**
 * Downloads a resource to a temp file with up to three attempts. It verifies the file's hash
 * before moving it to the target file, then removes the resource from the FileCacheManager cache.
 */
class FileDownloadTask(val taskInfo: TempFileRef, private val listener: TaskListener?) : Runnable
{
    val state = AtomicInteger(DOWNLOAD_IDLE)  // 1
    private var cleartextBlocked = false

    // Setting the same state again does nothing, so listener callbacks fire only on a transition.
    fun setState(state: Int)
    {
        if (state == this.state.get()) return
        this.state.set(state)
        when (state)
        {
            DOWNLOAD_FINISH ->
            {
                taskInfo.resource.status = DOWNLOAD_FINISH
                taskInfo.resource.filePath = taskInfo.resource.targetFile().absolutePath
                listener?.onFinish()
            }
            DOWNLOAD_STOP ->
            {
                taskInfo.resource.status = DOWNLOAD_STOP
                listener?.onStop()
            }
        }
    }

    override fun run()
    {
        val file: File = taskInfo.tempFile
        val beginTime = SystemClock.elapsedRealtime()
        var success = false
        var count = 0
        while (true)
        {
            if (state.get() == DOWNLOAD_CANCEL)
            {
                break
            }
            setState(DOWNLOAD_ING)
            // Each attempt starts from an empty file. A missing file with no parent directory ends
            // the loop without retrying or reporting STOP.
            if (file.exists())
            {
                file.delete()
            } else if (file.parentFile != null)
            {
                file.parentFile.mkdirs()
            } else
            {
                break
            }
            // The URL is used as given, so case-sensitive paths and query strings are kept.
            var downloadUrl = taskInfo.resource.url
            // After the platform refuses cleartext traffic once, later attempts switch to https.
            if (cleartextBlocked && downloadUrl.contains("http://", ignoreCase = true))
            {
                downloadUrl = downloadUrl.replace("http://", "https://", ignoreCase = true)
            }
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try
            {
                val connection = URL(downloadUrl).openConnection()
                connection.connectTimeout = 10000
                connection.readTimeout = 20000
                connection.connect()
                inputStream = connection.getInputStream()
                outputStream = FileOutputStream(file)
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream!!.read(buf).also { len = it } > 0)
                {
                    // Cancelling mid-stream leaves success false, so the attempt counts as failed
                    // and is retried, but the loop exits at its top check on the next pass.
                    if (state.get() == DOWNLOAD_CANCEL) break
                    outputStream.write(buf, 0, len)
                }
                success = state.get() == DOWNLOAD_ING
            } catch (e: Exception)
            {
                val msg = e.message
                if (msg != null && msg.contains("Cleartext HTTP traffic") && msg.contains("not permitted"))
                {
                    cleartextBlocked = true
                }
            }
            finally
            {
                IOUtils.closeQuietly(inputStream)
                IOUtils.closeQuietly(outputStream)
            }
            if (!success)
            {
                count++
                if (count >= 3)
                {
                    setState(DOWNLOAD_STOP)
                    break
                }
                SystemClock.sleep(5000L)
            } else
            {
                break
            }
        }
        val bundle = Bundle()
        bundle.putString("action_s", "FD")
        bundle.putString("name_s", taskInfo.resource.name)
        bundle.putInt("number_l", if (success) 1 else 0)
        bundle.putString("id_s", taskInfo.resource.fileHash)
        bundle.putInt("count_l", count)
        bundle.putLong("duration_l", SystemClock.elapsedRealtime() - beginTime)
        CloudEventLogger.logEvent(bundle, true)
        if (success)
        {
            val fileHash = FileNames.hashFile(file)
            var finishState = DOWNLOAD_STOP
            // A hash mismatch ends in STOP, and the downloaded file is discarded.
            if (TextUtils.equals(taskInfo.resource.fileHash, fileHash))
            {
                // Replace any existing target file with the verified download
                val reName: File = taskInfo.resource.targetFile()
                if (reName.exists()) reName.delete()
                file.renameTo(reName)
                finishState = DOWNLOAD_FINISH
            }
            setState(finishState)
        }
        // Deletes the temp file whether or not it was renamed. After a successful rename the temp
        // path no longer exists, so this does nothing.
        file.delete()
        val cacheManager = FileCacheManager.getInstance()
        synchronized(FileCacheManager.lock)
        {
            cacheManager.cache.remove(taskInfo.resource.name)
        }
    }

    companion object {
        const val DOWNLOAD_IDLE = 1
        const val DOWNLOAD_ING = 2
        const val DOWNLOAD_FINISH = 64
        const val DOWNLOAD_STOP = 128
        const val DOWNLOAD_CANCEL = 16
    }
}
