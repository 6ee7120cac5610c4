package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.syvidor.applock.widget.expandable.StickyHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The power saver's app list: a header row per ProcessGroupItem and its rows under it, each made
 * by ValdeZaViews for the item's type; the header of the group at the top stays pinned, and a
 * tap on a header folds or unfolds its group.
 */
public class StickyExpandableAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupClickListener, StickyHeaderExpandableListView.HeaderAdapter {

    private final Context context;
    private final List<ProcessGroupItem> groups = new ArrayList<>();

    public StickyExpandableAdapter(Context context, List<ProcessGroupItem> groups) {
        this.context = context;
        setGroups(groups);
    }

    public void setGroups(List<ProcessGroupItem> newGroups) {
        groups.clear();
        if (newGroups != null) {
            groups.addAll(newGroups);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BatteryAppInfo> children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public ProcessGroupItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public BatteryAppInfo getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        return ValdeZaViews.GROUP_TYPES.length;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return getGroup(groupPosition).getType();
    }

    @Override
    public int getChildTypeCount() {
        return ValdeZaViews.CHILD_TYPES.length;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).getType();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newGroupView(getGroupType(groupPosition));
        bindHeaderView(view, groupPosition);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            BaseChildViewHolder holder = ValdeZaViews.createChildHolder(context, getChildType(groupPosition, childPosition));
            view = holder.itemView;
            view.setTag(holder);
        }
        ((BaseChildViewHolder) view.getTag()).bind(getGroup(groupPosition), getChild(groupPosition, childPosition), groupPosition, childPosition);
        return view;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        ProcessGroupItem group = getGroup(groupPosition);
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition);
        }
        group.setExpanded(parent.isGroupExpanded(groupPosition));
        return true;
    }

    @Override
    public View getHeaderView(int groupPosition) {
        return newGroupView(getGroupType(groupPosition));
    }

    @Override
    public void bindHeaderView(View header, int groupPosition) {
        ((BaseGroupViewHolder) header.getTag()).bind(getGroup(groupPosition), groupPosition);
    }

    @Override
    public boolean shouldStickHeader(int groupPosition, int childPosition, int firstVisiblePosition) {
        return true;
    }

    private View newGroupView(int type) {
        BaseGroupViewHolder holder = ValdeZaViews.createGroupHolder(context, type);
        View view = holder.itemView;
        view.setTag(holder);
        return view;
    }
}
