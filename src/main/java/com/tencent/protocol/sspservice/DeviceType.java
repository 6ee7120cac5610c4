package com.tencent.protocol.sspservice;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 设备类型
 */
public enum DeviceType implements WireEnum {
  /**
   * 未知
   */
  DEVICE_UNKNOWN(0),

  /**
   * 手机+平板
   */
  PHONE_TABLET(1),

  PC(2),

  TV(3),

  PHONE(4),

  TABLET(5);

  public static final ProtoAdapter<DeviceType> ADAPTER = new DeviceTypeAdapter();

  public final int value;

  DeviceType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DeviceType fromValue(int value) {
    // Numbers with no constant return null. The adapter reports that as an unknown constant
    // instead of failing outright.
    switch (value) {
      case 0: return DEVICE_UNKNOWN;
      case 1: return PHONE_TABLET;
      case 2: return PC;
      case 3: return TV;
      case 4: return PHONE;
      case 5: return TABLET;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class DeviceTypeAdapter extends EnumAdapter<DeviceType> {
    public DeviceTypeAdapter() {
      // Proto3 enums need a zero constant. DEVICE_UNKNOWN is the value used when the field is
      // absent on the wire.
      super(DeviceType.class, Syntax.PROTO_3, DeviceType.DEVICE_UNKNOWN);
    }

    @Override
    public DeviceType fromValue(int value) {
      return DeviceType.fromValue(value);
    }
  }
}
