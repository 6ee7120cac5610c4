package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Read-only view of one ad's content, display settings, tracking data and raw JSON.
 */
public interface AdResponse {
  String getId();

  String getSlotId();

  String getTitle();

  String getDescription();

  String getBrand();

  String getLandingUrl();

  String getPackageName();

  String getVersion();

  long getDuration();

  String getIconUrl();

  String getCreative();

  List<String> getImageUrls();

  String getCategory();

  String getVideoUrl();

  int getWidth();

  int getHeight();

  boolean isVideo();

  int getAdType();

  boolean isInteractive();

  boolean isMuted();

  long getStartTime();

  long getEndTime();

  AdStyle getStyle();

  int getPriority();

  boolean isExpired();

  boolean isAutoPlay();

  AdExtras getExtras();

  boolean isClickable();

  boolean isSkippable();

  String getDeepLink();

  TrackInfo getTrackInfo();

  Map<String, String> getHeaders();

  boolean isValid();

  List<String> getClickTrackers();

  JSONObject getJson();

  JSONObject getExtraJson();

  /**
   * Returns an AdResponse rather than mutating in place as a setter would, so callers should keep
   * the returned value.
   */
  AdResponse withTag(String newTag);

  boolean isTracked();

  boolean isDownloadable();

  /**
   * Root table of a received response, read in place from the ByteBuffer passed to the handler.
   */
  final class Root extends Table {
     public static ChangeQuickRedirect changeQuickRedirect;

     public Root() {
     }

     public static Root getRootAsResponse(ByteBuffer _bb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb}, (Object)null, changeQuickRedirect, true, 8984, new Class[]{ByteBuffer.class}, Root.class);
        if (result.isSupported) {
           return (Root)result.result;
        } else {
           Root obj = new Root();
           // FlatBuffers data is little-endian; setting the order changes the caller's buffer too.
           _bb.order(ByteOrder.LITTLE_ENDIAN);
           // The root begins with an offset relative to the buffer position, so adding the position
           // gives the table start; a non-zero position is honoured.
           obj.__reset(_bb.getInt(_bb.position()) + _bb.position(), _bb);
           return obj;
        }
     }

     public String getSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8985, new Class[0], String.class);
        if (result.isSupported) {
           return (String)result.result;
        } else {
           int offset = this.__offset(4);
           return offset != 0?this.__string(offset + this.bb_pos):null;
        }
     }

     public short getVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8986, new Class[0], short.class);
        if (result.isSupported) {
           return ((Short)result.result).shortValue();
        } else {
           int offset = this.__offset(6);
           // An absent version reads as 0, the one value the handler accepts.
           return offset != 0?this.bb.getShort(offset + this.bb_pos):0;
        }
     }

     public short getCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8987, new Class[0], short.class);
        if (result.isSupported) {
           return ((Short)result.result).shortValue();
        } else {
           int offset = this.__offset(8);
           return offset != 0?this.bb.getShort(offset + this.bb_pos):0;
        }
     }

     public int getStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8988, new Class[0], int.class);
        if (result.isSupported) {
           return ((Integer)result.result).intValue();
        } else {
           int offset = this.__offset(10);
           return offset != 0?this.bb.getInt(offset + this.bb_pos):0;
        }
     }

     public String getToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8989, new Class[0], String.class);
        if (result.isSupported) {
           return (String)result.result;
        } else {
           int offset = this.__offset(12);
           return offset != 0?this.__string(offset + this.bb_pos):null;
        }
     }

     public Record getRecord(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 8990, new Class[]{int.class}, Record.class);
        if (result.isSupported) {
           return (Record)result.result;
        } else {
           Record obj = new Record();
           int offset = this.__offset(14);
           // Vector entries are 4-byte offsets; __indirect follows them to the record table. A new
           // view is made per call, and index is not bounds-checked.
           return offset != 0?obj.init(this.__indirect(this.__vector(offset) + index * 4), this.bb):null;
        }
     }

     public int getRecordCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8991, new Class[0], int.class);
        if (result.isSupported) {
           return ((Integer)result.result).intValue();
        } else {
           int offset = this.__offset(14);
           // Returns 0 when the records vector is absent, so the handler's loop simply does not run.
           return offset != 0?this.__vector_len(offset):0;
        }
     }

     public long getTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8992, new Class[0], long.class);
        if (result.isSupported) {
           return ((Long)result.result).longValue();
        } else {
           int offset = this.__offset(16);
           return offset != 0?this.bb.getLong(offset + this.bb_pos):0L;
        }
     }

     public AdTag getEntry(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 8993, new Class[]{int.class}, AdTag.class);
        if (result.isSupported) {
           return (AdTag)result.result;
        } else {
           AdTag obj = new AdTag();
           int offset = this.__offset(18);
           return offset != 0?obj.init(this.__indirect(this.__vector(offset) + index * 4), this.bb):null;
        }
     }

     public int getEntryCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8994, new Class[0], int.class);
        if (result.isSupported) {
           return ((Integer)result.result).intValue();
        } else {
           int offset = this.__offset(18);
           return offset != 0?this.__vector_len(offset):0;
        }
     }
  }
}
