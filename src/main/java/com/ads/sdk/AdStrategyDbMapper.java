package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库与POJO类型映射工具
 */
public class AdStrategyDbMapper {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 保存策略时调用，映射为数据库列
   *
   * @param strategy 待保存的策略
   * @return 列
   */
  public static List<ContentValues> toContentValues(Placement strategy) {
    if (PatchProxy.isSupport(new Object[]{strategy}, null, changeQuickRedirect, true, 7838, new Class[]{Placement.class}, List.class)) {
      return (List)PatchProxy.accessDispatch(new Object[]{strategy}, null, changeQuickRedirect, true, 7838, new Class[]{Placement.class}, List.class);
    }
    if (strategy == null) return null;
    List<ContentValues> retList = new ArrayList<>();

    ContentValues contentValues;
    List<List<Waterfall>> groups = strategy.getAdGroups();
    if (groups == null || groups.size() == 0) return retList;
    for (List<Waterfall> group : groups) {  // 遍历所有集团
      if (group == null || group.size() == 0) continue;
      for (Waterfall waterfall : group) {
        if (waterfall == null || waterfall.getAdList() == null || waterfall.getAdList()
                .isEmpty()) continue;
        for (AdSource adSource : waterfall.getAdList()) {
          if (adSource == null) continue;
          contentValues = new ContentValues();
          contentValues.put("adPositionId", strategy.getSlotId());
          contentValues.put("networkId", adSource.getAdAlias());
          // Each field pairs with a column that fromCursor reads back: priority to echelonLevel,
          // weight to indexInEchelon, timeout to expiredTime, count to weight. Changing one side
          // without the other breaks the round trip.
          contentValues.put("echelonLevel", adSource.getPriority());
          contentValues.put("indexInEchelon", adSource.getWeight());
          contentValues.put("expiredTime", adSource.getTimeout());
          contentValues.put("sourceType", adSource.getAdName());
          contentValues.put("classData", adSource.getAdSource());
          contentValues.put("className", adSource.getAdClass());
          contentValues.put("adType", adSource.getTypeLabel());
          contentValues.put("weight", adSource.getCount());//默认为0
          retList.add(contentValues);
        }
      }
    }
    return retList;
  }

  /**
   * 存储之后，从数据库查询的列映射为POJO
   *
   * @param cursor 待映射的列
   * @return POJO
   */
  public static AdSource fromCursor(Cursor cursor) {
    if (PatchProxy.isSupport(new Object[]{cursor}, null, changeQuickRedirect, true, 7839, new Class[]{Cursor.class}, AdSource.class)) {
      return (AdSource)PatchProxy.accessDispatch(new Object[]{cursor}, null, changeQuickRedirect, true, 7839, new Class[]{Cursor.class}, AdSource.class);
    }
    // Reads only the cursor's current row and never moves the cursor. Returns null for a row with
    // an empty adPositionId, or when the built source has an empty ad pid, and queryStrategy skips
    // those nulls.
    if (cursor == null) return null;
    String adPositionId = cursor.getString(cursor.getColumnIndex("adPositionId"));
    if (TextUtils.isEmpty(adPositionId)) {
      return null;
    }
    String networkId = cursor.getString(cursor.getColumnIndex("networkId"));
    int echelonLevel = cursor.getInt(cursor.getColumnIndex("echelonLevel"));
    int indexInEchelon = cursor.getInt(cursor.getColumnIndex("indexInEchelon"));
    long expiredTime = cursor.getLong(cursor.getColumnIndex("expiredTime"));
    String sourceType = cursor.getString(cursor.getColumnIndex("sourceType"));
    String classData = cursor.getString(cursor.getColumnIndex("classData"));
    String className = cursor.getString(cursor.getColumnIndex("className"));
    String adType = cursor.getString(cursor.getColumnIndex("adType"));
    int weight = cursor.getInt(cursor.getColumnIndex("weight"));
    AdSource adSource = new AdSource();
    adSource.setAdAlias(networkId);
    adSource.setPriority(echelonLevel);
    adSource.setWeight(indexInEchelon);
    adSource.setTimeout(expiredTime);
    adSource.setAdName(sourceType);
    adSource.setAdSource(classData);
    adSource.setAdClass(className);
    adSource.parseAdInfo(className, classData);
    adSource.setTypeLabel(adType);
    adSource.setCount(weight);
    // The row's position id is carried in adExtra.
    adSource.setAdExtra(adPositionId);
    // The ad flag stays unset when sourceType is empty.
    if (!TextUtils.isEmpty(sourceType)) {
      adSource.setAdFlag(SourceIdResolver.getCodeByKey(sourceType));
    }
    if (TextUtils.isEmpty(adSource.getAdPid())) {
      return null;
    }
    return adSource;
  }


}
