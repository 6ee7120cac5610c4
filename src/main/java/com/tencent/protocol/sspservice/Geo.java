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
 * 地理位置
 */
public final class Geo extends Message<Geo, Geo.GeoBuilder> {
  public static final ProtoAdapter<Geo> ADAPTER = new GeoAdapter();

  /**
   * 纬度
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final double lat;

  /**
   * 经度
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final double lon;

  /**
   * 位置类型
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.protocol.sspservice.LocationType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final LocationType type;

  /**
   * 国家
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String country;

  /**
   * 省、州
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String region;

  /**
   * 城市
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String city;

  public Geo(double lat, double lon, LocationType type, String country, String region, String city) {
    this(lat, lon, type, country, region, city, ByteString.EMPTY);
  }

  public Geo(double lat, double lon, LocationType type, String country, String region, String city, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lat = lat;
    this.lon = lon;
    // Every reference field must be non-null. The builder defaults avoid this failure, but a
    // setter passed null reaches this check in build().
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    if (country == null) {
      throw new IllegalArgumentException("country == null");
    }
    this.country = country;
    if (region == null) {
      throw new IllegalArgumentException("region == null");
    }
    this.region = region;
    if (city == null) {
      throw new IllegalArgumentException("city == null");
    }
    this.city = city;
  }

  @Override
  public GeoBuilder newBuilder() {
    GeoBuilder builder = new GeoBuilder();
    builder.lat = lat;
    builder.lon = lon;
    builder.type = type;
    builder.country = country;
    builder.region = region;
    builder.city = city;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Geo)) return false;
    Geo o = (Geo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lat, o.lat)
        && Internal.equals(lon, o.lon)
        && Internal.equals(type, o.type)
        && Internal.equals(country, o.country)
        && Internal.equals(region, o.region)
        && Internal.equals(city, o.city);
  }

  @Override
  public int hashCode() {
    // The hash is cached in hashCode. A computed value of 0 is never cached and is recomputed on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Double.hashCode(lat);
      result = result * 37 + Double.hashCode(lon);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (region != null ? region.hashCode() : 0);
      result = result * 37 + (city != null ? city.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lat=").append(lat);
    builder.append(", lon=").append(lon);
    if (type != null) builder.append(", type=").append(type);
    if (country != null) builder.append(", country=").append(Internal.sanitize(country));
    if (region != null) builder.append(", region=").append(Internal.sanitize(region));
    if (city != null) builder.append(", city=").append(Internal.sanitize(city));
    // Every field appends a leading ", ". Replacing the first two characters turns the first one
    // into "Geo{", so this only works while lat is always appended first.
    return builder.replace(0, 2, "Geo{").append('}').toString();
  }

  public static final class GeoBuilder extends Message.Builder<Geo, GeoBuilder> {
    public double lat = 0d;

    public double lon = 0d;

    public LocationType type = LocationType.LOCATION_UNKNOWN;

    public String country = "";

    public String region = "";

    public String city = "";

    public GeoBuilder setLat(double lat) {
      this.lat = lat;
      return this;
    }

    public GeoBuilder setLon(double lon) {
      this.lon = lon;
      return this;
    }

    public GeoBuilder setType(LocationType type) {
      this.type = type;
      return this;
    }

    public GeoBuilder setCountry(String country) {
      this.country = country;
      return this;
    }

    public GeoBuilder setRegion(String region) {
      this.region = region;
      return this;
    }

    public GeoBuilder setCity(String city) {
      this.city = city;
      return this;
    }

    @Override
    public Geo build() {
      return new Geo(lat, lon, type, country, region, city, super.buildUnknownFields());
    }
  }

  public static final class GeoAdapter extends ProtoAdapter<Geo> {
    public GeoAdapter() {
      super(
          FieldEncoding.LENGTH_DELIMITED, 
          Geo.class, 
          "type.googleapis.com/com.tencent.protocol.sspservice.Geo", 
          Syntax.PROTO_3, 
          null);
    }

    @Override
    public int encodedSize(Geo value) {
      int size = 0;
      // Proto3 omits fields that equal their default, so 0d, LOCATION_UNKNOWN and "" add no bytes.
      // These checks must match encode exactly or the size will be wrong. Objects.equals boxes the
      // doubles, so -0.0 is not equal to 0d and is still written.
      if (!Objects.equals(value.lat, 0d)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.lat);
      if (!Objects.equals(value.lon, 0d)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.lon);
      if (!Objects.equals(value.type, LocationType.LOCATION_UNKNOWN)) size += LocationType.ADAPTER.encodedSizeWithTag(3, value.type);
      if (!Objects.equals(value.country, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.country);
      if (!Objects.equals(value.region, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.region);
      if (!Objects.equals(value.city, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.city);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Geo value) throws IOException {
      // Fields are written in tag order, and the unknown fields are appended last.
      if (!Objects.equals(value.lat, 0d)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.lat);
      if (!Objects.equals(value.lon, 0d)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.lon);
      if (!Objects.equals(value.type, LocationType.LOCATION_UNKNOWN)) LocationType.ADAPTER.encodeWithTag(writer, 3, value.type);
      if (!Objects.equals(value.country, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.country);
      if (!Objects.equals(value.region, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.region);
      if (!Objects.equals(value.city, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.city);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Geo decode(ProtoReader reader) throws IOException {
      GeoBuilder builder = new GeoBuilder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, so the last one on the wire wins.
      // Unrecognized tags are collected by the reader and attached once the message ends.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.setLat(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 2: builder.setLon(ProtoAdapter.DOUBLE.decode(reader)); break;
          // A type number with no LocationType constant is kept as a raw varint among the unknown
          // fields rather than lost. It is written back out on re-encode while type stays at the
          // builder default.
          case 3: {
            try {
              builder.setType(LocationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              break;
            }
            break;
          }
          case 4: builder.setCountry(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setRegion(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setCity(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Redaction only drops unknown fields. Location values and names are kept unchanged.
     */
    @Override
    public Geo redact(Geo value) {
      GeoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
