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
import java.util.Objects;

/**
 * Immutable proto3 message for one device. Instances come from DeviceBuilder.build() or from
 * ADAPTER.decode(), and callers change them through newBuilder() rather than in place.
 */
public final class Device extends Message<Device, Device.DeviceBuilder> {
  /**
   * Shared adapter that sizes, writes, reads and redacts every Device. The constructor passes it
   * to the superclass, so it must be initialised before any instance is built.
   */
  public static final ProtoAdapter<Device> ADAPTER = new DeviceAdapter();

  /**
   * 设备 ua
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ua;

  /**
   * 设备 ip
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ip;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ipv6;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String language;

  @WireField(
      tag = 5,
      adapter = "com.tencent.protocol.sspservice.Geo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Geo geo;

  /**
   * 品牌
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String brand;

  /**
   * 设备型号
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String model;

  /**
   * 设备的操作系统
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String os;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String osv;

  /**
   * 宽
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  /**
   * 高
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  /**
   * 屏幕方向
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String orientation;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String network;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String carrier;

  /**
   * 设备类型
   */
  @WireField(
      tag = 15,
      adapter = "com.tencent.protocol.sspservice.DeviceType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final DeviceType devicetype;

  /**
   * idfa 原文
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String idfa;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "idfaMd5"
  )
  public final String idfa_md5;

  /**
   * imei 原文
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String imei;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "imeiMd5"
  )
  public final String imei_md5;

  /**
   * oaid 原文
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String oaid;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "oaidMd5"
  )
  public final String oaid_md5;

  /**
   * caid 原文
   */
  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String caid;

  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "caidMd5"
  )
  public final String caid_md5;

