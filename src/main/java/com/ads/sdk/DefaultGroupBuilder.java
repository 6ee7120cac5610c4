package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens task groups into one list. From the front it holds the top-tasks entry, then the
 * withdraw-task entry, then each group header followed by its bottom tasks.
 */
public class DefaultGroupBuilder implements GroupBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<TaskHome> buildGroups(TaskListResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29518, new Class[]{TaskListResponse.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns null, not an empty list, when the response or its task list is null or empty.
        if (hasNoItems(response)) {
            return null;
        }

        List<TaskGroup> groups = response.getTaskList();
        List<TaskHome> allGroups = new ArrayList<>();
        List<TaskItem> tempLi = new ArrayList<>();
        TaskItem nextTask = null;
        for (int i = 0; i < groups.size(); i++) {
            TaskGroup group = groups.get(i);
            List<TaskItem> items = group.getTasks();
            TaskHome home = new TaskHome();
            home.setGroup(group);
            if (items != null && !items.isEmpty()) {
                List<TaskHome> tempList = new ArrayList<>();
                for (int j = 0; j < items.size(); j++) {
                    TaskItem item = items.get(j);
                    // The group's checked flag is overwritten on every item, so only the last item
                    // decides it.
                    group.setChecked(item.isTypeOne());
                    TaskHome task = new TaskHome();
                    if (item.isLocationBottom()) {
                        task.setCurrentTask(item);
                        tempList.add(task);
                    }
                    if (item.isLocationTop()) {
                        tempLi.add(item);
                    }
                    if (item.isWithdrawTask()) {
                        // If several items are withdraw tasks, only the last one found is kept.
                        nextTask = item;
                    }
                }
                // A group header is emitted only when the group has at least one bottom-located
                // item.
                if (!tempList.isEmpty()) {
                    allGroups.add(home);
                    allGroups.addAll(tempList);
                }
            }
        }
        if (nextTask != null) {
            TaskHome home = new TaskHome();
            home.setNextTask(nextTask);
            // This is inserted at index 0 before the top list is, so the top list ends up first
            // and this entry second.
            allGroups.add(0, home);
        }

        if (!tempLi.isEmpty()) {
            TaskHome home = new TaskHome();
            home.setTaskList(tempLi);
            allGroups.add(0, home);
        }
        return allGroups;
    }

    private boolean hasNoItems(TaskListResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29519, new Class[]{TaskListResponse.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return response == null || response.getTaskList() == null || response.getTaskList().isEmpty();
    }

}
