package com.tencent.protocol.sspservice;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 位置类型
 */
public enum LocationType implements WireEnum {
  /**
   * 未知
   */
  LOCATION_UNKNOWN(0),

  GPS_LOCATION(1),

  IP(2),

  USER_PROVIDED(3);

  public static final ProtoAdapter<LocationType> ADAPTER = new LocationTypeAdapter();

  public final int value;

  LocationType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LocationType fromValue(int value) {
    // Only 0 to 3 map to a constant. Any other number yields null, so a caller has to handle it.
    switch (value) {
      case 0: return LOCATION_UNKNOWN;
      case 1: return GPS_LOCATION;
      case 2: return IP;
      case 3: return USER_PROVIDED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class LocationTypeAdapter extends EnumAdapter<LocationType> {
    public LocationTypeAdapter() {
      // LOCATION_UNKNOWN (0) is the proto3 default. Geo never writes it to the wire, so it is read
      // back when the field is missing.
      super(LocationType.class, Syntax.PROTO_3, LocationType.LOCATION_UNKNOWN);
    }

    @Override
    public LocationType fromValue(int value) {
      return LocationType.fromValue(value);
    }
  }
}