  /**
   * Android id
   */
  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "androidId"
  )
  public final String android_id;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "androidIdM5"
  )
  public final String android_id_m5;

  /**
   * Every String field and devicetype must be non-null, or this throws IllegalArgumentException
   * naming the first null field in declaration order. A fresh builder defaults them to "" and
   * DEVICE_UNKNOWN, so a null can only come from a setter or a direct write to a public builder
   * field.
   */
  public Device(DeviceBuilder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (builder.ua == null) {
      throw new IllegalArgumentException("builder.ua == null");
    }
    this.ua = builder.ua;
    if (builder.ip == null) {
      throw new IllegalArgumentException("builder.ip == null");
    }
    this.ip = builder.ip;
    if (builder.ipv6 == null) {
      throw new IllegalArgumentException("builder.ipv6 == null");
    }
    this.ipv6 = builder.ipv6;
    if (builder.language == null) {
      throw new IllegalArgumentException("builder.language == null");
    }
    this.language = builder.language;
    // geo is the one reference field with no check here. A null geo is a valid value and means it
    // is absent on the wire.
    this.geo = builder.geo;
    if (builder.brand == null) {
      throw new IllegalArgumentException("builder.brand == null");
    }
    this.brand = builder.brand;
    if (builder.model == null) {
      throw new IllegalArgumentException("builder.model == null");
    }
    this.model = builder.model;
    if (builder.os == null) {
      throw new IllegalArgumentException("builder.os == null");
    }
    this.os = builder.os;
    if (builder.osv == null) {
      throw new IllegalArgumentException("builder.osv == null");
    }
    this.osv = builder.osv;
    // width and height are primitives, so they need no null check. Zero is their default and is
    // never written to the wire.
    this.width = builder.width;
    this.height = builder.height;
    if (builder.orientation == null) {
      throw new IllegalArgumentException("builder.orientation == null");
    }
    this.orientation = builder.orientation;
    if (builder.network == null) {
      throw new IllegalArgumentException("builder.network == null");
    }
    this.network = builder.network;
    if (builder.carrier == null) {
      throw new IllegalArgumentException("builder.carrier == null");
    }
    this.carrier = builder.carrier;
    if (builder.devicetype == null) {
      throw new IllegalArgumentException("builder.devicetype == null");
    }
    this.devicetype = builder.devicetype;
    if (builder.idfa == null) {
      throw new IllegalArgumentException("builder.idfa == null");
    }
    this.idfa = builder.idfa;
    if (builder.idfa_md5 == null) {
      throw new IllegalArgumentException("builder.idfa_md5 == null");
    }
    this.idfa_md5 = builder.idfa_md5;
    if (builder.imei == null) {
      throw new IllegalArgumentException("builder.imei == null");
    }
    this.imei = builder.imei;
    if (builder.imei_md5 == null) {
      throw new IllegalArgumentException("builder.imei_md5 == null");
    }
    this.imei_md5 = builder.imei_md5;
    if (builder.oaid == null) {
      throw new IllegalArgumentException("builder.oaid == null");
    }
    this.oaid = builder.oaid;
    if (builder.oaid_md5 == null) {
      throw new IllegalArgumentException("builder.oaid_md5 == null");
    }
    this.oaid_md5 = builder.oaid_md5;
    if (builder.caid == null) {
      throw new IllegalArgumentException("builder.caid == null");
    }
    this.caid = builder.caid;
    if (builder.caid_md5 == null) {
      throw new IllegalArgumentException("builder.caid_md5 == null");
    }
    this.caid_md5 = builder.caid_md5;
    if (builder.android_id == null) {
      throw new IllegalArgumentException("builder.android_id == null");
    }
    this.android_id = builder.android_id;
    if (builder.android_id_m5 == null) {
      throw new IllegalArgumentException("builder.android_id_m5 == null");
    }
    this.android_id_m5 = builder.android_id_m5;
  }

  /**
   * The unknown fields take part in equality. Two devices with the same known fields but different
   * unknown tags, such as an unrecognised devicetype number, compare unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Device)) return false;
    Device o = (Device) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ua, o.ua)
        && Internal.equals(ip, o.ip)
        && Internal.equals(ipv6, o.ipv6)
        && Internal.equals(language, o.language)
        && Internal.equals(geo, o.geo)
        && Internal.equals(brand, o.brand)
        && Internal.equals(model, o.model)
        && Internal.equals(os, o.os)
        && Internal.equals(osv, o.osv)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(orientation, o.orientation)
        && Internal.equals(network, o.network)
        && Internal.equals(carrier, o.carrier)
        && Internal.equals(devicetype, o.devicetype)
        && Internal.equals(idfa, o.idfa)
        && Internal.equals(idfa_md5, o.idfa_md5)
        && Internal.equals(imei, o.imei)
        && Internal.equals(imei_md5, o.imei_md5)
        && Internal.equals(oaid, o.oaid)
        && Internal.equals(oaid_md5, o.oaid_md5)
        && Internal.equals(caid, o.caid)
        && Internal.equals(caid_md5, o.caid_md5)
        && Internal.equals(android_id, o.android_id)
        && Internal.equals(android_id_m5, o.android_id_m5);
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A message
   * whose hash really is 0 is recomputed on every call but still gets the same value.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Fields are folded in declaration order with multiplier 37. Reordering them changes the hash
    // value but not its agreement with equals.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ua != null ? ua.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (ipv6 != null ? ipv6.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (geo != null ? geo.hashCode() : 0);
      result = result * 37 + (brand != null ? brand.hashCode() : 0);
      result = result * 37 + (model != null ? model.hashCode() : 0);
      result = result * 37 + (os != null ? os.hashCode() : 0);
      result = result * 37 + (osv != null ? osv.hashCode() : 0);
      result = result * 37 + width;
      result = result * 37 + height;
      result = result * 37 + (orientation != null ? orientation.hashCode() : 0);
      result = result * 37 + (network != null ? network.hashCode() : 0);
      result = result * 37 + (carrier != null ? carrier.hashCode() : 0);
      result = result * 37 + (devicetype != null ? devicetype.hashCode() : 0);
      result = result * 37 + (idfa != null ? idfa.hashCode() : 0);
      result = result * 37 + (idfa_md5 != null ? idfa_md5.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      result = result * 37 + (imei_md5 != null ? imei_md5.hashCode() : 0);
      result = result * 37 + (oaid != null ? oaid.hashCode() : 0);
      result = result * 37 + (oaid_md5 != null ? oaid_md5.hashCode() : 0);
      result = result * 37 + (caid != null ? caid.hashCode() : 0);
      result = result * 37 + (caid_md5 != null ? caid_md5.hashCode() : 0);
      result = result * 37 + (android_id != null ? android_id.hashCode() : 0);
      result = result * 37 + (android_id_m5 != null ? android_id_m5.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every part starts with ", ", and the first two characters are then swapped for the prefix.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ua != null) builder.append(", ua=").append(Internal.sanitize(ua));
    if (ip != null) builder.append(", ip=").append(Internal.sanitize(ip));
    if (ipv6 != null) builder.append(", ipv6=").append(Internal.sanitize(ipv6));
    if (language != null) builder.append(", language=").append(Internal.sanitize(language));
    if (geo != null) builder.append(", geo=").append(geo);
    if (brand != null) builder.append(", brand=").append(Internal.sanitize(brand));
    if (model != null) builder.append(", model=").append(Internal.sanitize(model));
    if (os != null) builder.append(", os=").append(Internal.sanitize(os));
    if (osv != null) builder.append(", osv=").append(Internal.sanitize(osv));
    // width and height are always appended, so the buffer never holds fewer than two characters
    // when replace runs.
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    if (orientation != null) builder.append(", orientation=").append(Internal.sanitize(orientation));
    if (network != null) builder.append(", network=").append(Internal.sanitize(network));
    if (carrier != null) builder.append(", carrier=").append(Internal.sanitize(carrier));
    if (devicetype != null) builder.append(", devicetype=").append(devicetype);
    if (idfa != null) builder.append(", idfa=").append(Internal.sanitize(idfa));
    if (idfa_md5 != null) builder.append(", idfa_md5=").append(Internal.sanitize(idfa_md5));
    if (imei != null) builder.append(", imei=").append(Internal.sanitize(imei));
    if (imei_md5 != null) builder.append(", imei_md5=").append(Internal.sanitize(imei_md5));
    if (oaid != null) builder.append(", oaid=").append(Internal.sanitize(oaid));
    if (oaid_md5 != null) builder.append(", oaid_md5=").append(Internal.sanitize(oaid_md5));
    if (caid != null) builder.append(", caid=").append(Internal.sanitize(caid));
    if (caid_md5 != null) builder.append(", caid_md5=").append(Internal.sanitize(caid_md5));
    if (android_id != null) builder.append(", android_id=").append(Internal.sanitize(android_id));
    if (android_id_m5 != null) builder.append(", android_id_m5=").append(Internal.sanitize(android_id_m5));
    // All strings empty and no geo gives ", ua=, ip=, ..." and ends as "Device{ua=, ip=, ...}".
    // Only a null field is left out.
    return builder.replace(0, 2, "Device{").append('}').toString();
  }

  /**
   * The new builder starts from this message's values, including unknown fields. Calling build()
   * on it unchanged gives an equal message.
   */
  @Override
  public DeviceBuilder newBuilder() {
    DeviceBuilder builder = new DeviceBuilder();
    builder.ua = ua;
    builder.ip = ip;
    builder.ipv6 = ipv6;
    builder.language = language;
    builder.geo = geo;
    builder.brand = brand;
    builder.model = model;
    builder.os = os;
    builder.osv = osv;
    builder.width = width;
    builder.height = height;
    builder.orientation = orientation;
    builder.network = network;
    builder.carrier = carrier;
    builder.devicetype = devicetype;
    builder.idfa = idfa;
    builder.idfa_md5 = idfa_md5;
    builder.imei = imei;
    builder.imei_md5 = imei_md5;
    builder.oaid = oaid;
    builder.oaid_md5 = oaid_md5;
    builder.caid = caid;
    builder.caid_md5 = caid_md5;
    builder.android_id = android_id;
    builder.android_id_m5 = android_id_m5;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Mutable counterpart of Device. The fields are public and can be assigned directly, bypassing
   * the setters, and any null is caught only when build() runs.
   */
  public static final class DeviceBuilder extends Message.Builder<Device, DeviceBuilder> {
    public String ua;

    public String ip;

    public String ipv6;

    public String language;

    public Geo geo;

    public String brand;

    public String model;

    public String os;

    public String osv;

    public int width;

    public int height;

    public String orientation;

    public String network;

    public String carrier;

    public DeviceType devicetype;

    public String idfa;

    public String idfa_md5;

    public String imei;

    public String imei_md5;

    public String oaid;

    public String oaid_md5;

    public String caid;

    public String caid_md5;

    public String android_id;

    public String android_id_m5;

    /**
     * These defaults are the proto3 identity values that the adapter skips when encoding. A field
     * that is absent on the wire therefore decodes back to exactly these values.
     */
    public DeviceBuilder() {
      ua = "";
      ip = "";
      ipv6 = "";
      language = "";
      brand = "";
      model = "";
      os = "";
      osv = "";
      width = 0;
      height = 0;
      orientation = "";
      network = "";
      carrier = "";
      // DEVICE_UNKNOWN acts as the enum's zero value. It must stay the same constant the adapter
      // compares against, or an unset type would start being written.
      devicetype = DeviceType.DEVICE_UNKNOWN;
      idfa = "";
      idfa_md5 = "";
      imei = "";
      imei_md5 = "";
      oaid = "";
      oaid_md5 = "";
      caid = "";
      caid_md5 = "";
      android_id = "";
      android_id_m5 = "";
    }

    /**
     * 设备 ua
     */
    public DeviceBuilder setUa(String ua) {
      this.ua = ua;
      return this;
    }

    /**
     * 设备 ip
     */
    public DeviceBuilder setIp(String ip) {
      this.ip = ip;
      return this;
    }

    public DeviceBuilder setIpv6(String ipv6) {
      this.ipv6 = ipv6;
      return this;
    }

    public DeviceBuilder setLanguage(String language) {
      this.language = language;
      return this;
    }

    public DeviceBuilder setGeo(Geo geo) {
      this.geo = geo;
      return this;
    }

    /**
     * 品牌
     */
    public DeviceBuilder setBrand(String brand) {
      this.brand = brand;
      return this;
    }

    /**
     * 设备型号
     */
    public DeviceBuilder setModel(String model) {
      this.model = model;
      return this;
    }

    /**
     * 设备的操作系统
     */
    public DeviceBuilder setOs(String os) {
      this.os = os;
      return this;
    }

    public DeviceBuilder setOsv(String osv) {
      this.osv = osv;
      return this;
    }

    /**
     * 宽
     */
    public DeviceBuilder setWidth(int width) {
      this.width = width;
      return this;
    }

    /**
     * 高
     */
    public DeviceBuilder setHeight(int height) {
      this.height = height;
      return this;
    }

    /**
     * 屏幕方向
     */
    public DeviceBuilder setOrientation(String orientation) {
      this.orientation = orientation;
      return this;
    }

    public DeviceBuilder setNetwork(String network) {
      this.network = network;
      return this;
    }

    public DeviceBuilder setCarrier(String carrier) {
      this.carrier = carrier;
      return this;
    }

    /**
     * 设备类型
     */
    public DeviceBuilder setDevicetype(DeviceType devicetype) {
      this.devicetype = devicetype;
      return this;
    }

    /**
     * idfa 原文
     */
    public DeviceBuilder setIdfa(String idfa) {
      this.idfa = idfa;
      return this;
    }

    public DeviceBuilder setIdfaMd5(String idfa_md5) {
      this.idfa_md5 = idfa_md5;
      return this;
    }

    /**
     * imei 原文
     */
    public DeviceBuilder setImei(String imei) {
      this.imei = imei;
      return this;
    }

    public DeviceBuilder setImeiMd5(String imei_md5) {
      this.imei_md5 = imei_md5;
      return this;
    }

    /**
     * oaid 原文
     */
    public DeviceBuilder setOaid(String oaid) {
      this.oaid = oaid;
      return this;
    }

    public DeviceBuilder setOaidMd5(String oaid_md5) {
      this.oaid_md5 = oaid_md5;
      return this;
    }

    /**
     * caid 原文
     */
    public DeviceBuilder setCaid(String caid) {
      this.caid = caid;
      return this;
    }

    public DeviceBuilder setCaidMd5(String caid_md5) {
      this.caid_md5 = caid_md5;
      return this;
    }

    /**
     * Android id
     */
    public DeviceBuilder setAndroidId(String android_id) {
      this.android_id = android_id;
      return this;
    }

    public DeviceBuilder setAndroidIdM5(String android_id_m5) {
      this.android_id_m5 = android_id_m5;
      return this;
    }

    /**
     * Hands over the unknown fields collected so far. This throws if any String field or
     * devicetype is null.
     */
    @Override
    public Device build() {
      return new Device(this, super.buildUnknownFields());
    }
  }

  /**
   * Wire codec for Device. encodedSize and encode must skip exactly the same default values,
   * because a parent message writes the encodedSize result as this message's length prefix.
   */
  public static final class DeviceAdapter extends ProtoAdapter<Device> {
    public DeviceAdapter() {
      // LENGTH_DELIMITED because a Device is always embedded as a length-prefixed byte run. The
      // type URL is the name used when the message is packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, Device.class, "type.googleapis.com/com.tencent.protocol.sspservice.Device", Syntax.PROTO_3, null);
    }

    /**
     * Sums the bytes of every non-default field plus the raw unknown bytes. Any rule added here
     * has to be mirrored in encode.
     */
    @Override
    public int encodedSize(Device value) {
      int size = 0;
      if (!Objects.equals(value.ua, "")) size += STRING.encodedSizeWithTag(1, value.ua);
      if (!Objects.equals(value.ip, "")) size += STRING.encodedSizeWithTag(2, value.ip);
      if (!Objects.equals(value.ipv6, "")) size += STRING.encodedSizeWithTag(3, value.ipv6);
      if (!Objects.equals(value.language, "")) size += STRING.encodedSizeWithTag(4, value.language);
      if (!Objects.equals(value.geo, null)) size += Geo.ADAPTER.encodedSizeWithTag(5, value.geo);
      if (!Objects.equals(value.brand, "")) size += STRING.encodedSizeWithTag(6, value.brand);
      if (!Objects.equals(value.model, "")) size += STRING.encodedSizeWithTag(7, value.model);
      if (!Objects.equals(value.os, "")) size += STRING.encodedSizeWithTag(8, value.os);
      if (!Objects.equals(value.osv, "")) size += STRING.encodedSizeWithTag(9, value.osv);
      // width 1080 costs 3 bytes: a one-byte key for tag 10 and a two-byte varint for 1080. A
      // negative int32 is sign-extended and always takes a 10-byte varint.
      if (!Objects.equals(value.width, 0)) size += INT32.encodedSizeWithTag(10, value.width);
      if (!Objects.equals(value.height, 0)) size += INT32.encodedSizeWithTag(11, value.height);
      if (!Objects.equals(value.orientation, "")) size += STRING.encodedSizeWithTag(12, value.orientation);
      if (!Objects.equals(value.network, "")) size += STRING.encodedSizeWithTag(13, value.network);
      if (!Objects.equals(value.carrier, "")) size += STRING.encodedSizeWithTag(14, value.carrier);
      if (!Objects.equals(value.devicetype, DeviceType.DEVICE_UNKNOWN)) size += DeviceType.ADAPTER.encodedSizeWithTag(15, value.devicetype);
      // Field numbers 16 to 25 need a two-byte key. A 32-character ASCII idfa_md5 therefore costs
      // 2 + 1 + 32 = 35 bytes.
      if (!Objects.equals(value.idfa, "")) size += STRING.encodedSizeWithTag(16, value.idfa);
      if (!Objects.equals(value.idfa_md5, "")) size += STRING.encodedSizeWithTag(17, value.idfa_md5);
      if (!Objects.equals(value.imei, "")) size += STRING.encodedSizeWithTag(18, value.imei);
      if (!Objects.equals(value.imei_md5, "")) size += STRING.encodedSizeWithTag(19, value.imei_md5);
      if (!Objects.equals(value.oaid, "")) size += STRING.encodedSizeWithTag(20, value.oaid);
      if (!Objects.equals(value.oaid_md5, "")) size += STRING.encodedSizeWithTag(21, value.oaid_md5);
      if (!Objects.equals(value.caid, "")) size += STRING.encodedSizeWithTag(22, value.caid);
      if (!Objects.equals(value.caid_md5, "")) size += STRING.encodedSizeWithTag(23, value.caid_md5);
      if (!Objects.equals(value.android_id, "")) size += STRING.encodedSizeWithTag(24, value.android_id);
      if (!Objects.equals(value.android_id_m5, "")) size += STRING.encodedSizeWithTag(25, value.android_id_m5);
      // Unknown fields are counted at their stored byte length, because encode copies them out
      // verbatim.
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Writes fields in ascending tag order and skips "", 0, a null geo and DEVICE_UNKNOWN. Once
     * decoded, a field explicitly set to its default cannot be told apart from one that was never
     * set.
     */
    @Override
    public void encode(ProtoWriter writer, Device value) throws IOException {
      if (!Objects.equals(value.ua, "")) STRING.encodeWithTag(writer, 1, value.ua);
      if (!Objects.equals(value.ip, "")) STRING.encodeWithTag(writer, 2, value.ip);
      if (!Objects.equals(value.ipv6, "")) STRING.encodeWithTag(writer, 3, value.ipv6);
      if (!Objects.equals(value.language, "")) STRING.encodeWithTag(writer, 4, value.language);
      if (!Objects.equals(value.geo, null)) Geo.ADAPTER.encodeWithTag(writer, 5, value.geo);
      if (!Objects.equals(value.brand, "")) STRING.encodeWithTag(writer, 6, value.brand);
      if (!Objects.equals(value.model, "")) STRING.encodeWithTag(writer, 7, value.model);
      if (!Objects.equals(value.os, "")) STRING.encodeWithTag(writer, 8, value.os);
      if (!Objects.equals(value.osv, "")) STRING.encodeWithTag(writer, 9, value.osv);
      if (!Objects.equals(value.width, 0)) INT32.encodeWithTag(writer, 10, value.width);
      if (!Objects.equals(value.height, 0)) INT32.encodeWithTag(writer, 11, value.height);
      if (!Objects.equals(value.orientation, "")) STRING.encodeWithTag(writer, 12, value.orientation);
      if (!Objects.equals(value.network, "")) STRING.encodeWithTag(writer, 13, value.network);
      if (!Objects.equals(value.carrier, "")) STRING.encodeWithTag(writer, 14, value.carrier);
      if (!Objects.equals(value.devicetype, DeviceType.DEVICE_UNKNOWN)) DeviceType.ADAPTER.encodeWithTag(writer, 15, value.devicetype);
      if (!Objects.equals(value.idfa, "")) STRING.encodeWithTag(writer, 16, value.idfa);
      if (!Objects.equals(value.idfa_md5, "")) STRING.encodeWithTag(writer, 17, value.idfa_md5);
      if (!Objects.equals(value.imei, "")) STRING.encodeWithTag(writer, 18, value.imei);
      if (!Objects.equals(value.imei_md5, "")) STRING.encodeWithTag(writer, 19, value.imei_md5);
      if (!Objects.equals(value.oaid, "")) STRING.encodeWithTag(writer, 20, value.oaid);
      if (!Objects.equals(value.oaid_md5, "")) STRING.encodeWithTag(writer, 21, value.oaid_md5);
      if (!Objects.equals(value.caid, "")) STRING.encodeWithTag(writer, 22, value.caid);
      if (!Objects.equals(value.caid_md5, "")) STRING.encodeWithTag(writer, 23, value.caid_md5);
      if (!Objects.equals(value.android_id, "")) STRING.encodeWithTag(writer, 24, value.android_id);
      if (!Objects.equals(value.android_id_m5, "")) STRING.encodeWithTag(writer, 25, value.android_id_m5);
      // Preserved unknown fields go last, after all known tags, so bytes from a newer schema
      // survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until the end of this message's bytes. If a tag repeats, the later value replaces
     * the earlier one, and that includes geo, whose value is replaced rather than merged.
     */
    @Override
    public Device decode(ProtoReader reader) throws IOException {
      DeviceBuilder builder = new DeviceBuilder();
      // The token scopes reading to this message. It must be passed back to
      // endMessageAndGetUnknownFields once the loop finishes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setUa(STRING.decode(reader)); break;
          case 2: builder.setIp(STRING.decode(reader)); break;
          case 3: builder.setIpv6(STRING.decode(reader)); break;
          case 4: builder.setLanguage(STRING.decode(reader)); break;
          case 5: builder.setGeo(Geo.ADAPTER.decode(reader)); break;
          case 6: builder.setBrand(STRING.decode(reader)); break;
          case 7: builder.setModel(STRING.decode(reader)); break;
          case 8: builder.setOs(STRING.decode(reader)); break;
          case 9: builder.setOsv(STRING.decode(reader)); break;
          case 10: builder.setWidth(INT32.decode(reader)); break;
          case 11: builder.setHeight(INT32.decode(reader)); break;
          case 12: builder.setOrientation(STRING.decode(reader)); break;
          case 13: builder.setNetwork(STRING.decode(reader)); break;
          case 14: builder.setCarrier(STRING.decode(reader)); break;
          // A number with no DeviceType constant is not dropped. It is kept as an unknown varint
          // under tag 15, and devicetype keeps its DEVICE_UNKNOWN default, so re-encoding still
          // emits the original number.
          case 15: {
            try {
              builder.setDevicetype(DeviceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: builder.setIdfa(STRING.decode(reader)); break;
          case 17: builder.setIdfaMd5(STRING.decode(reader)); break;
          case 18: builder.setImei(STRING.decode(reader)); break;
          case 19: builder.setImeiMd5(STRING.decode(reader)); break;
          case 20: builder.setOaid(STRING.decode(reader)); break;
          case 21: builder.setOaidMd5(STRING.decode(reader)); break;
          case 22: builder.setCaid(STRING.decode(reader)); break;
          case 23: builder.setCaidMd5(STRING.decode(reader)); break;
          case 24: builder.setAndroidId(STRING.decode(reader)); break;
          case 25: builder.setAndroidIdM5(STRING.decode(reader)); break;
          // Unrecognised tags are buffered by the reader and attached after the loop rather than
          // discarded.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Merges the unknown bytes collected during this message into the builder before build()
      // runs the null checks.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Returns a copy in which only the nested geo is redacted through its own adapter. All String,
     * int and enum fields are kept unchanged.
     */
    @Override
    public Device redact(Device value) {
      DeviceBuilder builder = value.newBuilder();
      // geo may be null, and it is redacted only when present.
      if (builder.geo != null) builder.geo = Geo.ADAPTER.redact(builder.geo);
      // Unknown fields are dropped, so any unrecognised devicetype number kept during decode
      // disappears from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
