package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

/**
 * Helper methods to report statistics.
 */
public class StatsReporter {
  /**
   * Redirect hook for the Robust hotfix library. When a patch is installed here, every guarded
   * method below can be handled by the patch instead of its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect; // PatchProxy

  /**
   * Report state change.
   *
   * @param context   context
   * @param fromState from state
   * @param toState   to state
   * @param dropped   dropped
   * @param trigger   trigger
   */
  public static void reportStateChange(Context context, String fromState, String toState,
      String dropped, String trigger) {
    // A supported patch result means the patch already handled the call, so the body is skipped.
    // The int passed here identifies this method to the patch and must stay unique within the
    // class. The Class array must list the parameter types in declaration order.
    if (PatchProxy.proxy(new Object[]{context, fromState, toState, dropped, trigger}, null,
        changeQuickRedirect, true, 35938,
        new Class[]{Context.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    // Bundle.putString accepts null, so null arguments are stored as null entries under these keys
    // rather than being skipped.
    final Bundle bundle = new Bundle();
    bundle.putString("from_state_s", fromState);
    bundle.putString("to_state_s", toState);
    bundle.putString("dropped_s", dropped);
    bundle.putString("trigger_s", trigger);
    // This method and the next three report through StatTracker.track with a Context. The other
    // methods use the shared tracker's onEvent and take no Context.
    StatTracker.track(context, 67241589, bundle);
  }

  /**
   * Report status with standby and hibernate flags.
   *
   * @param context    context
   * @param status     status
   * @param appStandby app Standby
   * @param hibernate  hibernate
   * @param take       take
   * @param valid      valid
   * @param trigger    trigger
   */
  public static void reportStatusWithStandby(Context context, String status, boolean appStandby,
      boolean hibernate, long take, boolean valid, String trigger) {
    // Booleans are boxed as Byte 1 or 0 for the patch argument array. The matching Class entries
    // stay boolean.class.
    if (PatchProxy.proxy(new Object[]{context, status, new Byte(appStandby ? (byte) 1 : (byte) 0),
            new Byte(hibernate ? (byte) 1 : (byte) 0), take, new Byte(valid ? (byte) 1 : (byte) 0),
            trigger},
        null, changeQuickRedirect, true, 35939,
        new Class[]{Context.class, String.class, boolean.class, boolean.class, long.class,
            boolean.class, String.class}, Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    bundle.putString("status_s", status);
    // Flags are encoded as the strings "1" and "0", not as booleans. Keep this encoding consistent
    // with "valid_s" and "hibernate_s".
    bundle.putString("app_standby_s", appStandby ? "1" : "0");
    bundle.putString("hibernate_s", hibernate ? "1" : "0");
    // Sent as a long under a "_l" key, unlike the string flags around it.
    bundle.putLong("take_l", take);
    bundle.putString("valid_s", valid ? "1" : "0");

    bundle.putString("trigger_s", trigger);
    StatTracker.track(context, 67303029, bundle);
  }

  /**
   * Report target result.
   *
   * @param context   context
   * @param target    target
   * @param status    status
   * @param take      take
   * @param valid     valid
   * @param resultInfo resultInfo
   */
  public static void reportTargetResult(Context context, String target, String status, long take,
      boolean valid, String resultInfo) {
    // The long take is autoboxed here, while the boolean is boxed as a Byte like in the method
    // above.
    if (PatchProxy.proxy(new Object[]{context, target, status, take,
            new Byte(valid ? (byte) 1 : (byte) 0), resultInfo}, null,
        changeQuickRedirect, true, 35940,
        new Class[]{Context.class, String.class, String.class, long.class, boolean.class,
            String.class}, Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    bundle.putString("target_s", target);
    bundle.putString("status_s", status);
    bundle.putLong("take_l", take);
    bundle.putString("valid_s", valid ? "1" : "0");

    bundle.putString("result_info_s", resultInfo);
    StatTracker.track(context, 67303285, bundle);
  }

  /**
   * Report virus scan state change.
   *
   * @param context     context
   * @param fromState   from state
   * @param toState     to state
   * @param trigger     trigger
   * @param virusNumber virus number
   */
  public static void reportVirusScan(Context context, String fromState, String toState,
      String trigger, int virusNumber) {
    if (PatchProxy.proxy(
        new Object[]{context, fromState, toState, trigger, virusNumber}, null,
        changeQuickRedirect, true, 35941,
        new Class[]{Context.class, String.class, String.class, String.class, int.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    bundle.putString("from_state_s", fromState);
    bundle.putString("to_state_s", toState);
    bundle.putString("trigger_s", trigger);
    // The count is sent as text, so 0 becomes "0". The value is always present, even when zero.
    bundle.putString("virus_number_s", String.valueOf(virusNumber));
    StatTracker.track(context, 67302517, bundle);
  }

  /**
   * Report checked item.
   *
   * @param name       name
   * @param fromSource fromSource
   * @param checked    checked
   */
  public static void reportCheckedItem(String name, String fromSource, boolean checked) {
    if (PatchProxy.proxy(new Object[]{name, fromSource, new Byte(checked ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect,
        true, 35942, new Class[]{String.class, String.class, boolean.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    bundle.putString("name_s", name);
    bundle.putString("from_source_s", fromSource);
    // Unlike the "1"/"0" string flags elsewhere in this class, this flag goes out as a Bundle
    // boolean.
    bundle.putBoolean("checked_b", checked);
    StatTracker.getTracker().logCodeWith(67243125, bundle);
  }

  /**
   * Report.
   *
   * @param itemId event item id
   * @param bundle bundle
   */
  public static void reportEvent(int itemId, Bundle bundle) {
    // The caller's Bundle is handed to the tracker unchanged, with no keys added and no null
    // check.
    if (PatchProxy.proxy(new Object[]{itemId, bundle}, null, changeQuickRedirect, true, 35943,
        new Class[]{int.class, Bundle.class}, Void.TYPE).isSupported) {
      return;
    }

    // The event id comes from the caller, unlike the fixed ids used by every other method here.
    StatTracker.getTracker().logCodeWith(itemId, bundle);
  }

  /**
   * Report full page event.
   *
   * @param context       context
   * @param name          name
   * @param container     container
   * @param fromSource    from source
   * @param toDestination destination
   * @param position      url
   * @param step          position, reported only when greater than zero
   * @param text          text
   * @param adAction      result code
   * @param adPlatform    flag
   */
  public static void reportFullPageEvent(Context context, String name, String container, String fromSource, String toDestination,
      String position, int step, String text,
      String adAction, String adPlatform) {
    // This method's patch index skips a number after the previous method. Each method keeps its
    // own fixed index, so do not renumber when adding methods.
    if (PatchProxy.proxy(new Object[]{context, name, container, fromSource, toDestination,
            position, step, text, adAction, adPlatform}, null,
        changeQuickRedirect, true, 35945,
        new Class[]{Context.class, String.class, String.class, String.class, String.class,
            String.class, int.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // Several methods here share this event id with different key sets. Changing which keys a
    // method writes changes the shape of that shared event.
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "to_destination_s", toDestination);
    putIfNotEmpty(bundle, "url_s", position);
    // A step of zero or below is left out; there is no "position_s" key for it. A positive step is
    // sent as its decimal text, so 3 becomes "3". The argument named position goes to "url_s"
    // instead.
    if (step > 0) {
      // Concatenating with "" turns the int into a string, so the key carries text rather than an
      // int.
      bundle.putString("position_s", step + "");
    }
    putIfNotEmpty(bundle, "text_s", text);
    putIfNotEmpty(bundle, "result_code_s", adAction);
    putIfNotEmpty(bundle, "flag_s", adPlatform);

    // Every method that calls onEvent with this id contributes to the same event stream. Keys
    // absent in one method are simply missing from its events.
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report name, from, container.
   *
   * @param from source
   * @param name name
   * @param container container
   */
  public static void reportNameContainerSource(String from, String name, String container) {
    if (PatchProxy.proxy(new Object[]{from, name, container}, null, changeQuickRedirect, true,
        35946, new Class[]{String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", from);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report animated item.
   *
   * @param style from source
   * @param duration name
   * @param viewcenterx style
   * @param viewcentery category
   * @param from id
   * @param container animation
   * @param animation container
   */
  public static void reportAnimatedItem(String style, String duration, String viewcenterx,
      String viewcentery, String from, String container, String animation) {
    if (PatchProxy.proxy(
        new Object[]{style, duration, viewcenterx, viewcentery, from, container, animation},
        null, changeQuickRedirect, true, 35947,
        new Class[]{String.class, String.class, String.class, String.class, String.class,
            String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // Arguments map to keys by position, not by parameter name. Here style fills "from_source_s"
    // and duration fills "name_s", so callers must pass values in key order.
    putIfNotEmpty(bundle, "from_source_s", style);
    putIfNotEmpty(bundle, "name_s", duration);
    putIfNotEmpty(bundle, "style_s", viewcenterx);
    putIfNotEmpty(bundle, "category_s", viewcentery);
    putIfNotEmpty(bundle, "id_s", from);
    putIfNotEmpty(bundle, "animation_s", container);
    putIfNotEmpty(bundle, "container_s", animation);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report destination.
   *
   * @param from               from
   * @param name               name
   * @param container               container
   * @param to_destination               destination
   */
  public static void reportDestinationEvent(String from, String name,String container, String to_destination) {
    if (PatchProxy.proxy(new Object[]{from, name,container, to_destination}, null, changeQuickRedirect, true,
        35948, new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", from);
    putIfNotEmpty(bundle, "to_destination_s", to_destination);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report name, container, style, type.
   *
   * @param from name
   * @param name container
   * @param container style
   * @param effect type
   */
  public static void reportStyledType(String from, String name, String container, String effect) {
    if (PatchProxy.proxy(new Object[]{from, name, container, effect}, null, changeQuickRedirect,
        true, 35949, new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // The first argument fills "name_s" and the second fills "container_s". The Bundle keys decide
    // what each position means, not the parameter names.
    putIfNotEmpty(bundle, "name_s", from);
    putIfNotEmpty(bundle, "container_s", name);
    putIfNotEmpty(bundle, "style_s", container);
    putIfNotEmpty(bundle, "type_s", effect);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report name, container, from, type.
   *
   * @param name name
   * @param container container
   * @param id from source
   * @param selection type
   */
  public static void reportTypedSource(String name, String container, String id, String selection) {
    if (PatchProxy.proxy(new Object[]{name, container, id, selection}, null, changeQuickRedirect,
        true, 35951, new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", id);
    putIfNotEmpty(bundle, "type_s", selection);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report name, container, from, flag and an optional style.
   *
   * @param fromSource from source
   * @param name name
   * @param container container
   * @param flag flag
   * @param style style, reported only when not empty
   */
  public static void reportFlaggedStyle(String fromSource, String name, String container, String flag,
      String style) {
    if (PatchProxy.proxy(new Object[]{fromSource, name, container, flag, style}, null, changeQuickRedirect,
        true, 35952, new Class[]{String.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "flag_s", flag);
    // An empty or null style never reaches putIfNotEmpty, so "style_s" is left out of the Bundle
    // entirely rather than stored empty. This differs from every other field in this method.
    if (!TextUtils.isEmpty(style)) {
      putIfNotEmpty(bundle, "style_s", style);
    }
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report ResultPage, typed.
   *
   * @param name container
   * @param container type
   */
  public static void reportResultPage(String name, String container) {
    if (PatchProxy.proxy(new Object[]{name, container}, null, changeQuickRedirect, true, 35953,
        new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // "name_s" is always the literal "ResultPage", so this call always writes that key.
    putIfNotEmpty(bundle, "name_s", "ResultPage");
    putIfNotEmpty(bundle, "container_s", name);
    putIfNotEmpty(bundle, "type_s", container);
    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report name, container, from, text.
   *
   * @param name name
   * @param container container
   * @param description from source
   * @param action text
   */
  public static void reportTextEvent(String name, String container, String description,
      String action) {
    if (PatchProxy.proxy(new Object[]{name, container, description, action}, null, changeQuickRedirect,
        true, 35954, new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", description);
    putIfNotEmpty(bundle, "text_s", action);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report from, name, container, text.
   *
   * @param fromSource fromSource
   * @param name name
   * @param container container
   * @param duration text
   */
  public static void reportTextSource(String fromSource, String name, String container,
      String duration) {
    if (PatchProxy.proxy(new Object[]{fromSource, name, container, duration}, null, changeQuickRedirect,
        true, 35955, new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "text_s", duration);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report from, name, container, text, type, flag.
   * @param fromSource fromSource
   * @param name name
   * @param container container
   * @param gender text
   * @param ageGroup type
   * @param career flag
   */
  public static void reportTextTypeFlag(String fromSource, String name, String container,
      String gender, String ageGroup, String career) {
    if (PatchProxy.proxy(new Object[]{fromSource, name, container, gender, ageGroup, career}, null, changeQuickRedirect,
        true, 35956, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "text_s", gender);
    putIfNotEmpty(bundle, "type_s", ageGroup);
    // Six fields in one event. Each key appears once, so the argument order alone decides which
    // field each value lands in.
    putIfNotEmpty(bundle, "flag_s", career);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report name, container, from, type, style.
   *
   * @param name name
   * @param container container
   * @param fromSource from source
   * @param type type
   * @param style style
   */
  public static void reportTypeStyle(String name, String container, String fromSource, String type,
      String style) {
    if (PatchProxy.proxy(new Object[]{name, container, fromSource, type, style}, null, changeQuickRedirect,
        true, 35957, new Class[]{String.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "type_s", type);
    putIfNotEmpty(bundle, "style_s", style);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Only the key is checked, never the value. A null or empty value is still stored under a
   * non-empty key, so callers cannot use this to drop absent fields.
   */
  private static void putIfNotEmpty(Bundle b, String key, String value) {
    if (PatchProxy.proxy(new Object[]{b, key, value}, null, changeQuickRedirect, true, 35958,
        new Class[]{Bundle.class, String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }

    // Every caller passes a non-empty literal key, so in practice each call writes its key. Do not
    // rely on this helper to filter empty arguments.
    if (!TextUtils.isEmpty(key)) {
      // Bundle keeps one value per key, so a later call with the same key replaces the earlier
      // value.
      b.putString(key, value);
    }
  }

  /**
   * Report list action.
   *
   * @param context  context
   * @param listType list type
   * @param action   list action
   * @param app      element
   * @param state    from source
   */
  public static void reportListAction(Context context, String listType, String action, String app,
      String state) {
    if (PatchProxy.proxy(new Object[]{context, listType, action, app, state}, null,
        changeQuickRedirect, true, 35959,
        new Class[]{Context.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // Keys here are specific to the list event id, apart from the shared "from_source_s".
    putIfNotEmpty(bundle, "list_type_s", listType);
    putIfNotEmpty(bundle, "action_s", action);
    putIfNotEmpty(bundle, "element_s", app);
    putIfNotEmpty(bundle, "from_source_s", state);

    StatTracker.getTracker().logCodeWith(67243381, bundle);
  }

  /**
   * Report name, container, from.
   *
   * @param name name
   * @param container      container
   * @param type      from source
   */
  public static void reportNameContainerFromSource(String name, String container,
      String type) {
    if (PatchProxy.proxy(new Object[]{name, container, type}, null, changeQuickRedirect,
        true, 35960, new Class[]{String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", type);

    // This id is shared by many methods below with different keys. Adding a key here only affects
    // events sent from this method.
    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report name, container, from, type.
   *
   * @param name                  name
   * @param swipe                 container
   * @param source                from source
   * @param id                    type
   */
  public static void reportTypeSourceEvent(String name, String swipe,
      String source, String id) {
    if (PatchProxy.proxy(new Object[]{name, swipe, source, id}, null,
        changeQuickRedirect, true, 35961,
        new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", swipe);
    putIfNotEmpty(bundle, "from_source_s", source);
    putIfNotEmpty(bundle, "type_s", id);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report style, type.
   *
   * @param name              name
   * @param swipe             container
   * @param style              style
   * @param type               type
   */
  public static void reportStyleTypeEvent(String name, String swipe, String style,
      String type) {
    if (PatchProxy.proxy(new Object[]{name, swipe, style, type}, null,
        changeQuickRedirect, true, 35962,
        new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", swipe);
    putIfNotEmpty(bundle, "style_s", style);
    putIfNotEmpty(bundle, "type_s", type);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report category id, container, from, name.
   *
   * @param name        category id
   * @param swipe     container
   * @param loadResult   from source
   * @param id          name
   */
  public static void reportCategoryIdByName(String name, String swipe,
      String loadResult, String id) {
    if (PatchProxy.proxy(new Object[]{name, swipe, loadResult, id}, null,
        changeQuickRedirect, true, 35963,
        new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // The argument order is swapped relative to the keys: id fills "name_s" and name fills
    // "category_id_s".
    putIfNotEmpty(bundle, "name_s", id);
    putIfNotEmpty(bundle, "container_s", swipe);
    putIfNotEmpty(bundle, "from_source_s", loadResult);
    putIfNotEmpty(bundle, "category_id_s", name);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report category, name, container with an empty source.
   * @param name category
   * @param swipe container
   * @param id name
   */
  public static void reportCategoryNameBlank(String name, String swipe, String id) {
    if (PatchProxy.proxy(new Object[]{name, swipe, id}, null, changeQuickRedirect, true, 35965,
        new Class[]{String.class, String.class, String.class}, Void.TYPE)
        .isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // name fills "category_s" and id fills "name_s", matching the positions listed in the Javadoc
    // rather than the parameter names.
    putIfNotEmpty(bundle, "category_s", name);
    putIfNotEmpty(bundle, "name_s", id);
    putIfNotEmpty(bundle, "container_s", swipe);
    // putIfNotEmpty does not check the value, so "from_source_s" is always present with an empty
    // string. Dropping this line would remove the key from the event altogether.
    putIfNotEmpty(bundle, "from_source_s", "");

    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report category id, name, container with an empty source.
   *
   * @param name category id
   * @param swipe container
   * @param id name
   */
  public static void reportCategoryIdBlank(String name, String swipe,
      String id) {
    if (PatchProxy.proxy(new Object[]{name, swipe, id}, null, changeQuickRedirect, true,
        35966, new Class[]{String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", id);
    putIfNotEmpty(bundle, "container_s", swipe);
    // As above, "from_source_s" is always sent, holding an empty string.
    putIfNotEmpty(bundle, "from_source_s", "");
    putIfNotEmpty(bundle, "category_id_s", name);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report name and container from the result page.
   *
   * @param name container
   * @param swipe name
   */
  public static void reportResultPageSource(String name, String swipe) {
    if (PatchProxy.proxy(new Object[]{name, swipe}, null, changeQuickRedirect, true,
        35969, new Class[]{String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // swipe fills "name_s", name fills "container_s", and "from_source_s" is always the literal
    // "Result Page".
    putIfNotEmpty(bundle, "name_s", swipe);
    putIfNotEmpty(bundle, "container_s", name);
    putIfNotEmpty(bundle, "from_source_s", "Result Page");

    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report name, container, from and duration.
   *
   * @param container name
   * @param from container
   * @param position from source
   * @param duration duration
   */
  public static void reportNameSourceDuration(String container, String from, String position,
      long duration) {
    if (PatchProxy.proxy(new Object[]{container, from, position, duration}, null,
        changeQuickRedirect, true, 35970,
        new Class[]{String.class, String.class, String.class, long.class}, Void.TYPE)
        .isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", container);
    putIfNotEmpty(bundle, "container_s", from);
    putIfNotEmpty(bundle, "from_source_s", position);
    // duration is written even when zero or negative. The Bundle always carries "duration_l".
    bundle.putLong("duration_l", duration);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report name, container, from, type, text and duration.
   *
   * @param container name
   * @param from container
   * @param action from source
   * @param type type
   * @param duration text
   * @param usedMs duration
   */
  public static void reportTypeTextDuration(String container, String from, String action,
      String type,
      String duration, long usedMs) {
    if (PatchProxy.proxy(
        new Object[]{container, from, action, type, duration, usedMs}, null,
        changeQuickRedirect, true, 35971,
        new Class[]{String.class, String.class, String.class, String.class, String.class,
            long.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", container);
    putIfNotEmpty(bundle, "container_s", from);
    putIfNotEmpty(bundle, "from_source_s", action);
    putIfNotEmpty(bundle, "type_s", type);
    putIfNotEmpty(bundle, "text_s", duration);
    // The String argument named duration goes to "text_s", and the long usedMs goes to
    // "duration_l".
    bundle.putLong("duration_l", usedMs);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report name, container, from, style.
   *
   * @param container name
   * @param from container
   * @param action from source
   * @param runPageId style
   */
  public static void reportStyleEvent(String container, String from, String action,
      String runPageId) {
    if (PatchProxy.proxy(new Object[]{container, from, action, runPageId}, null,
        changeQuickRedirect, true, 35972,
        new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", container);
    putIfNotEmpty(bundle, "container_s", from);
    putIfNotEmpty(bundle, "from_source_s", action);
    putIfNotEmpty(bundle, "style_s", runPageId);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report name, container, from, type, style without text.
   *
   * @param name name
   * @param container              container
   * @param action                  from source
   * @param status                  type
   * @param category                  style
   */
  public static void reportTypeStyleDefault(String name, String container, String action,
      String status,
      String category) {
    if (PatchProxy.proxy(new Object[]{name, container, action, status, category}, null,
        changeQuickRedirect, true, 35973,
        new Class[]{String.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    // This delegates with a null text. putIfNotEmpty still stores "text_s" with a null value, so
    // this event has the same key set as the six-argument form.
    reportTypeStyleText(name, container, action, status, category, null);
  }

  /**
   * Report name, container, from, type, style, text.
   *
   * @param name                 name
   * @param container              container
   * @param action                from source
   * @param status                type
   * @param category                 style
   * @param icon                text
   */
  public static void reportTypeStyleText(String name, String container, String action,
      String status,
      String category, String icon) {
    if (PatchProxy.proxy(new Object[]{name, container, action, status, category, icon}, null,
        changeQuickRedirect, true, 35974,
        new Class[]{String.class, String.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    // The tracking for this method body is also reached from reportTypeStyleDefault, so key
    // changes here affect both entry points.
    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", action);
    putIfNotEmpty(bundle, "type_s", status);
    putIfNotEmpty(bundle, "style_s", category);
    putIfNotEmpty(bundle, "text_s", icon);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report from, name, container, text, style.
   *
   * @param fromSource from source
   * @param name       name
   * @param container  container
   * @param text       text
   * @param style      style
   */
  public static void reportTextStyle(String fromSource, String name, String container,
      String text, String style) {
    if (PatchProxy.proxy(new Object[]{fromSource, name, container, text, style}, null,
        changeQuickRedirect, true, 35975,
        new Class[]{String.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "text_s", text);
    putIfNotEmpty(bundle, "style_s", style);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report from, name, container, text, type, destination.
   *
   * @param fromSource from source
   * @param name       name
   * @param container  container
   * @param action     text
   * @param status     type
   * @param secondType type, written to the same key after status
   * @param category   destination
   */
  public static void reportTextTypeDestination(String fromSource, String name, String container,
      String action, String status, String secondType,
      String category) {
    if (PatchProxy.proxy(
        new Object[]{fromSource, name, container, action, status, secondType, category}, null,
        changeQuickRedirect, true, 35977,
        new Class[]{String.class, String.class, String.class, String.class, String.class,
            String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "text_s", action);
    putIfNotEmpty(bundle, "type_s", status);
    // Both lines write "type_s", so secondType always replaces status. The only exception is an
    // empty key, which never happens here. Removing this line would make status the reported type.
    putIfNotEmpty(bundle, "type_s", secondType);
    putIfNotEmpty(bundle, "to_destination_s", category);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report name, container, from and two step values.
   *
   * @param name       name
   * @param container  container
   * @param fromSource from source
   * @param step1      first step
   * @param step2      second step
   */
  public static void reportSteps(String name, String container, String fromSource, int step1,
      int step2) {
    if (PatchProxy.proxy(new Object[]{name, container, fromSource, step1, step2}, null,
        changeQuickRedirect, true, 35979,
        new Class[]{String.class, String.class, String.class, int.class, int.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // These go straight to putString, so null arguments are kept as null entries. The result is
    // the same as calling putIfNotEmpty.
    bundle.putString("from_source_s", fromSource);
    bundle.putString("name_s", name);
    bundle.putString("container_s", container);

    // Stored with putInt although the key ends in "_l". The Bundle entry is an int, and reading it
    // back with getLong returns the default value instead.
    bundle.putInt("step1_l", step1);
    bundle.putInt("step2_l", step2);

    // This id is used only here among the methods shown.
    StatTracker.getTracker().logCodeWith(84042101, bundle);
  }

  /**
   * Report from, name.
   *
   * @param from        from
   * @param place       name
   */
  public static void reportSourceName(String from, String place) {
    if (PatchProxy.proxy(new Object[]{from, place}, null, changeQuickRedirect,
        true, 35982, new Class[]{String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "from_source_s", from);
    putIfNotEmpty(bundle, "name_s", place);

    StatTracker.getTracker().logCodeWith(67244405, bundle);
  }

  /**
   * Report from, name, container.
   *
   * @param source   source
   * @param place    name
   * @param result   container
   */
  public static void reportSourceNameContainer(String source, String place,
      String result) {
    if (PatchProxy.proxy(new Object[]{source, place, result}, null,
        changeQuickRedirect, true, 35983,
        new Class[]{String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "from_source_s", source);
    putIfNotEmpty(bundle, "name_s", place);
    putIfNotEmpty(bundle, "container_s", result);

    StatTracker.getTracker().logCodeWith(67244405, bundle);
  }

  /**
   * Report name, action, container, type, trigger.
   *
   * @param container container
   * @param name      name
   * @param type      type
   * @param trigger   trigger
   * @param action    action
   */
  public static void reportActionTrigger(String container, String name, String type, String trigger,
      String action) {
    if (PatchProxy.proxy(new Object[]{container, name, type, trigger, action}, null,
        changeQuickRedirect, true, 35984,
        new Class[]{String.class, String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "action_s", action);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "type_s", type);
    putIfNotEmpty(bundle, "trigger_s", trigger);

    StatTracker.getTracker().logCodeWith(67244405, bundle);
  }

  /**
   * Report an ad event; the arguments fill name, position id, action, from source, ad source,
   * ad type, ad type flag, ad action, ad placement id and result code in that order.
   */
  public static void reportFullAdEvent(String name, String container, String action, String type, String info,
      String position_id, String absolute_position, String result, String source, String ad_type) {
    if (PatchProxy.proxy(
        new Object[]{name, container, action, type, info, position_id, absolute_position, result, source, ad_type},
        null, changeQuickRedirect,
        true, 35985,
        new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
            String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    // Arguments map to keys strictly by position. container fills "position_id_s", type fills
    // "from_source_s", and so on down to ad_type filling "result_code_s".
    putIfNotEmpty(bundle, "position_id_s", container);
    putIfNotEmpty(bundle, "action_s", action);
    putIfNotEmpty(bundle, "from_source_s", type);
    putIfNotEmpty(bundle, "ad_source_s", info);
    putIfNotEmpty(bundle, "ad_type_s", position_id);
    putIfNotEmpty(bundle, "ad_type_flag_s", absolute_position);
    putIfNotEmpty(bundle, "ad_action_s", result);
    putIfNotEmpty(bundle, "ad_placement_id_s", source);
    putIfNotEmpty(bundle, "result_code_s", ad_type);

    // A dedicated event id for ad events. Its key set is fixed by the ten lines above.
    StatTracker.getTracker().logCodeWith(84030581, bundle);
  }

  /**
   * Report category, name, container, from.
   *
   * @param category   category
   * @param container  container
   * @param name       name
   * @param fromSource from source
   */
  public static void reportCategoryEvent(String category, String container,
      String name, String fromSource) {
    if (PatchProxy.proxy(new Object[]{category, container, name, fromSource}, null,
        changeQuickRedirect, true, 35986,
        new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "category_s", category);
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);

    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report name, container, from, category id.
   *
   * @param categoryId category id
   * @param container  container
   * @param name       name
   * @param fromSource from source
   */
  public static void reportCategoryIdSource(String categoryId, String container,
      String name, String fromSource) {
    if (PatchProxy.proxy(new Object[]{categoryId, container, name, fromSource}, null,
        changeQuickRedirect, true, 35987,
        new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "category_id_s", categoryId);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report name, container, from, category id.
   *
   * @param categoryId category id
   * @param container  container
   * @param name       name
   * @param fromSource from source
   */
  public static void reportCategoryIdEvent(String categoryId, String container,
      String name, String fromSource) {
    if (PatchProxy.proxy(new Object[]{categoryId, container, name, fromSource}, null,
        changeQuickRedirect, true, 35988,
        new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);
    putIfNotEmpty(bundle, "category_id_s", categoryId);

    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report category, name, container, from.
   *
   * @param category   category
   * @param container  container
   * @param name       name
   * @param fromSource from source
   */
  public static void reportCategoryNameEvent(String category, String container,
      String name, String fromSource) {
    if (PatchProxy.proxy(new Object[]{category, container, name, fromSource}, null,
        changeQuickRedirect, true, 35989,
        new Class[]{String.class, String.class, String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "category_s", category);
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "container_s", container);
    putIfNotEmpty(bundle, "from_source_s", fromSource);

    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Report name in the "Page" container.
   *
   * @param duration name
   */
  public static void reportPageName(String duration) {
    // The only argument fills "name_s", and "container_s" is always the literal "Page".
    if (PatchProxy.proxy(new Object[]{duration}, null, changeQuickRedirect, true,
        35990, new Class[]{String.class}, Void.TYPE)
        .isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", duration);
    putIfNotEmpty(bundle, "container_s", "Page");
    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Report from, name.
   *
   * @param from from
   * @param pos name
   */
  public static void reportNameSource(String from, String pos) {
    if (PatchProxy.proxy(new Object[]{from, pos}, null, changeQuickRedirect, true,
        35991, new Class[]{String.class, String.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // The second argument fills "name_s" and the first fills "from_source_s", so swapping the
    // arguments swaps the fields.
    putIfNotEmpty(bundle, "name_s", pos);
    putIfNotEmpty(bundle, "from_source_s", from);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   *report retain user.
   *
   * @param pos  retain interval in milliseconds
   */
  public static void reportRetainUser(long pos) {
    // pos is compared against a millisecond value, so callers must pass milliseconds. For example,
    // 5 minutes is 300000.
    if (PatchProxy.proxy(new Object[]{pos}, null, changeQuickRedirect, true, 35992,
        new Class[]{long.class}, Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    // Only an exact match with 5 minutes (300000 ms) reports the 5M label. Every other value,
    // including 0, negatives and 4 or 6 minutes, falls through to the 2M label.
    putIfNotEmpty(bundle, "name_s", pos == TimeUnit.MINUTES.toMillis(5) ? "New_User_Retain_5M" :
        "New_User_Retain_2M");
    StatTracker.getTracker().logCodeWith(67244405, bundle);
  }

  /**
   *report lock guide.
   */
  public static void reportLockerGuide() {
    if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 35993,
        new Class[]{}, Void.TYPE).isSupported) {
      return;
    }

    // A fixed payload with no arguments. Both keys are always present.
    final Bundle bundle = new Bundle();
    bundle.putString("name_s", "locker_guide_popup");
    bundle.putString("from_source_s", "home_page");
    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   *report lock guide confirm.
   *
   * @param pos  text
   */
  public static void reportLockerGuideConfirm(String pos) {
    if (PatchProxy.proxy(new Object[]{pos}, null, changeQuickRedirect, true, 35994,
        new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    bundle.putString("name_s", "locker_guide_popup_confirm");
    bundle.putString("from_source_s", "home_page");
    // pos goes to "text_s" through putString, so a null pos is stored as a null entry.
    bundle.putString("text_s", pos);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * Sends pos as "name_s" and always includes "duration_l", even when it is zero.
   */
  public static void reportNameDuration(String pos, long duration) {
    if (PatchProxy.proxy(new Object[]{pos, duration}, null, changeQuickRedirect, true,
        35995, new Class[]{String.class, long.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", pos);
    bundle.putLong("duration_l", duration);
    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * Sends only "name_s". With a null pos the key is still present, holding a null value.
   */
  public static void reportNameOnly(String pos) {
    if (PatchProxy.proxy(new Object[]{pos}, null, changeQuickRedirect, true, 35996,
        new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", pos);
    StatTracker.getTracker().logCodeWith(67262581, bundle);
  }

  /**
   * The String interval fills "from_source_s", and the long from fills "interval_l".
   */
  public static void reportNameIntervalFrom(String name, String interval, long from) {
    if (PatchProxy.proxy(new Object[]{name, interval, from}, null, changeQuickRedirect,
        true, 35998, new Class[]{String.class, String.class, long.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "from_source_s", interval);
    // Always written, so "interval_l" is present even when from is zero or negative.
    bundle.putLong("interval_l", from);
    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }

  /**
   * The same mapping as the method above, plus container filling "container_s".
   */
  public static void reportIntervalContainer(String name, String interval, String container,
      long from) {
    if (PatchProxy.proxy(new Object[]{name, interval, container, from}, null, changeQuickRedirect,
        true, 35999, new Class[]{String.class, String.class, String.class, long.class},
        Void.TYPE).isSupported) {
      return;
    }

    final Bundle bundle = new Bundle();
    putIfNotEmpty(bundle, "name_s", name);
    putIfNotEmpty(bundle, "from_source_s", interval);
    putIfNotEmpty(bundle, "container_s", container);
    bundle.putLong("interval_l", from);
    StatTracker.getTracker().logCodeWith(67240565, bundle);
  }
}
