package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder for the current, next and listed tasks with their group and material; every field
 * is null until set.
 */
public class TaskHome implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TaskItem currentTask;

    public TaskItem getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(TaskItem currentTask) {
        this.currentTask = currentTask;
    }

    private TaskGroup group;

    public TaskGroup getGroup() {
        return group;
    }

    public void setGroup(TaskGroup group) {
        this.group = group;
    }

    private AdMaterial material;

    public AdMaterial getMaterial() {
        return material;
    }

    public void setMaterial(AdMaterial material) {
        this.material = material;
    }

    private TaskItem nextTask;

    public TaskItem getNextTask() {
        return nextTask;
    }

    public void setNextTask(TaskItem nextTask) {
        this.nextTask = nextTask;
    }

    private List<TaskItem> taskList;

    public List<TaskItem> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskItem> taskList) {
        this.taskList = taskList;
    }
}
