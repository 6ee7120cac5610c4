package com.ads.sdk;

/**
 * 运行任务封装
 *
 */
public abstract class RunnableTask implements Runnable {
    private String name;
    private boolean finished;

    public RunnableTask(String name) {
        this.name = name;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        finished = true;
    }

}
