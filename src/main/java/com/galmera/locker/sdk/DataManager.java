package com.galmera.locker.sdk;

import android.content.Context;
import android.util.Log;

/**
 * 数据控制相关，判断数据类型，主要是返回哪种状态卡片
 */
public class DataManager {
    //单例
    public static volatile DataManager instance;
    //数据源
    public DataSource dataSource = LockerSettings.getDataProvider();
    //监听器
    public StatusListener listener;

    /**
     * Callbacks fire from nextStatus and the click methods; onStatusReady only on the first
     * showing of a card, onStatusChanged on later showings.
     */
    public interface StatusListener {
        void onStatusReady(CardItem bean);

        void onStatusChanged();

        void getDataAgain();

        void onTotalCount(int count);

        void onNoItems();
    }

    /**
     * Double-checked locking; relies on the volatile field so other threads never see a half-built
     * instance.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Walks a persisted state machine: order_status 100 risk, 101 memory, 102 cpu, 103 rubbish.
     * Each state shows its card at most maxCount times, then moves on. With maxCount 3, risk shows
     * 3 times, then order_status becomes 101.
     */
    public CardItem nextStatus(Context context) {
        int maxCount = dataSource.getMaxCount();
        Log.i("DataManager", "order status: " + IconStatusStore.getIconStatus(context, "order_status", 0));
        Log.i("DataManager", "anti count: " + IconStatusStore.getIconStatus(context, "anti_count", 0));
        Log.i("DataManager", "memory count: " + IconStatusStore.getIconStatus(context, "memory_count", 0));
        Log.i("DataManager", "cpu count: " + IconStatusStore.getIconStatus(context, "cpu_count", 0));
        Log.i("DataManager", "rubbish count: " + IconStatusStore.getIconStatus(context, "rubbish_count", 0));

        StatCounters stats = dataSource.getScanResult(context);
        int malwareCount = stats.threatCount;
        int appRiskCount = stats.riskCount;
        // stats.threatCount is not part of the total; only riskCount and unsafeCount are counted.
        int totalCount = appRiskCount + stats.unsafeCount;

        if (totalCount > 0) {
            if (listener != null) {
                listener.onTotalCount(totalCount);
            }
        } else {
            if (listener != null) {
                listener.onNoItems();
            }
        }

        //第一步，取风险项。显示次数达到上限后转到内存
        if (IconStatusStore.getIconStatus(context, "order_status", 100) == 100) {
            // This rewrite of malwareCount is never read afterwards, so it does not affect the
            // returned card.
            if ((malwareCount == 1 || malwareCount == 2 || malwareCount == 5) && appRiskCount > 0) {
                malwareCount = 4;
            }
            if (totalCount > 0) {
                int antiCount = IconStatusStore.getIconStatus(context, "anti_count", 0);
                if (antiCount < maxCount) {
                    antiCount++;
                    IntHolder bean = new IntHolder(totalCount);
                    if (listener != null) {
                        if (antiCount == 1) {
                            listener.onStatusReady(bean);
                        } else {
                            listener.onStatusChanged();
                        }
                    }
                    Log.i("DataManager", "antiCount before: " + antiCount);
                    // On the last allowed showing the counter is reset and the state advanced, so
                    // the next call starts memory at count 0.
                    if (antiCount == maxCount) {
                        clearAntiCount(context);
                        IconStatusStore.setIconStatus(context, "order_status", 101);
                    } else {
                        IconStatusStore.setIconStatus(context, "anti_count", antiCount);
                    }
                    Log.i("DataManager", "antiCount after: " + IconStatusStore.getIconStatus(context, "anti_count", 0));
                    Log.i("DataManager", "return AntiStatusBean");
                    return bean;
                } else {
                    clearAntiCount(context);
                    IconStatusStore.setIconStatus(context, "order_status", 101);
                }
            } else {
                //当前数据为0时，重置孩子个数，把父结点改为memory
                clearAntiCount(context);
                Log.i("DataManager", "set Order STATUS_MEMORY");
                IconStatusStore.setIconStatus(context, "order_status", 101);
            }
        }

        //第二步，取内存占用。点击后不会再显示，显示完次数就不显示了
        if (IconStatusStore.getIconStatus(context, "order_status", 100) == 101) {
            float memorySize = dataSource.getMemoryUsage();
            int memoryCount = IconStatusStore.getIconStatus(context, "memory_count", 0);
            Log.i("DataManager", "memory size: " + memorySize);
            Log.i("DataManager", "isMemoryOut: " + dataSource.isMemoryOut(memorySize));
            Log.i("DataManager", "memoryCount: " + memoryCount);
            // Memory is checked again on every call; if it drops below the limit the state moves
            // to cpu even if showings remain.
            if (dataSource.isMemoryOut(memorySize) && memoryCount < maxCount) {
                memoryCount++;
                EmptyListener bean = new EmptyListener();
                if (listener != null) {
                    if (memoryCount == 1) {
                        listener.onStatusReady(bean);
                    } else {
                        listener.onStatusChanged();
                    }
                }
                Log.i("DataManager", "memoryCount before: " + memoryCount);
                if (memoryCount == maxCount) {
                    clearMemoryCount(context);
                    IconStatusStore.setIconStatus(context, "order_status", 102);
                } else {
                    IconStatusStore.setIconStatus(context, "memory_count", memoryCount);
                }
                Log.i("DataManager", "memoryCount after: " + IconStatusStore.getIconStatus(context, "memory_count", 0));
                Log.i("DataManager", "return MemoryStatusBean");
                return bean;
            } else {
                //内存未超标或次数已满时，重置孩子个数，把父结点改为cpu
                Log.i("DataManager", "memory not allow");
                clearMemoryCount(context);
                Log.i("DataManager", "set Order STATUS_CPU");
                IconStatusStore.setIconStatus(context, "order_status", 102);
            }
        }

        //第三步，取CPU。点击后不会再显示，显示完次数就不会显示了
        if (IconStatusStore.getIconStatus(context, "order_status", 100) == 102) {
            float temperature = dataSource.getCpuTemp();
            int cpuStatus = getCpuLevel(temperature);
            int cpuCount = IconStatusStore.getIconStatus(context, "cpu_count", 0);
            Log.i("DataManager", "cpuTemp: " + temperature);
            Log.i("DataManager", "cpuStatus: " + cpuStatus);
            Log.i("DataManager", "cpuCount: " + cpuCount);
            // Only medium or high levels (2 or 3) produce a cpu card.
            if ((cpuStatus == 2 || cpuStatus == 3) && cpuCount < maxCount) {
                cpuCount++;
                ValueHolder bean = new ValueHolder(cpuStatus);
                if (listener != null) {
                    if (cpuCount == 1) {
                        listener.onStatusReady(bean);
                    } else {
                        listener.onStatusChanged();
                    }
                }
                Log.i("DataManager", "cpuCount before: " + cpuCount);
                if (cpuCount == maxCount) {
                    clearCpuCount(context);
                    IconStatusStore.setIconStatus(context, "order_status", 103);
                } else {
                    IconStatusStore.setIconStatus(context, "cpu_count", cpuCount);
                }
                Log.i("DataManager", "cpuCount after: " + IconStatusStore.getIconStatus(context, "cpu_count", 0));
                Log.i("DataManager", "return CpuStatusBean");
                return bean;
            } else {
                //CPU温度不高或次数已满时，重置孩子个数，把父结点改为rubbish
                Log.i("DataManager", "cpu not allow");
                clearCpuCount(context);
                Log.i("DataManager", "set Order STATUS_RUBBISH");
                IconStatusStore.setIconStatus(context, "order_status", 103);
            }
        }

        //第四步，取垃圾。点击后不会再显示，显示完次数就不会显示了
        if (IconStatusStore.getIconStatus(context, "order_status", 100) == 103) {
            int rubbishCount = IconStatusStore.getIconStatus(context, "rubbish_count", 0);
            Log.i("DataManager", "rubbishCount before: " + rubbishCount);
            if (rubbishCount < maxCount) {
                rubbishCount++;
                RubbishStatusBean bean = new RubbishStatusBean();
                if (listener != null) {
                    if (rubbishCount == 1) {
                        listener.onStatusReady(bean);
                    } else {
                        listener.onStatusChanged();
                    }
                }
                // Rubbish never advances order_status by count; it stays at 103 until clicked or
                // restarted below.
                IconStatusStore.setIconStatus(context, "rubbish_count", rubbishCount);
                Log.i("DataManager", "rubbishCount after: " + IconStatusStore.getIconStatus(context, "rubbish_count", 0));
                Log.i("DataManager", "return RubbishStatusBean");
                return bean;
            } else {
                //垃圾次数已满，按风险、内存、CPU的顺序找到满足条件的状态重新开始
                if (totalCount > 0) {
                    IconStatusStore.setIconStatus(context, "order_status", 100);
                    IconStatusStore.setIconStatus(context, "anti_count", 1);
                    Log.i("DataManager", "return AntiStatusBean in Rubbish");
                    clearRubbishCount(context);
                    IntHolder bean = new IntHolder(totalCount);
                    if (listener != null) {
                        listener.onStatusReady(bean);
                    }
                    return bean;
                }
                float memorySize = dataSource.getMemoryUsage();
                if (dataSource.isMemoryOut(memorySize)) {
                    IconStatusStore.setIconStatus(context, "order_status", 101);
                    IconStatusStore.setIconStatus(context, "memory_count", 1);
                    Log.i("DataManager", "return MemoryStatusBean in Rubbish");
                    clearRubbishCount(context);
                    EmptyListener bean = new EmptyListener();
                    if (listener != null) {
                        listener.onStatusReady(bean);
                    }
                    return bean;
                } else {
                    float temperature = dataSource.getCpuTemp();
                    int cpuStatus = getCpuLevel(temperature);
                    if (cpuStatus == 2 || cpuStatus == 3) {
                        IconStatusStore.setIconStatus(context, "order_status", 102);
                        IconStatusStore.setIconStatus(context, "cpu_count", 1);
                        Log.i("DataManager", "return CpuStatusBean in Rubbish");
                        clearRubbishCount(context);
                        ValueHolder bean = new ValueHolder(cpuStatus);
                        if (listener != null) {
                            listener.onStatusReady(bean);
                        }
                        return bean;
                    }
                }
            }
        }
        // Fallback when nothing qualifies: returns a rubbish card without touching the counters.
        Log.i("DataManager", "return RubbishStatusBean");
        if (listener != null) {
            listener.onStatusChanged();
        }
        return new RubbishStatusBean();
    }

