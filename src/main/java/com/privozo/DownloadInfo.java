package com.privozo;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrenor.downloadlibrary.DownloadState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A Parcelable snapshot of one download. The Parcel constructor and writeToParcel must keep the
 * same field order and types, or every field after a mismatch is read wrongly.
 */
public class DownloadInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
    public String url;
    public String cookie;
    public String referer;
    public String fileName;

    public String title;
    public int status;
    public int priority;

    public String failMsg;
    public int httpCode;

    public String mimeType;

    public long currentBytes;
    public long totalBytes;

    public int supportNetwork;
    public long lastModified;

    public int flags;
    /**
     * These defaults only hold for the no-argument constructor. The other constructors overwrite
     * them, possibly with null.
     */
    public int retryCount = 0;
    public String etag = "";
    public String remark = "";
    public String destination = "";
    public String extra = "";

    public DownloadInfo() {
    }

    public DownloadInfo(DownloadState kDownloadState) {
        this.lastModified = kDownloadState.lastModified;
        this.title = kDownloadState.title;
        this.mimeType = kDownloadState.mimeType;
        this.status = kDownloadState.status;
        this.fileName = kDownloadState.fileName;
        this.currentBytes = kDownloadState.currentBytes;
        this.totalBytes = kDownloadState.totalBytes;
        // DownloadState supplies no HTTP code or failure text here, so -1 and an empty message
        // mark them as unknown.
        this.httpCode = -1;
        this.failMsg = "";
        this.id = kDownloadState.id;
        this.priority = kDownloadState.priority;
        this.supportNetwork = kDownloadState.supportNetwork;
        this.url = kDownloadState.url;
        this.cookie = kDownloadState.cookie;
        this.referer = kDownloadState.referer;
        this.flags = kDownloadState.flags;
        this.retryCount = kDownloadState.retryCount;
        this.etag = kDownloadState.etag;
        this.remark = kDownloadState.remark;
        this.destination = kDownloadState.destination;
        this.extra = kDownloadState.extra;
    }

    public DownloadInfo(Parcel in) {

        // The read order mirrors writeToParcel exactly, starting with status, httpCode, id. Add
        // new fields at the same position in both methods.
        this.status = in.readInt();
        this.httpCode = in.readInt();
        this.id = in.readLong();
        this.failMsg = in.readString();
        this.fileName = in.readString();
        this.currentBytes = in.readLong();
        this.totalBytes = in.readLong();
        this.priority = in.readInt();
        this.mimeType = in.readString();
        this.lastModified = in.readLong();
        this.supportNetwork = in.readInt();
        this.url = in.readString();
        this.title = in.readString();
        this.cookie = in.readString();
        this.referer = in.readString();
        this.flags = in.readInt();
        this.retryCount = in.readInt();
        this.etag = in.readString();
        this.remark = in.readString();
        this.destination = in.readString();
        this.extra = in.readString();
    }

    /**
     * This copies only when the state has the same id. A null or mismatched state leaves this
     * object unchanged. httpCode, failMsg and id are never touched here.
     */
    public void updateFrom(DownloadState downloadInfo) {
        if (downloadInfo != null && downloadInfo.id == this.id) {
            this.mimeType = downloadInfo.mimeType;
            this.status = downloadInfo.status;
            this.fileName = downloadInfo.fileName;
            this.currentBytes = downloadInfo.currentBytes;
            this.totalBytes = downloadInfo.totalBytes;
            this.priority = downloadInfo.priority;
            this.url = downloadInfo.url;
            this.lastModified = downloadInfo.lastModified;
            this.supportNetwork = downloadInfo.supportNetwork;
            this.title = downloadInfo.title;
            this.cookie = downloadInfo.cookie;
            this.referer = downloadInfo.referer;
            this.flags = downloadInfo.flags;
            this.retryCount = downloadInfo.retryCount;
            this.etag = downloadInfo.etag;
            this.remark = downloadInfo.remark;
            this.destination = downloadInfo.destination;
            this.extra = downloadInfo.extra;
        }
    }

    @Override
    public int describeContents() {
        // There are no file descriptors in the parcel, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9400, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.status);
        dest.writeInt(this.httpCode);
        dest.writeLong(this.id);
        dest.writeString(this.failMsg);
        dest.writeString(this.fileName);
        dest.writeLong(this.currentBytes);
        dest.writeLong(this.totalBytes);
        dest.writeInt(this.priority);
        dest.writeString(this.mimeType);
        dest.writeLong(this.lastModified);
        dest.writeInt(this.supportNetwork);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.cookie);
        dest.writeString(this.referer);
        dest.writeInt(this.flags);
        dest.writeInt(this.retryCount);
        dest.writeString(this.etag);
        dest.writeString(this.remark);
        dest.writeString(this.destination);
        dest.writeString(this.extra);
    }

    /**
     * The Creator is required by Parcelable for unmarshalling. It delegates to the Parcel
     * constructor through createInstance.
     */
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {

        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9398, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return (DownloadInfo) result.result;
            }
            return createInstance(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 9397, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (DownloadInfo[]) result.result;
            }
            return createArray(size);
        }

        public DownloadInfo createInstance(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9396, new Class[]{Parcel.class}, DownloadInfo.class);
            if (result.isSupported) {
                return (DownloadInfo) result.result;
            }
            return new DownloadInfo(source);
        }

        public DownloadInfo[] createArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9399, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only a subset of fields is printed. url, cookie, referer and etag are left out.
        return "mId = " + this.id + ", title=" + this.title + ", mFileName=" + this.fileName + ", mStatus=" + this.status + ", mMimeType=" + this.mimeType + ", mFailMsg=" + this.failMsg + ", httpCode=" + this.httpCode + ", currentByte=" + this.currentBytes + " mTotalBytes = " + this.totalBytes + " mSupportNetWork = " + this.supportNetwork + " mRemark = " + this.remark;
    }
}
