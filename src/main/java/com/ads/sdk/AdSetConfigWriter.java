package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Write-side helpers for a FlatBuffers table with 46 field slots, ids 0 to 45. Each addFieldN
 * writes slot N, so a slot number must never be reused for a different type once data has been
 * written with it.
 */
public final class AdSetConfigWriter extends Table {

  /**
   * Set by the Robust hot-patch runtime. While it is null, every PatchProxy.proxy call reports
   * isSupported false and the local body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Builds the whole table in one call and returns its offset in the builder. Every *Offset
   * argument that is added with addOffset must come from a string, vector or table already
   * finished in this builder. No object may be open when this is called, because startTable
   * cannot nest.
   */
  public static int createAdConfig(FlatBufferBuilder builder, int setIdOffset, int gndIdOffset, long create_time, short enable, int overridePolicyOffset, int desc_for_testingOffset, int detail_packtypeOffset, int reward_after_minOffset, int request_interval, long level1_request_timeout, long level2_request_timeout, int show_min_verOffset, int show_freq_limitOffset, int show_max_freqOffset, int show_min_intervalOffset, int digits_red_packetOffset, int advertise_select_policyOffset, int red_packet_pre_checkOffset, long local1_limit_per_day, int counter_for_testingOffset, short cold_start_after_min, int cold_start_nullshow_reminderOffset, int level3vendor_if_all_nogoOffset, int red_packet_advance_confOffset, boolean local2_show_on_requestfail, boolean l2_enable, boolean l3_disable, boolean n_disable, boolean adfly_disable, boolean cache_prefetch_disable, int l2dt_for_test_and_displayOffset, int gromore_disabledOffset, int gromore_misapiconf_adtype_filterOffset, int default_via_typeOffset, int onepage_ad_filterOffset, int strap_adv_placements_confOffset, int secondwindow_aliveOffset, long priority_nav_adv_waitingOffset, long priority_nav_adv_timeoutOffset, int cfghooksOffset, int component_tasks_confOffset, short gdt_disabled_versionOffset, int component_tasks_conf_remoteOffset, int reward_after_click_min, short gdt_conf_for_singlefestivalOffset, int dynamicsplashtimeoutSec) {
    // Arguments are boxed for the patch dispatcher, and booleans are passed as Byte 1 or 0. The
    // number 13026 identifies this method to a patch, so each method keeps its own distinct
    // number.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, new Integer(setIdOffset), new Integer(gndIdOffset), new Long(create_time), new Short(enable), new Integer(overridePolicyOffset), new Integer(desc_for_testingOffset), new Integer(detail_packtypeOffset), new Integer(reward_after_minOffset), new Integer(request_interval), new Long(level1_request_timeout), new Long(level2_request_timeout), new Integer(show_min_verOffset), new Integer(show_freq_limitOffset), new Integer(show_max_freqOffset), new Integer(show_min_intervalOffset), new Integer(digits_red_packetOffset), new Integer(advertise_select_policyOffset), new Integer(red_packet_pre_checkOffset), new Long(local1_limit_per_day), new Integer(counter_for_testingOffset), new Short(cold_start_after_min), new Integer(cold_start_nullshow_reminderOffset), new Integer(level3vendor_if_all_nogoOffset), new Integer(red_packet_advance_confOffset), new Byte(local2_show_on_requestfail? (byte)1 : (byte)0), new Byte(l2_enable? (byte)1 : (byte)0), new Byte(l3_disable? (byte)1 : (byte)0), new Byte(n_disable? (byte)1 : (byte)0), new Byte(adfly_disable? (byte)1 : (byte)0), new Byte(cache_prefetch_disable? (byte)1 : (byte)0), new Integer(l2dt_for_test_and_displayOffset), new Integer(gromore_disabledOffset), new Integer(gromore_misapiconf_adtype_filterOffset), new Integer(default_via_typeOffset), new Integer(onepage_ad_filterOffset), new Integer(strap_adv_placements_confOffset), new Integer(secondwindow_aliveOffset), new Long(priority_nav_adv_waitingOffset), new Long(priority_nav_adv_timeoutOffset), new Integer(cfghooksOffset), new Integer(component_tasks_confOffset), new Short(gdt_disabled_versionOffset), new Integer(component_tasks_conf_remoteOffset), new Integer(reward_after_click_min), new Short(gdt_conf_for_singlefestivalOffset), new Integer(dynamicsplashtimeoutSec)}, null, changeQuickRedirect, true, 13026, new Class[]{FlatBufferBuilder.class, int.class, int.class, long.class, short.class, int.class, int.class, int.class, int.class, int.class, long.class, long.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, long.class, int.class, short.class, int.class, int.class, int.class, boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, long.class, long.class, int.class, int.class, short.class, int.class, int.class, short.class, int.class}, int.class);
    // A patch that claims this method supplies the result, and the body below is skipped entirely.
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // The slot count must cover the highest field id used. Here that is 45, so the count is 46. A
    // smaller count would make the add call for a higher slot fail inside the builder.
    builder.startTable(46);
    // Fields are added from the widest type down (long, int, short, boolean).
    AdSetConfigWriter.addField38(builder, priority_nav_adv_timeoutOffset);
    AdSetConfigWriter.addField37(builder, priority_nav_adv_waitingOffset);
    AdSetConfigWriter.addField18(builder, local1_limit_per_day);
    AdSetConfigWriter.addField10(builder, level2_request_timeout);
    AdSetConfigWriter.addField9(builder, level1_request_timeout);
    AdSetConfigWriter.addField2(builder, create_time);
    AdSetConfigWriter.addField45(builder, dynamicsplashtimeoutSec);
    AdSetConfigWriter.addField43(builder, reward_after_click_min);
    AdSetConfigWriter.addField42(builder, component_tasks_conf_remoteOffset);
    AdSetConfigWriter.addField40(builder, component_tasks_confOffset);
    AdSetConfigWriter.addField39(builder, cfghooksOffset);
    AdSetConfigWriter.addField36(builder, secondwindow_aliveOffset);
    AdSetConfigWriter.addField35(builder, strap_adv_placements_confOffset);
    AdSetConfigWriter.addField34(builder, onepage_ad_filterOffset);
    AdSetConfigWriter.addField33(builder, default_via_typeOffset);
    AdSetConfigWriter.addField32(builder, gromore_misapiconf_adtype_filterOffset);
    AdSetConfigWriter.addField31(builder, gromore_disabledOffset);
    AdSetConfigWriter.addField30(builder, l2dt_for_test_and_displayOffset);
    AdSetConfigWriter.addField23(builder, red_packet_advance_confOffset);
    AdSetConfigWriter.addField22(builder, level3vendor_if_all_nogoOffset);
    AdSetConfigWriter.addField21(builder, cold_start_nullshow_reminderOffset);
    AdSetConfigWriter.addField19(builder, counter_for_testingOffset);
    AdSetConfigWriter.addField17(builder, red_packet_pre_checkOffset);
    AdSetConfigWriter.addField16(builder, advertise_select_policyOffset);
    AdSetConfigWriter.addField15(builder, digits_red_packetOffset);
    AdSetConfigWriter.addField14(builder, show_min_intervalOffset);
    AdSetConfigWriter.addField13(builder, show_max_freqOffset);
    AdSetConfigWriter.addField12(builder, show_freq_limitOffset);
    AdSetConfigWriter.addField11(builder, show_min_verOffset);
    AdSetConfigWriter.addField8(builder, request_interval);
    AdSetConfigWriter.addField7(builder, reward_after_minOffset);
    AdSetConfigWriter.addField6(builder, detail_packtypeOffset);
    AdSetConfigWriter.addField5(builder, desc_for_testingOffset);
    AdSetConfigWriter.addField4(builder, overridePolicyOffset);
    AdSetConfigWriter.addField1(builder, gndIdOffset);
    AdSetConfigWriter.addField0(builder, setIdOffset);
    // The short fields come after all 4-byte values and before the 1-byte booleans, so their
    // 2-byte alignment adds no padding.
    AdSetConfigWriter.addField44(builder, gdt_conf_for_singlefestivalOffset);
    AdSetConfigWriter.addField41(builder, gdt_disabled_versionOffset);
    AdSetConfigWriter.addField20(builder, cold_start_after_min);
    AdSetConfigWriter.addField3(builder, enable);
    // The boolean fields come last, so no wider value has to be realigned after them.
    AdSetConfigWriter.addField29(builder, cache_prefetch_disable);
    AdSetConfigWriter.addField28(builder, adfly_disable);
    AdSetConfigWriter.addField27(builder, n_disable);
    AdSetConfigWriter.addField26(builder, l3_disable);
    AdSetConfigWriter.addField25(builder, l2_enable);
    AdSetConfigWriter.addField24(builder, local2_show_on_requestfail);
    // Closing the object writes the vtable. The returned offset is only valid in this same
    // builder.
    return AdSetConfigWriter.endAdConfig(builder);
  }