    /**
     * Keeps the first listener; a new one is ignored until releaseListener clears the field.
     */
    public void setListener(StatusListener l) {
        if (listener == null) {
            listener = l;
        }
    }

    public void releaseListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Each click only acts when its card is the current state; it resets that count, advances to
     * the next state and asks for data again.
     */
    public void clickAnti(Context context) {
        Log.i("DataManager", "order Status= " + IconStatusStore.getIconStatus(context, "order_status", 100));
        if (IconStatusStore.getIconStatus(context, "order_status", 100) == 100) {
            clearAntiCount(context);
            Log.i("DataManager", "clickAnti");
            IconStatusStore.setIconStatus(context, "order_status", 101);
            if (listener != null) {
                listener.getDataAgain();
            }
        }
    }

    public void clickMemory(Context context) {
        Log.i("DataManager", "order Status= " + IconStatusStore.getIconStatus(context, "order_status", 100));
        if (IconStatusStore.getIconStatus(context, "order_status", 100) == 101) {
            clearMemoryCount(context);
            Log.i("DataManager", "clickMemory");
            IconStatusStore.setIconStatus(context, "order_status", 102);
            if (listener != null) {
                listener.getDataAgain();
            }
        }
    }

    public void clickCpu(Context context) {
        Log.i("DataManager", "order Status= " + IconStatusStore.getIconStatus(context, "order_status", 100));
        if (IconStatusStore.getIconStatus(context, "order_status", 100) == 102) {
            clearCpuCount(context);
            Log.i("DataManager", "clickCpu");
            IconStatusStore.setIconStatus(context, "order_status", 103);
            if (listener != null) {
                listener.getDataAgain();
            }
        }
    }

