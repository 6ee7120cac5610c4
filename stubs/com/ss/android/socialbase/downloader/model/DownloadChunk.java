/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): one chunk of a
 * download (the download's id, the chunk's index, how far it got, the sub chunks it is split
 * into), parcelable so that it crosses the download process boundary. Members are those the
 * app's code calls.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DownloadChunk implements Parcelable {
    private final int id;
    private final int chunkIndex;
    private long currentOffset;
    private List<DownloadChunk> subChunks;

    protected DownloadChunk(Parcel in) {
        id = in.readInt();
        chunkIndex = in.readInt();
        currentOffset = in.readLong();
        if (in.readByte() != 0) {
            subChunks = new ArrayList<>();
            in.readTypedList(subChunks, CREATOR);
        }
    }

    public static final Creator<DownloadChunk> CREATOR = new Creator<DownloadChunk>() {
        @Override
        public DownloadChunk createFromParcel(Parcel in) {
            return new DownloadChunk(in);
        }

        @Override
        public DownloadChunk[] newArray(int size) {
            return new DownloadChunk[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(chunkIndex);
        dest.writeLong(currentOffset);
        dest.writeByte((byte) (subChunks != null ? 1 : 0));
        if (subChunks != null) {
            dest.writeTypedList(subChunks);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public boolean hasSubChunks() {
        return subChunks != null && !subChunks.isEmpty();
    }

    public List<DownloadChunk> getSubChunks() {
        return subChunks;
    }
}