  /**
   * The add helpers pass 0 as the default. The builder leaves out a value equal to its default
   * unless forceDefaults is on, so passing 0 leaves the slot absent and a reader then sees the
   * default. For offsets, 0 means "not set".
   */
  public static void addField0(FlatBufferBuilder builder, int field0Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field0Offset)}, null, changeQuickRedirect, true, 13027, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    // This must be called between startTable and endTable.
    builder.addOffset(0, field0Offset, 0);
  }
  public static void addField1(FlatBufferBuilder builder, int field1Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field1Offset)}, null, changeQuickRedirect, true, 13028, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(1, field1Offset, 0);
  }
  public static void addField2(FlatBufferBuilder builder, long field2) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(field2)}, null, changeQuickRedirect, true, 13029, new Class[]{FlatBufferBuilder.class, long.class}, void.class).isSupported) {
      return;
    }
    // A long of 0 is not stored. A reader therefore cannot tell an explicit 0 from a missing
    // value.
    builder.addLong(2, field2, 0L);
  }
  public static void addField3(FlatBufferBuilder builder, short field3) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(field3)}, null, changeQuickRedirect, true, 13030, new Class[]{FlatBufferBuilder.class, short.class}, void.class).isSupported) {
      return;
    }
    // The short is stored in 2 bytes, and a value of 0 is left out.
    builder.addShort(3, field3, 0);
  }
  public static void addField4(FlatBufferBuilder builder, int field4Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field4Offset)}, null, changeQuickRedirect, true, 13031, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(4, field4Offset, 0);
  }
  public static void addField5(FlatBufferBuilder builder, int field5Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field5Offset)}, null, changeQuickRedirect, true, 13032, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(5, field5Offset, 0);
  }
  public static void addField6(FlatBufferBuilder builder, int field6Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field6Offset)}, null, changeQuickRedirect, true, 13033, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(6, field6Offset, 0);
  }
  public static void addField7(FlatBufferBuilder builder, int field7) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field7)}, null, changeQuickRedirect, true, 13034, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addInt(7, field7, 0);
  }
  public static void addField8(FlatBufferBuilder builder, int field8Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field8Offset)}, null, changeQuickRedirect, true, 13035, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(8, field8Offset, 0);
  }
  public static void addField9(FlatBufferBuilder builder, long field9) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(field9)}, null, changeQuickRedirect, true, 13036, new Class[]{FlatBufferBuilder.class, long.class}, void.class).isSupported) {
      return;
    }
    builder.addLong(9, field9, 0L);
  }
  public static void addField10(FlatBufferBuilder builder, long field10) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(field10)}, null, changeQuickRedirect, true, 13037, new Class[]{FlatBufferBuilder.class, long.class}, void.class).isSupported) {
      return;
    }
    builder.addLong(10, field10, 0L);
  }
  public static void addField11(FlatBufferBuilder builder, int field11Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field11Offset)}, null, changeQuickRedirect, true, 13038, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(11, field11Offset, 0);
  }
  /**
   * Builds a vector of table or string references. It must be called while no object is open, and
   * each entry must already be finished in the builder. An empty array gives a valid vector of
   * length 0. A null array throws.
   */
  public static int createRefVector0(FlatBufferBuilder builder, int[] data) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, data}, null, changeQuickRedirect, true, 13039, new Class[]{FlatBufferBuilder.class, int[].class}, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // The arguments are element size 4, element count, and alignment 4. For example, 3 entries
    // reserve 12 bytes plus the 4-byte length prefix.
    builder.startVector(4, data.length, 4);
    // The builder fills its buffer from the end toward the front. Adding the entries in reverse
    // order therefore leaves data[0] first when the vector is read.
    for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]);
    // Writes the length prefix and returns the vector offset, which can then be passed to an
    // addField helper.
    return builder.endVector();
  }
  public static void addField12(FlatBufferBuilder builder, int field12Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field12Offset)}, null, changeQuickRedirect, true, 13040, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(12, field12Offset, 0);
  }
  public static void addField13(FlatBufferBuilder builder, int field13Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field13Offset)}, null, changeQuickRedirect, true, 13041, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(13, field13Offset, 0);
  }
  /**
   * This is the same reverse-fill pattern as the reference vectors, but with 2-byte elements. For
   * example, 5 shorts take 10 bytes of data.
   */
  public static int createShortVector(FlatBufferBuilder builder, short[] data) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, data}, null, changeQuickRedirect, true, 13042, new Class[]{FlatBufferBuilder.class, short[].class}, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // Because the element size and alignment are both 2, the builder may pad so that the 4-byte
    // length stays aligned.
    builder.startVector(2, data.length, 2);
    for (int i = data.length - 1; i >= 0; i--) builder.addShort(data[i]);
    return builder.endVector();
  }
  public static void addField14(FlatBufferBuilder builder, int field14Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field14Offset)}, null, changeQuickRedirect, true, 13043, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(14, field14Offset, 0);
  }
  public static void addField15(FlatBufferBuilder builder, int field15) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field15)}, null, changeQuickRedirect, true, 13044, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addInt(15, field15, 0);
  }
  public static void addField16(FlatBufferBuilder builder, int field16Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field16Offset)}, null, changeQuickRedirect, true, 13045, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(16, field16Offset, 0);
  }
  public static void addField17(FlatBufferBuilder builder, int field17Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field17Offset)}, null, changeQuickRedirect, true, 13046, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(17, field17Offset, 0);
  }
  public static void addField18(FlatBufferBuilder builder, long field18) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(field18)}, null, changeQuickRedirect, true, 13047, new Class[]{FlatBufferBuilder.class, long.class}, void.class).isSupported) {
      return;
    }
    builder.addLong(18, field18, 0L);
  }
  public static void addField19(FlatBufferBuilder builder, int field19Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field19Offset)}, null, changeQuickRedirect, true, 13048, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(19, field19Offset, 0);
  }
  public static void addField20(FlatBufferBuilder builder, short field20) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(field20)}, null, changeQuickRedirect, true, 13049, new Class[]{FlatBufferBuilder.class, short.class}, void.class).isSupported) {
      return;
    }
    builder.addShort(20, field20, 0);
  }
  public static void addField21(FlatBufferBuilder builder, int field21Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field21Offset)}, null, changeQuickRedirect, true, 13050, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(21, field21Offset, 0);
  }
  public static void addField22(FlatBufferBuilder builder, int field22Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field22Offset)}, null, changeQuickRedirect, true, 13051, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(22, field22Offset, 0);
  }
  public static void addField23(FlatBufferBuilder builder, int field23Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field23Offset)}, null, changeQuickRedirect, true, 13052, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(23, field23Offset, 0);
  }
  public static void addField24(FlatBufferBuilder builder, boolean field24) {
    // For the dispatcher, the boolean is boxed as a Byte, as in createAdConfig.
    if (PatchProxy.proxy(new Object[]{builder, new Byte(field24? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13053, new Class[]{FlatBufferBuilder.class, boolean.class}, void.class).isSupported) {
      return;
    }
    // The value false equals the default and is not written. Only true occupies a byte in the
    // table.
    builder.addBoolean(24, field24, false);
  }
  public static void addField25(FlatBufferBuilder builder, boolean field25) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(field25? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13054, new Class[]{FlatBufferBuilder.class, boolean.class}, void.class).isSupported) {
      return;
    }
    builder.addBoolean(25, field25, false);
  }
  public static void addField26(FlatBufferBuilder builder, boolean field26) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(field26? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13055, new Class[]{FlatBufferBuilder.class, boolean.class}, void.class).isSupported) {
      return;
    }
    builder.addBoolean(26, field26, false);
  }
  public static void addField27(FlatBufferBuilder builder, boolean field27) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(field27? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13056, new Class[]{FlatBufferBuilder.class, boolean.class}, void.class).isSupported) {
      return;
    }
    builder.addBoolean(27, field27, false);
  }
  public static void addField28(FlatBufferBuilder builder, boolean field28) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(field28? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13057, new Class[]{FlatBufferBuilder.class, boolean.class}, void.class).isSupported) {
      return;
    }
    builder.addBoolean(28, field28, false);
  }
  public static void addField29(FlatBufferBuilder builder, boolean field29) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(field29? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 13058, new Class[]{FlatBufferBuilder.class, boolean.class}, void.class).isSupported) {
      return;
    }
    builder.addBoolean(29, field29, false);
  }
  public static void addField30(FlatBufferBuilder builder, int field30) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field30)}, null, changeQuickRedirect, true, 13059, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addInt(30, field30, 0);
  }
  public static void addField31(FlatBufferBuilder builder, int field31Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field31Offset)}, null, changeQuickRedirect, true, 13060, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(31, field31Offset, 0);
  }
  public static void addField32(FlatBufferBuilder builder, int field32Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field32Offset)}, null, changeQuickRedirect, true, 13061, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(32, field32Offset, 0);
  }
  public static void addField33(FlatBufferBuilder builder, int field33Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field33Offset)}, null, changeQuickRedirect, true, 13062, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(33, field33Offset, 0);
  }
  public static void addField34(FlatBufferBuilder builder, int field34Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field34Offset)}, null, changeQuickRedirect, true, 13063, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(34, field34Offset, 0);
  }
  public static void addField35(FlatBufferBuilder builder, int field35Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field35Offset)}, null, changeQuickRedirect, true, 13064, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(35, field35Offset, 0);
  }
  /**
   * This is identical to createRefVector0, and it follows the same rules for empty input, null
   * input and ordering.
   */
  public static int createRefVector1(FlatBufferBuilder builder, int[] data) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, data}, null, changeQuickRedirect, true, 13065, new Class[]{FlatBufferBuilder.class, int[].class}, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]);
    return builder.endVector();
  }
  public static void addField36(FlatBufferBuilder builder, int field36Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field36Offset)}, null, changeQuickRedirect, true, 13066, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(36, field36Offset, 0);
  }
  public static void addField37(FlatBufferBuilder builder, long field37) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(field37)}, null, changeQuickRedirect, true, 13067, new Class[]{FlatBufferBuilder.class, long.class}, void.class).isSupported) {
      return;
    }
    builder.addLong(37, field37, 0L);
  }
  public static void addField38(FlatBufferBuilder builder, long field38) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(field38)}, null, changeQuickRedirect, true, 13068, new Class[]{FlatBufferBuilder.class, long.class}, void.class).isSupported) {
      return;
    }
    builder.addLong(38, field38, 0L);
  }
  public static void addField39(FlatBufferBuilder builder, int field39Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field39Offset)}, null, changeQuickRedirect, true, 13069, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(39, field39Offset, 0);
  }
  public static void addField40(FlatBufferBuilder builder, int field40Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field40Offset)}, null, changeQuickRedirect, true, 13070, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(40, field40Offset, 0);
  }
  /**
   * This is identical to createRefVector0, and it follows the same rules for empty input, null
   * input and ordering.
   */
  public static int createRefVector2(FlatBufferBuilder builder, int[] data) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, data}, null, changeQuickRedirect, true, 13071, new Class[]{FlatBufferBuilder.class, int[].class}, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]);
    return builder.endVector();
  }
  public static void addField41(FlatBufferBuilder builder, short field41) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(field41)}, null, changeQuickRedirect, true, 13072, new Class[]{FlatBufferBuilder.class, short.class}, void.class).isSupported) {
      return;
    }
    builder.addShort(41, field41, 0);
  }
  public static void addField42(FlatBufferBuilder builder, int field42Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field42Offset)}, null, changeQuickRedirect, true, 13073, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(42, field42Offset, 0);
  }
  public static void addField43(FlatBufferBuilder builder, int field43Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field43Offset)}, null, changeQuickRedirect, true, 13074, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(43, field43Offset, 0);
  }
  public static void addField44(FlatBufferBuilder builder, short field44) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(field44)}, null, changeQuickRedirect, true, 13075, new Class[]{FlatBufferBuilder.class, short.class}, void.class).isSupported) {
      return;
    }
    builder.addShort(44, field44, 0);
  }
  public static void addField45(FlatBufferBuilder builder, int field45Offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(field45Offset)}, null, changeQuickRedirect, true, 13076, new Class[]{FlatBufferBuilder.class, int.class}, void.class).isSupported) {
      return;
    }
    builder.addOffset(45, field45Offset, 0);
  }
  /**
   * Finishes the table that startTable opened. The builder may reuse an identical vtable that is
   * already in the buffer.
   */
  public static int endAdConfig(FlatBufferBuilder builder) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 13077, new Class[]{FlatBufferBuilder.class}, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // This returns an offset, not a finished buffer. To make it readable, the caller must still
    // finish the builder with this table, or a table that refers to it, as the root.
    int o = builder.endTable();
    return o;
  }
}
