package com.tencent.protocol.sspservice;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * 代码位(广告位)广告对象
 */
public final class PosAd extends Message<PosAd, PosAd.PosAdBuilder> {
  public static final ProtoAdapter<PosAd> ADAPTER = new PosAdAdapter();

  /**
   * 请求的代码位(广告位)ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "posId"
  )
  public final long pos_id;

  /**
   * 响应码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int code;

  /**
   * 调试消息：（成功或失败原因）
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "errMsg"
  )
  public final String err_msg;

  /**
   * 广告对象
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.protocol.sspservice.Ad#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ad> ad;

  public PosAd(long pos_id, int code, String err_msg, List<Ad> ad) {
    this(pos_id, code, err_msg, ad, ByteString.EMPTY);
  }

  public PosAd(long pos_id, int code, String err_msg, List<Ad> ad, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pos_id = pos_id;
    this.code = code;
    if (err_msg == null) {
      throw new IllegalArgumentException("err_msg == null");
    }
    this.err_msg = err_msg;
    // The list is copied into an immutable one, so later changes to the caller's or the builder's
    // list do not affect this message. A null list or null element fails in immutableCopyOf.
    this.ad = Internal.immutableCopyOf("ad", ad);
  }

  @Override
  public PosAdBuilder newBuilder() {
    PosAdBuilder builder = new PosAdBuilder();
    builder.posId = pos_id;
    builder.code = code;
    builder.errMsg = err_msg;
    // The builder gets a mutable copy, so adding ads through it leaves this instance unchanged.
    builder.ad = Internal.copyOf(ad);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PosAd)) return false;
    PosAd o = (PosAd) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pos_id, o.pos_id)
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg)
        && ad.equals(o.ad);
  }

  @Override
  public int hashCode() {
    // As in Geo, a hash that computes to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(pos_id);
      result = result * 37 + code;
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + ad.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", pos_id=").append(pos_id);
    builder.append(", code=").append(code);
    if (err_msg != null) builder.append(", err_msg=").append(Internal.sanitize(err_msg));
    if (!ad.isEmpty()) builder.append(", ad=").append(ad);
    return builder.replace(0, 2, "PosAd{").append('}').toString();
  }

  public static final class PosAdBuilder extends Message.Builder<PosAd, PosAdBuilder> {
    public long posId = 0L;

    public int code = 0;

    public String errMsg = "";

    /**
     * There is no setter for ad. Callers and decode add to this list directly.
     */
    public List<Ad> ad = Internal.newMutableList();

    public PosAdBuilder setPosId(long posId) {
      this.posId = posId;
      return this;
    }

    public PosAdBuilder setCode(int code) {
      this.code = code;
      return this;
    }

    public PosAdBuilder setErrMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    @Override
    public PosAd build() {
      return new PosAd(posId, code, errMsg, ad, super.buildUnknownFields());
    }
  }

  public static final class PosAdAdapter extends ProtoAdapter<PosAd> {
    public PosAdAdapter() {
      super(
          FieldEncoding.LENGTH_DELIMITED, 
          PosAd.class, 
          "type.googleapis.com/com.tencent.protocol.sspservice.PosAd", 
          Syntax.PROTO_3, 
          null);
    }

    @Override
    public int encodedSize(PosAd value) {
      int size = 0;
      // Fields with a zero value or an empty err_msg are left off the wire, which matches encode
      // below.
      if (!Objects.equals(value.pos_id, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.pos_id);
      if (!Objects.equals(value.code, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.code);
      if (!Objects.equals(value.err_msg, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.err_msg);
      // The repeated adapter writes each Ad as its own tag-4 entry and adds nothing for an empty
      // list, so no default check is needed here.
      size += Ad.ADAPTER.asRepeated().encodedSizeWithTag(4, value.ad);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PosAd value) throws IOException {
      if (!Objects.equals(value.pos_id, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pos_id);
      if (!Objects.equals(value.code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
      if (!Objects.equals(value.err_msg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.err_msg);
      Ad.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ad);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PosAd decode(ProtoReader reader) throws IOException {
      PosAdBuilder builder = new PosAdBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.setPosId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 occurrence appends one Ad, keeping the wire order.
          case 4: builder.ad.add(Ad.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PosAd redact(PosAd value) {
      PosAdBuilder builder = value.newBuilder();
      // Each Ad is redacted through its own adapter, then the unknown fields of this message are
      // dropped.
      Internal.redactElements(builder.ad, Ad.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
