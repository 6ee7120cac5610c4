package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds WHERE conditions for one DAO, joined with AND in the order added. Property conditions are
 * checked against that DAO when added.
 */
public class WhereConditionCollector<T> {
    /** list of conditions */
    private final List<WhereCondition> conditions;
    private final String tablePrefix;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbstractDao<T, ?> dao;

    WhereConditionCollector(AbstractDao<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
        conditions = new ArrayList<WhereCondition>();
    }

    /**
     * The first condition is required and the extras follow in the order given. A failed check
     * throws before that condition is added, so the ones added before it stay in the list.
     */
    void addConditions(WhereCondition condition,
                       WhereCondition... conditionsAdded) {
        // If a Robust patch is installed for this method, the patch runs instead and this body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{condition, conditionsAdded}, this, changeQuickRedirect, false, 30999, new Class[]{WhereCondition.class, WhereCondition[].class}, Void.TYPE).isSupported) {
            return;
        }
        checkCondition(condition);
        conditions.add(condition);
        for (WhereCondition whereCondition : conditionsAdded) {
            checkCondition(whereCondition);
            conditions.add(whereCondition);
        }
    }

    void checkCondition(WhereCondition whereCondition) {
        if (PatchProxy.proxy(new Object[]{whereCondition}, this, changeQuickRedirect, false, 31002, new Class[]{WhereCondition.class}, Void.TYPE).isSupported) {
            return;
        }
        if (whereCondition instanceof WhereCondition.PropertyCondition) {
            checkProperty(((WhereCondition.PropertyCondition) whereCondition).property);
        }
    }

    /**
     * Membership is by reference, not by name, so a same-named Property2 from another DAO is
     * rejected. With a null dao nothing is checked.
     */
    void checkProperty(Property2 property) {
        if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 31003, new Class[]{Property2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.dao != null) {
            boolean found = false;
            for (Property2 allProperty : this.dao.getProperties()) {
                if (property == allProperty) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new DaoException("Property '" + property.name
                        + "' is not part of " + this.dao);
            }
        }
    }

    /**
     * Appends "c1 AND c2 ..." and adds each condition's values in the same order. An empty list
     * appends nothing.
     */
    void appendConditions(StringBuilder builder, String tablePrefix,
                          List<Object> values) {
        if (PatchProxy.proxy(new Object[]{builder, tablePrefix, values}, this, changeQuickRedirect, false, 31004, new Class[]{StringBuilder.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        ListIterator<WhereCondition> iter = conditions.listIterator();
        while (iter.hasNext()) {
            // hasPrevious is false only before the first element, so " AND " goes only between
            // conditions.
            if (iter.hasPrevious()) {
                builder.append(" AND ");
            }
            WhereCondition condition = iter.next();
            condition.appendTo(builder, tablePrefix);
            condition.addValues(values);
        }
    }

    boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31005, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return conditions.isEmpty();
    }
}
