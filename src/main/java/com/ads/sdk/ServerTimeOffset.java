package com.ads.sdk;

public class ServerTimeOffset {

    /**
     * Field initializers run before this body, so storage is already assigned here even though it
     * is declared below.
     */
    private ServerTimeOffset() {
        timeDiff = storage.getLong("time_diff", 0L);
    }

    private long timeDiff;
    private static ServerTimeOffset instance = new ServerTimeOffset();
    private SpHelper storage = PrefsProvider.getTimeDiffPrefs();

    /**
     * The offset is persisted, so server time survives restarts.
     */
    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
        storage.putLong("time_diff", timeDiff);
    }

    public long getTimeDiff() {
        return timeDiff;
    }


    /**
     * 当前服务器的时间
     * @return 服务器时间（毫秒）
     */
    public long getServerTime() {
        // E.g. a local time of 1000 and an offset of -200 give a server time of 800.
        return System.currentTimeMillis() + getTimeDiff();
    }

    public static ServerTimeOffset getInstance() {
        return instance;
    }
}
