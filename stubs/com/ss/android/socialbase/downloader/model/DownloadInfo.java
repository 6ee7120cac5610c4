/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): the record of one
 * download task (id, name, url, status, bytes, range, eTag, flags), parcelable so that it crosses
 * the download process boundary. Members are those the app's code calls.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInfo implements Parcelable {
    private int id;
    private String name;
    private String url;
    private int status;
    private long beginBytes;
    private long curBytes;
    private String eTag;
    private String range;
    private int flag;
    private boolean firstDownload = true;
    private boolean firstSuccess;

    public DownloadInfo(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    protected DownloadInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        url = in.readString();
        status = in.readInt();
        beginBytes = in.readLong();
        curBytes = in.readLong();
        eTag = in.readString();
        range = in.readString();
        flag = in.readInt();
        firstDownload = in.readByte() != 0;
        firstSuccess = in.readByte() != 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeInt(status);
        dest.writeLong(beginBytes);
        dest.writeLong(curBytes);
        dest.writeString(eTag);
        dest.writeString(range);
        dest.writeInt(flag);
        dest.writeByte((byte) (firstDownload ? 1 : 0));
        dest.writeByte((byte) (firstSuccess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Sets the bytes done; the second argument (whether to save at once) has no meaning in memory. */
    public void setCurBytes(long curBytes, boolean save) {
        this.curBytes = curBytes;
    }

    public void setBeginBytes(long beginBytes) {
        this.beginBytes = beginBytes;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFirstDownload(boolean firstDownload) {
        this.firstDownload = firstDownload;
    }

    public void setFirstSuccess(boolean firstSuccess) {
        this.firstSuccess = firstSuccess;
    }

    // Under the downloader's own (obfuscated) names, as the ad download code calls them: the id, the
    // status, bytes done and in all, whether the download shows a notification, whether its idle
    // state is left out of it, and the extra data of the ad request behind it.
    private long totalBytes;
    private boolean showNotification;
    private boolean idleNotificationOff;
    private String extra;

    public int g() {
        return id;
    }

    public int q() {
        return status;
    }

    public long at() {
        return curBytes;
    }

    public long av() {
        return totalBytes;
    }

    public boolean aA() {
        return showNotification;
    }

    public boolean aC() {
        return idleNotificationOff;
    }

    public void c(String extra) {
        this.extra = extra;
    }
}
