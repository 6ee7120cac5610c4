package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Guards a file with an exclusive FileChannel lock. Opening failures are swallowed in the
 * constructor, which leaves channel null, and tryAcquire then reports false.
 */
public final class FileLockHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private File file;
    private FileChannel channel;
    private FileLock lock;
    private FileOutputStream stream;

    public FileLockHolder(Context context, String directory, String path) {
        this.context = context;
        try {
            file = new File(directory, path);
            if (!file.exists()) {
                FileUtils.forceMkdirParent(file);
                file.createNewFile();
            }
            // Opening with append=false truncates any existing file. The lock only needs an open
            // channel, not the file's contents.
            stream = new FileOutputStream(file, false);
            channel = stream.getChannel();
        } catch (Throwable ignored) {
        }
    }

    // Non-blocking; true while this instance holds the lock on the file.
    public final synchronized boolean tryAcquire() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6102, new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (file == null) {
            return false;
        } else {
            // If this instance already holds a valid lock, it returns true without locking again.
            if (lock != null && lock.isValid()) {
                return true;
            }
            if (channel == null) {
                return false;
            }
            try {
                // tryLock returns null when another process holds the lock. An
                // OverlappingFileLockException, thrown when this JVM already holds it through
                // another channel, ends up in the catch and gives false.
                lock = channel.tryLock();
                if (lock != null) {
                    return true;
                }
                return false;
            } catch (Throwable th) {
                return false;
            }
        }
    }

    /**
     * Closing the channel also invalidates any lock taken through it. The fields are nulled so
     * that a second call does nothing.
     */
    public final void closeStreams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6103, new Class[0], void.class).isSupported) {
            return;
        }
        if (channel != null) {
            IOUtils.closeQuietly(channel);
            channel = null;
        }
        if (stream != null) {
            IOUtils.closeQuietly(stream);
            stream = null;
        }
    }

    private final void releaseLock() {
        if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6104, new Class[0], void.class).isSupported) &&
                (lock != null)) {
            try {
                lock.release();
                lock = null;
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The order matters: release the lock, close the streams, then delete. Once file is null,
     * tryAcquire on this instance always returns false.
     */
    public final synchronized void deleteFile() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6105, new Class[0], void.class).isSupported) {
            releaseLock();
            closeStreams();
            if (file != null && file.exists()) {
                file.delete();
            }
            file = null;
        }
    }
}
