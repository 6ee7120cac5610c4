package org.evvemex.off;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.city.CityInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Auto-located cities are stored under their id with an "auto" suffix
    public static String cityKey(CityInfo city) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{city}, null, changeQuickRedirect, true, 12764, new Class[]{CityInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (city == null) {
            return null;
        } else {
            String key = city.getCityId() + "";
            return city.isAutoLocation() ? city.getCityId() + "auto" : key;
        }
    }

    public static void removeCity(Context context, CityInfo city) {
        if (PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12754, new Class[]{Context.class, CityInfo.class}, Void.TYPE).isSupported) {
            return;
        } else if (city != null) {
            Set<String> ids = loadCityIds(context);
            String id = city.getCityId() + "";
            ids.remove(id);
            // The city's own entry is removed under its plain id, so an "auto" entry for the same
            // id stays.
            SpHelper.putString(context, "key_weather_city_ids", new JSONArray(ids).toString());
            SpHelper.remove(context, id);
            CityUpdateTimes.clearUpdateTimes(context, city);
            boolean remove = false;
            // contains matches "12auto" for id 12, and also any id that contains the digits, such
            // as "112".
            for (String string : ids) {
                if (string.contains(id)) {
                    remove = true;
                    break;
                }
            }
            // The SDK copy is removed only when no stored id still refers to this city.
            if (!remove) {
                WeatherManager.getInstance(context).updateCity(city);
            }
        }
    }

    public static void saveCities(Context context, List<CityInfo> cities) {
        if (PatchProxy.proxy(new Object[]{context, cities}, null, changeQuickRedirect, true, 12758, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Set<String> ids = new LinkedHashSet<>();
        for (CityInfo city : cities) {
            // Same key rule as cityKey; the set drops duplicates and keeps list order.
            String key = city.isAutoLocation() ? city.getCityId() + "auto" : city.getCityId() + "";
            ids.add(key);
        }
        SpHelper.putString(context, "key_weather_city_ids", new JSONArray(ids).toString());
    }

    public static boolean hasAutoCity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12756, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // -1 marks "no auto city"; any other stored id counts as present.
        return SpHelper.getLong(context, "key_weather_auto_city_id", -1) == ((long) -1) ? false : true;
    }

    public static List<CityInfo> loadCities(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12759, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Set<String> ids = loadCityIds(context);
        List<CityInfo> cities = new ArrayList<>();
        for (String key : ids) {
            CityInfo city = null;
            // A missing or broken entry leaves city null, and null is still added, so callers must
            // handle null items.
            String json = SpHelper.getString(context, key, null);
            try {
                JSONObject jo = new JSONObject(json);
                long lid = jo.getLong("id");
                String name = jo.getString("city_name");
                city = new CityInfo(lid, name);
                city.setCountry(jo.optString("country"));
                city.setCode(jo.optString("country_code"));
                // 360 lies outside any real coordinate, so it marks an unknown position.
                city.setLat(jo.optDouble("lat", 360.0d));
                city.setLon(jo.optDouble("lon", 360.0d));
                city.setPlaceType(jo.optString("placeType"));
                city.setAutoLocation(jo.optBoolean("isAuto", false));
                city.setTown(jo.optString("town"));
                city.setState(jo.optString("state"));
            } catch (Exception e) {
            }
            cities.add(city);
        }
        return cities;
    }

    public static void saveAutoCity(Context context, CityInfo city) {
        if (PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12755, new Class[]{Context.class, CityInfo.class}, Void.TYPE).isSupported) {
            return;
        } else if (city != null) {
            CityInfo autoCity = new CityInfo(city.getCityId(), city.getName());
            autoCity.setAutoLocation(true);
            String key = autoCity.getCityId() + "auto";
            if (hasAutoCity(context)) {
                // Rebuilt the same way as the key that was stored, e.g. id 7 gives "7auto".
                String oldKey = SpHelper.getLong(context, "key_weather_auto_city_id", -1) + "auto";
                try {
                    // replace the previous auto city in place to keep the list order
                    Set<String> ids = loadCityIds(context);
                    List<String> orderList = new LinkedList<>(ids);
                    // If the old key is missing, indexOf gives -1 and the new key is appended.
                    int index = orderList.indexOf(oldKey);
                    if (index < 0) {
                        orderList.add(key);
                    } else {
                        orderList.remove(index);
                        orderList.add(index, key);
                    }
                    ids.clear();
                    ids.addAll(orderList);
                    SpHelper.putString(context, "key_weather_city_ids", new JSONArray(ids).toString());
                } catch (Exception e) {
                }
            } else {
                addCityId(context, key);
            }
            // The details are written even if the list update failed; the auto id is stored last.
            saveCityInfo(context, autoCity, key);
            SpHelper.putLong(context, "key_weather_auto_city_id", city.getCityId());
        }
    }

    public static CityInfo getFirstCity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12760, new Class[]{Context.class}, CityInfo.class);
        if (result.isSupported) {
            return (CityInfo) result.result;
        }
        List<CityInfo> list = loadCities(context);
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static void saveCity(Context context, CityInfo city) {
        if (PatchProxy.proxy(new Object[]{context, city}, null, changeQuickRedirect, true, 12757, new Class[]{Context.class, CityInfo.class}, Void.TYPE).isSupported) {
            return;
        } else if (city != null) {
            // The first city saved while no auto city exists also becomes the auto city, so it is
            // stored twice: once as "id" and once as "idauto".
            if (!hasAutoCity(context)) {
                saveAutoCity(context, city);
            }
            addCityId(context, city.getCityId() + "");
            saveCityInfo(context, city, city.getCityId() + "");
        }
    }

    public static Set<String> loadCityIds(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12763, new Class[]{Context.class}, Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        Set<String> ids = new LinkedHashSet<>();
        String idString = SpHelper.getString(context, "key_weather_city_ids", null);
        // A missing, empty or unparsable list gives an empty set.
        if (!TextUtils.isEmpty(idString)) {
            try {
                JSONArray array = new JSONArray(idString);
                for (int i = 0; i < array.length(); i++) {
                    ids.add(array.getString(i));
                }
            } catch (JSONException e) {
            }
        }
        return ids;
    }

    public static void addCityId(Context context, String newId) {
        if (PatchProxy.proxy(new Object[]{context, newId}, null, changeQuickRedirect, true, 12762, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Set<String> ids = loadCityIds(context);
        ids.add(newId);
        SpHelper.putString(context, "key_weather_city_ids", new JSONArray(ids).toString());
    }

    public static void saveCityInfo(Context context, CityInfo city, String key) {
        // If building the JSON fails, null is written under the key.
        String json = null;
        if (PatchProxy.proxy(new Object[]{context, city, key}, null, changeQuickRedirect, true, 12761, new Class[]{Context.class, CityInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("id", city.getCityId());
            jo.put("city_name", city.getName());
            jo.put("country", city.getCountry());
            jo.put("country_code", city.getCode());
            jo.put("state", city.getState());
            jo.put("town", city.getTown());
            jo.put("placeType", city.getPlaceType());
            jo.put("lat", city.getLat());
            jo.put("lon", city.getLon());
            jo.put("isAuto", city.isAutoLocation());
            json = jo.toString();
        } catch (Exception e) {
        }
        SpHelper.putString(context, key, json);
    }
}
