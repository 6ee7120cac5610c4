package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class ClientIdProvider {

    /**
     * Created when the class loads, which starts the background setup thread. The getters also
     * build the stores lazily, so no caller depends on that thread having run.
     */
    private static volatile ClientIdProvider instance = new ClientIdProvider();

    private volatile KeyValueStore keyValueStore;
    private volatile IdStore idStore;
    private volatile File storageDir;

    private ClientIdProvider() {
        // Set up both stores in the background, then run the legacy data migration
        Thread thread = new Thread("\u200borg.obvabex.common.impl.RegistrationHelper$1") {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                ClientIdProvider shareProvider = ClientIdProvider.this;
                shareProvider.getInfoStore();
                shareProvider.getIdStore();
                new LegacyDataMigrator().migrate();
            }
        };
        NamedThread.applyName(thread, "\u200borg.obvabex.common.impl.RegistrationHelper").start();
    }


    // region Common

    public static String getString(final String key, final String defValue) {
        return instance.getInfoStore().getString(key, defValue);
    }

    public static boolean contains(final String key) {
        return instance.getInfoStore().contains(key);
    }

    public static int getInt(final String key, final long defValue) {
        // The narrowing cast keeps the low 32 bits, e.g. 4294967301 (2^32 + 5) becomes 5.
        return (int) getLong(key, defValue);
    }

    /**
     * Values are stored as decimal text. A missing key reads as "", and any parse failure returns
     * defValue.
     */
    public static long getLong(final String key, final long defValue) {
        final String originVal = instance.getInfoStore().getString(key, "");
        try {
            return Long.parseLong(originVal);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static void putLong(final String key, final long value) {
        putString(key, value + "");
    }

    public static void putString(final String key, final String value) {
        instance.getInfoStore().putString(key, value);
    }

    static String getId(final String regex) {
        return instance.getIdStore().getOrCreateId(regex);
    }

    // endregion

    public static List<String> getAppList() {
        return ChannelUtils.getTags(AppContext.getAppContext());
    }

    /** Keeps a value carried over from the old preferences by the legacy data migration. */
    static void saveLegacyValue(final String value) {
        if (!TextUtils.isEmpty(value)) {
            putString("lg", value);
        }
    }

    /**
     * 存入 app tag list tag 链 是 逗号分隔开， eg: app1,app2,app2
     */
    static void saveList(final List<String> list) {
        // Only the first non-empty list is stored; once "tg" exists, later lists are ignored.
        // Entries are joined with commas.
        if (list != null && !list.isEmpty()) {
            String sp = "tg";
            if (!contains(sp)) {
                StringBuilder s = new StringBuilder();
                boolean first = true;
                for (String i : list) {
                    if (first) {
                        first = false;
                    } else {
                        s.append(",");
                    }
                    s.append(i);
                }
                putString(sp, s.toString());
            }
        }
    }

    // region Token

    public static final void setToken(final String token) {
        if (!TextUtils.isEmpty(token)) {
            putString("tk", token);
        }
    }

    /**
     * 获取token，为空时从 rg 偏好文件读取
     *
     * @return token值
     */
    public static final String getToken() {
        String token = getString("tk", "");
        if (TextUtils.isEmpty(token)) {
            SharedPreferences pref = AppContext.getAppContext().getSharedPreferences("rg",
                    Context.MODE_PRIVATE);

            token = pref.getString("tk", "");

        }
        return token;
    }

    // endregion

    // region Cl

    public static String getClientId() {
        // Lookup order is the store's "cl", then "cl" in the "rg" preferences, then the IdStore
        // id. No fallback is written back under "cl", so hasClientId can be false while this
        // returns an id.
        String clientId = getString("cl", "");
        if (TextUtils.isEmpty(clientId)) {
            SharedPreferences preferences = AppContext.getAppContext()
                    .getSharedPreferences("rg", Context.MODE_PRIVATE);
            clientId = preferences.getString("cl", "");
            if (TextUtils.isEmpty(clientId)) {
                clientId = getId("");
            }
        }
        return clientId;
    }

    public static void setClientId(final String id) {
        if (!TextUtils.isEmpty(id)) {
            putString("cl", id);
        }
    }

    public static void setRegClientId(final String id) {
        if (!TextUtils.isEmpty(id)) {
            putString("r_cl_i", id);
        }
    }

    public static String getRegClientId() {
        String clientId = getString("r_cl_i", "");
        if (TextUtils.isEmpty(clientId)) {
            SharedPreferences preferences = AppContext.getAppContext()
                    .getSharedPreferences("obvabex", Context.MODE_PRIVATE);
            clientId = preferences.getString("r_cl_i", "");
            if (TextUtils.isEmpty(clientId)) {
                // This is the same IdStore id that getClientId falls back to, since both pass an
                // empty string.
                clientId = getId("");
            }
        }
        return clientId;
    }
    // endregion

    // region Cha

    public static String getChannel() {
        // Order is the store's "ch", "ch" in "rg", "m_s_p" in "obvabex", then ChannelUtils; the
        // result is not saved.
        String channel = getString("ch", "");

        if (TextUtils.isEmpty(channel)) {
            Context context = AppContext.getAppContext();
            SharedPreferences pref = context
                    .getSharedPreferences("rg", Context.MODE_PRIVATE);
            channel = pref.getString("ch", "");
            if (TextUtils.isEmpty(channel)) {
                SharedPreferences preferences = context
                        .getSharedPreferences("obvabex", Context.MODE_PRIVATE);
                channel = preferences.getString("m_s_p", "");
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelUtils.getChannelName(AppContext.getAppContext());
            }

        }
        return channel;
    }

    /**
     * 设置渠道，在key=ch下保存
     *
     * @param channel 渠道值
     */
    public static synchronized void setChannel(final String channel) {
        if (!TextUtils.isEmpty(channel)) {
            putString("ch", channel);
        }
    }

    public static boolean hasClientId() {
        String channel = getString("cl", "");
        if (TextUtils.isEmpty(channel)) {
            SharedPreferences pref = AppContext.getAppContext().getSharedPreferences("rg", Context.MODE_PRIVATE);

            channel = pref.getString("cl", "");
        }
        if (TextUtils.isEmpty(channel)) {
            return false;
        }

        return true;
    }


    // Returns true when no r_cl_i value is stored
    public static boolean hasRegClientId() {
        String channel = getString("r_cl_i", "");
        if (TextUtils.isEmpty(channel)) {
            SharedPreferences pref = AppContext.getAppContext().getSharedPreferences("obvabex", Context.MODE_PRIVATE);

            channel = pref.getString("r_cl_i", "");
        }
        return TextUtils.isEmpty(channel);
    }

    // endregion

    // region Referrer

    private static final String KEY_REFERRER_LIST = "sp_key_referrer_list";

    /**
     * Keeps at most 5 comma-separated entries with no duplicates, and returns false for an empty
     * or already listed referrer. A referrer containing a comma would read back as several
     * entries.
     */
    public static boolean addReferrer(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return false;
        }
        String storedList = getString(KEY_REFERRER_LIST, null);


        if (!TextUtils.isEmpty(storedList)) {
            String[] list = storedList.split(",");
            for (String item : list) {
                //避免重复
                if (TextUtils.equals(referrer, item)) {
                    return false;
                }
            }
            if (list.length >= 5) {
                // Keeps the first entry, the last three and the new one, copied from index length
                // - 3. For example, a,b,c,d,e plus f gives a,c,d,e,f.
                String[] resultList = new String[5];
                //记录第一次
                resultList[0] = list[0];
                //当前的放在第五位(从1开始)
                resultList[4] = referrer;
                System.arraycopy(list, list.length - 5 + 2, resultList, 1, 3);
                StringBuilder sb = new StringBuilder();
                for (String item : resultList) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(item);
                }
                referrer = sb.toString();
            } else {
                referrer = storedList + "," + referrer;
            }

        }
        putString(KEY_REFERRER_LIST, referrer);
        return true;
    }

    public static String[] getReferrerList() {
        String storedReferrers = getString(KEY_REFERRER_LIST, null);
        // Returns null, not an empty array, when nothing is stored.
        if (TextUtils.isEmpty(storedReferrers)) {
            return null;
        }
        return storedReferrers.split(",");
    }
    // endregion

    // region Referrer Api

    private static final String KEY_REFERRER_API_DATA = "sp_key_referrer_api_data";
    private static final String KEY_REFERRER_API_CLICK_TIME = "sp_key_referrer_api_click_time";
    private static final String KEY_REFERRER_API_BEGIN_TIME = "sp_key_referrer_api_begin_time";


    public static void saveReferrerApi(final String data, final long clickTime, final long beginTime) {
        putString(KEY_REFERRER_API_DATA, data);
        putLong(KEY_REFERRER_API_CLICK_TIME, clickTime);
        putLong(KEY_REFERRER_API_BEGIN_TIME, beginTime);

    }

    public static ReferrerApiData getReferrerApi() {
        return loadReferrerApi(true);
    }

    public static ReferrerApiData loadReferrerApi(final boolean force) {
        String data = getString(KEY_REFERRER_API_DATA, "");
        long clickTime = getLong(KEY_REFERRER_API_CLICK_TIME, 0);
        long beginTime = getLong(KEY_REFERRER_API_BEGIN_TIME, 0);
        return new ReferrerApiData(data, clickTime, beginTime);
    }


    public static class ReferrerApiData {
        public final String data;
        public final long clickTime;
        public final long beginTime;

        public ReferrerApiData(final String data, final long clickTime, final long beginTime) {
            this.data = data;
            this.clickTime = clickTime;
            this.beginTime = beginTime;
        }
    }

    // endregion


    public static long getLastUpdateInsVc() {
        long lastTime = getLong("sp_last_last_update_ins_vc", 0);

        // The "neptuneplus_pref" value is consulted only when the stored value is 0 or unparsable.
        if (lastTime == 0) {
            long lastTimer = AppContext.getAppContext().getSharedPreferences("neptuneplus_pref", Context.MODE_PRIVATE).getLong
                    ("sp_last_last_update_ins_vc", 0);
            if (lastTimer != 0) {
                return lastTimer;
            }

        }

        return lastTime;
    }


    // region activation time

    public static long getActServiceTime() {
        long actService = getLong("nrf_act_ser_time", 0);
        // Falls back to the first use time only when a cl value exists, and that time may itself
        // be 0.
        if (actService == 0) {
            if (hasClientId()) {
                // 有 cl 时使用首次使用时间
                actService = getFirstUseTime();
            }
        }
        return actService;
    }

    public static void setActServiceTime(final long firstUseTime) {
        // Zero and negative times are ignored, so a stored time is never cleared here.
        if (firstUseTime > 0) {
            putLong("nrf_act_ser_time", firstUseTime);
        }
    }

    public static long getFirstUseTime() {
        return getLong("key_first_use_a_l_time", 0);
    }

    static void init() {

    }

    // endregion

    // region private methods

    private File getStorageDir(final Context context, final boolean backup) {
        // Called only with backup false here, so on API 21 and above the files live in the
        // no-backup directory.
        if (!backup && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getNoBackupFilesDir();
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * Double-checked locking on the volatile field builds the directory once per process.
     */
    private final File getRspDir() {
        if (storageDir == null) {
            synchronized (this) {
                if (storageDir == null) {
                    Context context = AppContext.getAppContext();
                    File dir = getStorageDir(context, false);
                    // The name is the unsigned CRC32 of the package name plus "rsp", in decimal,
                    // so the same package always gets the same directory.
                    String packageAndSalt = context.getPackageName() + "rsp";
                    Checksum checkSum = new CRC32();
                    byte[] bytes = packageAndSalt.getBytes();
                    checkSum.update(bytes, 0, bytes.length);
                    long checksumValue = checkSum.getValue();
                    File rspDir = new File(dir, checksumValue + "");
                    if (!rspDir.exists()) {
                        rspDir.mkdirs();
                    }
                    // If that path exists but is not a directory, or mkdirs failed, it is deleted
                    // and a plain "rsp" directory is used instead.
                    if (!rspDir.isDirectory()) {
                        rspDir.delete();
                        rspDir = new File(dir, "rsp");
                        rspDir.mkdirs();
                    }
                    storageDir = rspDir;
                }
            }
        }
        return storageDir;
    }

    private final KeyValueStore getInfoStore() {
        if (keyValueStore == null) {
            synchronized (this) {
                if (keyValueStore == null) {
                    File rspDir = getRspDir();
                    if (!rspDir.isDirectory()) {
                        rspDir.mkdirs();
                    }
                    Context context = AppContext.getAppContext();
                    String packageAndSalt = context.getPackageName() + "rinfo";
                    Checksum checkSum = new CRC32();
                    byte[] bytes = packageAndSalt.getBytes();
                    checkSum.update(bytes, 0, bytes.length);
                    long checksumValue = checkSum.getValue();
                    File file = new File(rspDir, checksumValue + "");
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException ignored) {
                        }
                    }
                    // The store starts its first load on construction, so the first read may block
                    // until the file is parsed.
                    keyValueStore = new KeyValueStore(file);
                }
            }
        }
        return keyValueStore;
    }

    private final IdStore getIdStore() {
        if (idStore == null) {
            synchronized (this) {
                if (idStore == null) {
                    File rspDir = getRspDir();
                    if (!rspDir.isDirectory()) {
                        rspDir.mkdirs();
                    }
                    Context context = AppContext.getAppContext();
                    String packageAndSalt = context.getPackageName() + "rcid";
                    Checksum checkSum = new CRC32();
                    byte[] bytes = packageAndSalt.getBytes();
                    checkSum.update(bytes, 0, bytes.length);
                    long checksumValue = checkSum.getValue();
                    File file = new File(rspDir, checksumValue + "");
                    // Unlike the info file, this file is not created here; IdStore reads an absent
                    // file as an empty id.
                    idStore = new IdStore(file);
                }
            }
        }
        return idStore;
    }

    // endregion

    // region Nested types

    public static class KeyValueStore extends FileObserver {

        private final File file;
        private final Object lock = new Object();
        private final String separator = "\":";
        private Map<String, String> data;
        private Map<String, Set<String>> pendingRemovals;
        private final Handler handler;
        private boolean loaded = false;

        public KeyValueStore(File file) {
            super(file.getAbsolutePath(),
                    FileObserver.MODIFY | FileObserver.ATTRIB | FileObserver.MOVED_TO | FileObserver.CREATE);

            this.file = file;
            data = new HashMap<>(10);
            pendingRemovals = new HashMap<>(10);

            // Messages run on the looper from getLooper: 100 saves and 101 reloads, and both hand
            // the file work to a new thread.
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 100:
                            startSave();
                            break;
                        case 101:
                            startLoad();
                            break;
                    }
                }
            };

            startLoad();
            startWatching();
        }

        private Looper getLooper() {
            boolean robolectricMode = false;
            try {
                Class.forName("android.os.Handler");
                Class.forName("android.os.Looper");
            } catch (Throwable tr) {
                robolectricMode = true;
            }
            // When Handler or Looper cannot be loaded, waits 200 ms before asking for a looper.
            if (robolectricMode) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignore) {
                }
            }

            // fall back to a dedicated handler thread when the main looper is unavailable
            Looper looper;
            try {
                looper = Looper.getMainLooper();
            } catch (Throwable tr) {
                HandlerThread thread = new NamedHandlerThread("tempRf",
                        "\u200borg.obvabex.common.impl.RegistrationHelper$RFile");
                NamedThread.applyName(thread, "\u200borg.obvabex.common.impl.RegistrationHelper$RFile").start();
                looper = thread.getLooper();
            }
            return looper;
        }

        @Override
        public void onEvent(int event, String s) {
            // Only the low 12 bits are compared, so flag bits set above them do not hide a
            // matching event.
            event = event & 0xFFF;
            if (event == FileObserver.MODIFY || event == FileObserver.ATTRIB
                    || event == FileObserver.MOVED_TO || event == FileObserver.CREATE) {
                // The delay is 2000 to 3000 ms; for example now = 1001250 gives 250, so 2250 ms.
                // Dropping a pending reload first turns a burst of events into one reload after
                // the last of them.
                long delay = System.currentTimeMillis() % 1001 + 2000;
                handler.removeMessages(101);
                handler.sendEmptyMessageDelayed(101, delay);
            }
        }

        public String getString(final String k, final String defV) {
            awaitLoaded();
            synchronized (lock) {
                String v = data.get(k);
                return v != null ? v : defV;
            }
        }

        public boolean contains(final String k) {
            awaitLoaded();
            synchronized (lock) {
                return data.containsKey(k);
            }
        }

        public void putString(String k, String v) {
            synchronized (lock) {
                // Each put records the value it replaced in this key's set, or the marker when
                // there was none. saveToFile later removes the current value from the set. Writing
                // back an equal value therefore empties the set and causes no disk write, while a
                // real change or a new key leaves something behind and marks the file dirty.
                Set<String> pendingRemoval = pendingRemovals.get(k);
                if (pendingRemoval == null) {
                    pendingRemoval = new HashSet<>(4);
                    pendingRemovals.put(k, pendingRemoval);
                }
                String previousValue = data.remove(k);
                pendingRemoval.add(previousValue == null ? "$#null#$" : previousValue); // marker for a missing previous value
                data.put(k, v);
            }

            handler.removeMessages(100);
            // Each put pushes the save back to 1500 ms after the latest put, so a run of puts ends
            // in one write.
            handler.sendEmptyMessageDelayed(100, 1500);
        }

        private final void startLoad() {
            synchronized (lock) {
                // Clearing the flag before the reader thread starts makes getString and contains
                // block until that load finishes; putString does not wait.
                loaded = false;
            }

            Thread thread = new Thread(NamedThread.joinName("rrf-0l",
                    "\u200borg.obvabex.common.impl.RegistrationHelper$RFile$2")) {
                @Override
                public void run() {
                    loadFromFile();
                }
            };
            NamedThread.applyName(thread, "\u200borg.obvabex.common.impl.RegistrationHelper$RFile").start();
        }

        private final void startSave() {
            Thread thread = new Thread(NamedThread.joinName("rrf-0w",
                    "\u200borg.obvabex.common.impl.RegistrationHelper$RFile$3")) {
                @Override
                public void run() {
                    saveToFile();
                }
            };
            NamedThread.applyName(thread, "\u200borg.obvabex.common.impl.RegistrationHelper$RFile").start();
        }

        /**
         * Blocks with no timeout until loadFromFile sets the flag; an interrupt does not end the
         * wait.
         */
        private final void awaitLoaded() {
            synchronized (lock) {
                while (!loaded) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }

        final void loadFromFile() {
            BufferedReader reader = null;
            Map<String, String> fileData = new HashMap<>(10);
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Splits at the first separator only, so keys must not contain it while values
                    // may. A value with a line break would be read back as a separate line, and
                    // lines without the separator are skipped.
                    int improvedIndex = line.indexOf(separator);
                    if (improvedIndex < 0) {
                        continue;
                    }
                    String key = line.substring(0, improvedIndex);
                    String value = line.substring(improvedIndex + separator.length(), line.length());
                    fileData.put(key, value);
                }
            } catch (Exception ignore) {
                // ignored
                fileData.clear();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            // A read error clears what was read. An empty or unreadable file leaves the in-memory
            // map as it was; only a non-empty parse replaces it, keeping values put since the
            // last save.
            if (fileData.size() > 0) {
                synchronized (lock) {
                    for (String k : pendingRemovals.keySet()) {
                        if (data.containsKey(k)) {
                            fileData.put(k, data.get(k));
                        }
                    }
                    data.clear();
                    data = fileData;
                }
            }
            // The flag is set and waiters are woken even when the file could not be read, so
            // readers are released after every load attempt.
            synchronized (lock) {
                loaded = true;
                lock.notifyAll();
            }
        }

        final void saveToFile() {
            Map<String, String> dataSnapshot;
            Map<String, Set<String>> pendingRemovalsSnapshot;
            synchronized (lock) {
                dataSnapshot = new HashMap<>(data);
                pendingRemovalsSnapshot = new HashMap<>(pendingRemovals);
                // Clearing under the same lock as the snapshot means any put after this point
                // starts a fresh set and schedules its own save message.
                pendingRemovals.clear();
            }

            // prepare target string
            boolean needSave = false;
            StringBuilder sb = new StringBuilder(2048);
            for (Map.Entry<String, String> next : dataSnapshot.entrySet()) {
                String key = next.getKey();
                String value = next.getValue();

                // check the pending removals of this key
                Set<String> pendingRemoval = pendingRemovalsSnapshot.get(key);
                // Example: "a" is put as "b" and then back as "a" before one save, giving the set
                // {"a","b"}. Removing the current "a" leaves {"b"}, so the file is still
                // rewritten.
                if (pendingRemoval != null && pendingRemoval.size() > 0) {
                    pendingRemoval.remove(value);
                    // still has removals
                    if (pendingRemoval.size() > 0) {
                        pendingRemoval.clear();
                        needSave = true;
                    }
                }

                // Each entry is written as key, the two-char separator, value and a line break,
                // which is the format loadFromFile parses.
                sb.append(key);
                sb.append("\":");
                sb.append(value);
                sb.append('\n');
            }
            // Returns without touching the file or the watcher when no key changed since the last
            // save.
            if (!needSave) {
                return;
            }
            // Watching stops while this process writes, so its own write and rename raise no
            // events that would schedule a reload.
            stopWatching();

            // dump target string to file
            boolean success = false;
            // The content goes to a ".bak" sibling first. It replaces the file only after a
            // complete write and close; on any failure the sibling is deleted and the old file
            // stays as it was.
            File backupFile = new File(file.getAbsoluteFile() + ".bak");
            BufferedOutputStream bo = null;
            try {
                bo = new BufferedOutputStream(new FileOutputStream(backupFile));
                byte[] data = sb.toString().getBytes();
                bo.write(data);
                bo.flush();
                success = true;
            } catch (Exception ignore) {
            } finally {
                try {
                    if (bo != null) {
                        bo.close();
                    }
                } catch (IOException ignore2) {
                    success = false;
                }
            }
            dataSnapshot.clear();

            if (success) {
                if (backupFile.exists()) {
                    file.delete();
                    backupFile.renameTo(file);
                }
            } else {
                backupFile.delete();
            }
            startWatching();
        }
    }

    public static class IdStore {

        private final File file;

        private volatile String cachedId = "";

        public IdStore(File file) {
            this.file = file;
        }

        private String readFile() {
            BufferedReader reader = null;
            String id = "";
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                String line;
                while ((line = reader.readLine()) != null) {
                    id = line;
                    break;
                }
            } catch (Exception ignored) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return id;
        }

        private void writeFile(String value) {
            BufferedOutputStream bo = null;
            try {
                bo = new BufferedOutputStream(new FileOutputStream(file));
                byte[] data = value.getBytes();
                bo.write(data);
                bo.flush();
            } catch (Exception ignore) {
            } finally {
                try {
                    if (bo != null) {
                        bo.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Layout: 10 random base-36 chars, "11", 3 version chars, base-36 time, base-36 CRC32 of
         * the package name, then padded or cut to exactly 32 chars.
         */
        private String generateId() {
            StringBuilder idBuilder = new StringBuilder(128);

            SecureRandom sr = new SecureRandom();
            byte[] buffer = new byte[6];
            sr.nextBytes(buffer);
            long v = 0;
            // Packs the 6 bytes big-endian into an unsigned value from 0 to 2^48-1, which takes at
            // most 10 base-36 digits.
            for (int i = 0; i < buffer.length; i++) {
                v <<= 8;
                v |= buffer[i] & 0xFF;
            }
            String randomStr = Long.toString(v, 36);
            final String emptyChars = "0000000000";
            // Short values are padded on the right, e.g. "k3f" becomes "k3f0000000".
            randomStr = (randomStr + emptyChars).substring(0, emptyChars.length());
            idBuilder.append(randomStr);

            // [2]: 标识位
            idBuilder.append("11");

            // [3]: 版本代码
            long versionCode = AppContext.getVersionCode();

            // Left-pads and keeps the last 3 chars, e.g. version 100 is "2s", giving "02s". Codes
            // of 36^3 = 46656 and above keep only their low 3 digits.
            String versionStr = "000" + Long.toString(versionCode, 36);
            int vVLen = versionStr.length();
            idBuilder.append(versionStr.substring(vVLen - 3, vVLen));

            // [9]: 当前时间
            long now = System.currentTimeMillis();
            String nowStr = Long.toString(now, 36);
            idBuilder.append(nowStr);

            // [8]: 包名
            String packageName = AppContext.getAppContext().getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                packageName = "N/A";
            }
            Checksum checkSum = new CRC32();
            byte[] bytes = packageName.getBytes();
            checkSum.update(bytes, 0, bytes.length);
            long checksumValue = checkSum.getValue();
            String packageNameStr = Long.toString(checksumValue, 36);
            idBuilder.append(packageNameStr);

            // [?]: 剩余用当前时间的数字填充，超出则截断到32位
            final int minIdLen = 32;
            int len = idBuilder.length();
            if (len < minIdLen) {
                String prepare = "0000000000000000" + now;
                int pLen = prepare.length();
                // Appends the last 32 - len decimal digits of now, e.g. len 30 appends the last 2.
                // The length here is at least 17, so the 16 zeros plus the digits of now are
                // always long enough.
                idBuilder.append(prepare.substring(pLen - minIdLen + len, pLen));
            } else if (len > minIdLen) {
                idBuilder.delete(minIdLen, len);
            }
            return idBuilder.toString();
        }

        /**
         * Returns the id cached in memory, else the first line of the file, else stores and
         * returns clientId, or a generated id when clientId is empty. Once set, the cached id is
         * never replaced for this instance.
         */
        public String getOrCreateId(final String clientId) {
            if (TextUtils.isEmpty(cachedId)) {
                cachedId = readFile();
                if (TextUtils.isEmpty(cachedId)) {
                    synchronized (this) {
                        if (TextUtils.isEmpty(cachedId)) {
                            String newId = clientId;
                            if (TextUtils.isEmpty(newId)) {
                                newId = generateId();
                            }

                            FileLock lock = null;
                            RandomAccessFile raf = null;
                            try {
                                // An exclusive lock on the sibling file ending in "0.l" serializes
                                // creation across processes. The file is read again under the
                                // lock, so an id already written by another process wins over the
                                // one made here.
                                File lockFile = new File(file.getAbsolutePath() + "0.l");
                                raf = new RandomAccessFile(lockFile, "rws");
                                lock = raf.getChannel().lock();
                                String id = readFile();
                                if (!TextUtils.isEmpty(id)) {
                                    newId = id;
                                } else {
                                    writeFile(newId);
                                }
                            } catch (Exception e) {
                                // locking failed, read or write without the lock
                                String id = readFile();
                                if (!TextUtils.isEmpty(id)) {
                                    newId = id;
                                } else {
                                    writeFile(newId);
                                }
                            } finally {
                                try {
                                    if (lock != null) {
                                        lock.release();
                                    }
                                } catch (Exception ignored) {
                                }
                                try {
                                    if (raf != null) {
                                        raf.close();
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // writeFile swallows errors, so the id may only live in memory for
                            // this process while a later process creates a different one.
                            cachedId = newId;
                        }
                    }
                }
            }
            return cachedId;
        }
    }

    // endregion

}
