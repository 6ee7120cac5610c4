/*
 * Selects rows of ad_l_u_s_t whose adPositionId equals any category in a StrategyRequest.
 * whereClause and whereArgs read the same list, so they stay in step with one ? placeholder per
 * id, in list order. StrategyPersister.querySessions passes both to SQLiteDatabase.query and uses
 * getAdStrategyEvent for its repository lookup and error logging.
 */
package com.ads.sdk;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.lorvaria.mediation.am.db.Specification;

public class AdPositionSpecification implements Specification {

    public static ChangeQuickRedirect changeQuickRedirect;
    private StrategyRequest adStrategyEvent;

    public AdPositionSpecification(StrategyRequest strategyRequest) {
        adStrategyEvent = strategyRequest;
    }

    @Override
    public String getTableName() {
        return "ad_l_u_s_t";
    }

    @Override
    public String whereClause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7806, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7806, new Class[0], String.class);
        } else {
            List<String> positionIds = adStrategyEvent.getCategories();
            StringBuilder conditions = new StringBuilder(positionIds.size() * 3);
            // Example: categories [a, b, c] give "adPositionId=? OR adPositionId=? OR
            // adPositionId=?" with args {a, b, c}; an empty list gives an empty string.
            for (int i = 0; i < positionIds.size(); i++) {
                conditions.append("adPositionId").append("=?");
                if (i != positionIds.size() - 1) {
                    conditions.append(" OR ");
                }
            }
            return conditions.toString();
        }
    }

    @Override
    public String[] whereArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7807, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7807, new Class[0], String[].class);
        } else {
            List<String> positionIds = adStrategyEvent.getCategories();
            // Array order matches the placeholders built by whereClause.
            return positionIds.toArray(new String[0]);
        }
    }

    @Override
    public ContentValues getContentValues() {
        // Returns null because this specification only selects rows and carries no values to
        // write.
        return null;
    }

    @Override
    public StrategyRequest getAdStrategyEvent() {
        return adStrategyEvent;
    }
}