    public void clickRubbish(Context context) {
        Log.i("DataManager", "order Status= " + IconStatusStore.getIconStatus(context, "order_status", 100));
        // Rubbish is the last state, so its click resets every count and goes back to risk.
        if (IconStatusStore.getIconStatus(context, "order_status", 100) == 103) {
            //清所有标志位，重新开始
            clearAntiCount(context);
            clearMemoryCount(context);
            clearCpuCount(context);
            clearRubbishCount(context);
            Log.i("DataManager", "clickRubbish");
            IconStatusStore.setIconStatus(context, "order_status", 100);
            if (listener != null) {
                listener.getDataAgain();
            }
        }
    }

    /**
     * 根据CPU温度得到等级
     *
     * @param temperature CPU温度
     * @return 状态 1低 2中  3高
     */
    public int getCpuLevel(float temperature) {
        int level;
        // 30 and below is 1, above 30 up to 50 is 2, anything higher (including NaN) is 3.
        if (temperature <= 30) {
            level = 1;
        } else if (temperature <= 50 && temperature > 30) {
            level = 2;
        } else {
            level = 3;
        }
        return level;
    }

    private void clearAntiCount(Context context) {
        IconStatusStore.setIconStatus(context, "anti_count", 0);
    }

    private void clearMemoryCount(Context context) {
        IconStatusStore.setIconStatus(context, "memory_count", 0);
    }

    private void clearCpuCount(Context context) {
        IconStatusStore.setIconStatus(context, "cpu_count", 0);
    }

    private void clearRubbishCount(Context context) {
        IconStatusStore.setIconStatus(context, "rubbish_count", 0);
    }

}
