package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.am.db.DBLogRecord;
import org.lorvaria.mediation.am.db.Repository;
import org.lorvaria.mediation.am.db.Specification;

/**
 * SQLite存储策略（配置）类
 */
public class AdStrategyRepository implements Repository {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile AdStrategyRepository instance;

    private AdStrategyRepository() {
    }

    /**
     * Lazy singleton. The volatile field makes the double-checked creation publish a fully built
     * instance.
     */
    public static AdStrategyRepository getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7826, new Class[0], AdStrategyRepository.class)) {
            return (AdStrategyRepository)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7826, new Class[0], AdStrategyRepository.class);
        }
        if (instance == null) {
            synchronized (AdStrategyRepository.class) {
                if (instance == null) {
                    instance = new AdStrategyRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Opened once when the instance is created. Every method shares this one writable handle.
     */
    private final SQLiteDatabase database = AdStrategyDbHelper.getInstance(AppContext.getAppContext()).getWritableDatabase();

    private DBLogRecord recordLog = new DBLogRecord();

    /**
     * 存储策略
     *
     * @param strategy 1条策略
     * @return 插入条数，-1时代表插入失败
     */
    public long addStrategy(Placement strategy) {
        if (PatchProxy.isSupport(new Object[]{strategy}, this, changeQuickRedirect, false, 7827, new Class[]{Placement.class}, Long.TYPE)) {
            return (Long)PatchProxy.accessDispatch(new Object[]{strategy}, this, changeQuickRedirect, false, 7827, new Class[]{Placement.class}, Long.TYPE);
        }
        // A strategy without ad groups is rejected before the database is touched.
        if (strategy == null || strategy.getAdGroups() == null || strategy.getAdGroups().isEmpty()) {
            return -1;
        }
        long successCount = 0;
        try {
            // The delete and the inserts run in one transaction. Each early endTransaction comes
            // without setTransactionSuccessful, which rolls back the delete, so a failed save
            // keeps the slot's old rows.
            database.beginTransaction();
            String slotId = strategy.getSlotId();
            database.delete("ad_l_a_o_t", "adPositionId=?", new String[]{slotId});//删除历史数据
            List<ContentValues> list = AdStrategyDbMapper.toContentValues(strategy);
            //将其转为可写入的列
            if (list == null || list.size() == 0) {
                database.endTransaction();
                return -1;
            }
            for (ContentValues value : list) {
                try {
                    long count = database.insertOrThrow("ad_l_a_o_t", null, value);
                    successCount = successCount + count;
                } catch (Exception e) {
                    database.endTransaction();
                    return -1;
                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();
            return successCount;
        } catch (Exception ex) {
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
        return successCount;

    }

    /**
     * 删除posId对应策略
     *
     * @param posIds posIds
     * @return 删除的条数
     */
    public long removeByPositionIds(List<String> posIds) {
        if (PatchProxy.isSupport(new Object[]{posIds}, this, changeQuickRedirect, false, 7828, new Class[]{List.class}, Long.TYPE)) {
            return (Long)PatchProxy.accessDispatch(new Object[]{posIds}, this, changeQuickRedirect, false, 7828, new Class[]{List.class}, Long.TYPE);
        }
        try {
            // An exception ends the loop and the method returns 0, even if earlier deletes already
            // succeeded.
            int count = 0;
            // one delete per id, the clause has a single placeholder
            for (String posId : posIds) {
                count += database.delete("ad_l_a_o_t", "adPositionId=?", new String[]{posId});
            }
            return count;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Builds a Placement named after the first requested category and fills it with every matching
     * row. The category list must not be empty, because get(0) runs outside the try. With no
     * usable rows, or on an error, the placement is returned without groups.
     */
    public synchronized Placement queryStrategy(Specification specification) {
        if (PatchProxy.isSupport(new Object[]{specification}, this, changeQuickRedirect, false, 7829, new Class[]{Specification.class}, Placement.class)) {
            return (Placement)PatchProxy.accessDispatch(new Object[]{specification}, this, changeQuickRedirect, false, 7829, new Class[]{Specification.class}, Placement.class);
        }
        StrategyRequest strategyRequest = specification.getAdStrategyEvent();
        Placement strategy = new Placement(strategyRequest.getCategories().get(0));
        Cursor cursor1 = null;
        try {
            cursor1 = database.query(specification.getTableName(), null, specification.whereClause(), specification.whereArgs(), null, null, null);

            echelons = null;//每次新查询开始都置空一次阶梯
            while (cursor1.moveToNext()) {
                AdSource adSource = AdStrategyDbMapper.fromCursor(cursor1);
                if (adSource != null) {
                    addToEchelon(adSource);
                }
            }

            if (echelons == null || echelons.isEmpty()) {
                return strategy;
            }
            strategy.addAllGroups(echelons);
        } catch (Exception e) {
            e.printStackTrace();
            specification.getAdStrategyEvent();
        } finally {
            if (cursor1 != null) {
                cursor1.close();
            }
        }
        return strategy;
    }

    private List<List<Waterfall>> echelons;

    /**
     * Groups sources by priority (a 1-based echelon) and weight (a 1-based position within it). A
     * new echelon or position is appended rather than placed at its number, so rows must arrive in
     * ascending order without gaps. For example, (1,1),(1,2),(2,1) gives
     * [[W(1,1),W(1,2)],[W(2,1)]], and a repeated (1,2) joins that waterfall's list.
     */
    public void addToEchelon(AdSource adSource) {//添加到集团
        if (PatchProxy.isSupport(new Object[]{adSource}, this, changeQuickRedirect, false, 7830, new Class[]{AdSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adSource}, this, changeQuickRedirect, false, 7830, new Class[]{AdSource.class}, Void.TYPE);
            return;
        }
        if (adSource == null) return;
        int echelonLevel = adSource.getPriority();
        int index = adSource.getWeight();
        if (echelons == null) echelons = new ArrayList<>();
        if (echelons.size() < echelonLevel) {
            List<Waterfall> indexes = new ArrayList<>();
            Waterfall exactIndex = new Waterfall(echelonLevel, index);
            List<AdSource> adSourceList = new ArrayList<>();
            adSourceList.add(adSource);
            exactIndex.setAdList(adSourceList);
            indexes.add(exactIndex);
            echelons.add(indexes);
        } else {
            List<Waterfall> indexes = echelons.get(echelonLevel - 1);
            if (indexes.size() < index) {
                Waterfall exactIndex = new Waterfall(echelonLevel, index);
                List<AdSource> adSourceList = new ArrayList<>();
                adSourceList.add(adSource);
                exactIndex.setAdList(adSourceList);
                indexes.add(exactIndex);
            } else {
                List<AdSource> adSourceList = echelons.get(echelonLevel - 1).get(index - 1).getAdList();
                adSourceList.add(adSource);
            }
        }
    }

    @Override
    public long add(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 7833, new Class[]{Object.class}, Long.TYPE)) {
            return (Long)PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 7833, new Class[]{Object.class}, Long.TYPE);
        }
        return addStrategy((Placement)object);
    }

    @Override
    public long remove(Specification specification) {
        return 0;
    }

    @Override
    public long remove(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 7832, new Class[]{Object.class}, Long.TYPE)) {
            return (Long)PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 7832, new Class[]{Object.class}, Long.TYPE);
        }
        // Expects a List of position ids.
        return removeByPositionIds((List)object);
    }

    @Override
    public long update(Specification specification) {
        return 0;
    }

    @Override
    public Object query(Specification specification) {
        if (PatchProxy.isSupport(new Object[]{specification}, this, changeQuickRedirect, false, 7831, new Class[]{Specification.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{specification}, this, changeQuickRedirect, false, 7831, new Class[]{Specification.class}, Object.class);
        }
        return queryStrategy(specification);
    }
}
