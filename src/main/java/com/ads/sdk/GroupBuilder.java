package com.ads.sdk;

import java.util.List;

/**
 * 任务分组构建器接口，将 TaskListResponse 转换为 TaskHome 列表
 */
public interface GroupBuilder {
    /**
     * Converts a task list response into the flat list of TaskHome entries to display.
     */
    List<TaskHome> buildGroups(TaskListResponse response);
}
