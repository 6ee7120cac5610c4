package com.ads.sdk;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.lorvaria.mediation.am.db.Specification;

/**
 * 找出符合请求给定条件的缓存策略（即：给定posId）
 */
public class StrategyEventSpecification implements Specification {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StrategyRequest strategyQuery;

    public StrategyEventSpecification(StrategyRequest strategyQuery) {
        this.strategyQuery = strategyQuery;
    }

    @Override
    public String whereClause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7840, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7840, new Class[0], String.class);
        }
        List<String> placementIds = strategyQuery.getCategories(); //posId基
        StringBuilder sb = new StringBuilder(placementIds.size() * 3);
        for (int i = 0; i < placementIds.size(); i++) {
            sb.append("adPositionId").append("=?");
            if (i != placementIds.size() - 1) {
                sb.append(" OR ");
            }
        }
        return sb.toString();
    }

    @Override
    public String[] whereArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7841, new Class[0], String[].class)) {
            return (String[])PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7841, new Class[0], String[].class);
        }
        // Must match the placeholders from whereClause in both count and order.
        return strategyQuery.getCategories().toArray(new String[]{});
    }

    @Override
    public StrategyRequest getAdStrategyEvent() {
        return strategyQuery;
    }

    @Override
    public String getTableName() {
        return "ad_l_a_o_t";
    }

    @Override
    public ContentValues getContentValues() {
        // Null because this specification only selects rows and carries no values to write.
        return null;
    }
}
