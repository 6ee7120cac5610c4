package com.ads.sdk;

import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

/**
 * Binder contract for a preference store reached across processes: the Stub is the receiving side,
 * and the Proxy is the calling side. Every method takes the preference file name as its first
 * argument.
 */
public interface CrossProcessSharedPref extends IInterface {
    CursorWindow getCursorWindow(String fileName) throws RemoteException;

    String getString(String fileName, String key, String defValue) throws RemoteException;

    List<String> getStringList(String fileName, String key) throws RemoteException;

    int getInt(String fileName, String key, int defValue) throws RemoteException;

    long getLong(String fileName, String key, long defValue) throws RemoteException;

    float getFloat(String fileName, String key, float defValue) throws RemoteException;

    boolean getBoolean(String fileName, String key, boolean defValue) throws RemoteException;

    void putString(String fileName, String key, String value) throws RemoteException;

    void putInt(String fileName, String key, int value) throws RemoteException;

    void putLong(String fileName, String key, long value) throws RemoteException;

    void putFloat(String fileName, String key, float value) throws RemoteException;

    void putBoolean(String fileName, String key, boolean value) throws RemoteException;

    void putStringList(String fileName, String key, List<String> value) throws RemoteException;

    void remove(String fileName, String key) throws RemoteException;

    void putMap(String fileName, Map value) throws RemoteException;

    void putBundle(String fileName, Bundle value) throws RemoteException;

    void clear(String fileName) throws RemoteException;

    boolean contains(String fileName, String key) throws RemoteException;

    void registerKeyListener(String fileName, String key, CrossProcessChangeListener listener) throws RemoteException;

    void registerListener(String fileName, CrossProcessChangeListener listener) throws RemoteException;

    void unregisterKeyListener(String fileName, String key, CrossProcessChangeListener listener) throws RemoteException;

    void unregisterListener(String fileName, CrossProcessChangeListener listener) throws RemoteException;

    /**
     * Server-side base class. An implementation extends Stub and fills in the interface methods.
     * onTransact then decodes each incoming call and runs it.
     */
    abstract class Stub extends Binder implements CrossProcessSharedPref {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Stub() {
            // The descriptor registered here must match the token every Proxy writes and every
            // onTransact case enforces. If one copy changes and the others don't, every call fails
            // the interface check.
            this.attachInterface(this, "org.bridevo.sharedpref.ICrossProcessSharedPref");
        }

        /**
         * Returns null for a null binder. In the same process, queryLocalInterface hands back the
         * Stub itself, so calls skip parceling. Otherwise the binder is wrapped in a new Proxy.
         */
        public static CrossProcessSharedPref asInterface(IBinder binder) {
            // When a patch is installed for this method, its result replaces the whole lookup. The
            // same hook-and-return-early pattern opens every method below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                    binder
            }, null, changeQuickRedirect, true, 13470, new Class[]{IBinder.class}, CrossProcessSharedPref.class);
            if (proxyResult.isSupported) {
                return (CrossProcessSharedPref) proxyResult.result;
            }
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                return localInterface != null && localInterface instanceof CrossProcessSharedPref ? (CrossProcessSharedPref) localInterface : new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel dataParcel, Parcel replyParcel, int flags) throws RemoteException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                    {
                            code, dataParcel, replyParcel, flags
                    }, this, changeQuickRedirect, false, 13471, new Class[]{int.class, Parcel.class, Parcel.class, int.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            boolean flag;
            CursorWindow cursorWindow;
            List<String> stringList;
            int integer;
            long longInteger;
            float floatInteger;
            String stringValue;
            boolean booleanInt;
            // Codes are positional. Inserting a method in the middle renumbers later calls and
            // breaks any peer built against the old numbering.
            switch (code) {
                case 1:
                    // The interface token is checked before any argument is read. A parcel written
                    // for another interface gets a SecurityException instead of being decoded.
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    cursorWindow = this.getCursorWindow(dataParcel.readString());
                    // The no-exception marker must come before the result. The Proxy calls
                    // readException first and only then reads the payload.
                    replyParcel.writeNoException();
                    if (cursorWindow != null) {
                        // A leading 1 or 0 flags whether a window follows. This lets a null result
                        // cross the boundary. The Proxy reads this flag before calling
                        // CursorWindow.CREATOR.
                        replyParcel.writeInt(1);
                        // The flag value 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // window as a return value.
                        cursorWindow.writeToParcel(replyParcel, 1);
                    } else {
                        replyParcel.writeInt(0);
                    }

                    return true;
                case 2:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    stringValue = this.getString(dataParcel.readString(), dataParcel.readString(), dataParcel.readString());
                    replyParcel.writeNoException();
                    replyParcel.writeString(stringValue);
                    return true;
                case 3:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    stringList = this.getStringList(dataParcel.readString(), dataParcel.readString());
                    replyParcel.writeNoException();
                    replyParcel.writeStringList(stringList);
                    return true;
                case 4:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    integer = this.getInt(dataParcel.readString(), dataParcel.readString(), dataParcel.readInt());
                    replyParcel.writeNoException();
                    replyParcel.writeInt(integer);
                    return true;
                case 5:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    longInteger = this.getLong(dataParcel.readString(), dataParcel.readString(), dataParcel.readLong());
                    replyParcel.writeNoException();
                    replyParcel.writeLong(longInteger);
                    return true;
                case 6:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    floatInteger = this.getFloat(dataParcel.readString(), dataParcel.readString(), dataParcel.readFloat());
                    replyParcel.writeNoException();
                    replyParcel.writeFloat(floatInteger);
                    return true;
                case 7:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    // Booleans travel as ints. Any nonzero value reads as true, so 2 would arrive
                    // as true just like 1.
                    booleanInt = this.getBoolean(dataParcel.readString(), dataParcel.readString(), dataParcel.readInt() != 0);
                    replyParcel.writeNoException();
                    replyParcel.writeInt(booleanInt ? 1 : 0);
                    return true;
                case 8:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.putString(dataParcel.readString(), dataParcel.readString(), dataParcel.readString());
                    replyParcel.writeNoException();
                    return true;
                case 9:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.putInt(dataParcel.readString(), dataParcel.readString(), dataParcel.readInt());
                    replyParcel.writeNoException();
                    return true;
                case 10:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.putLong(dataParcel.readString(), dataParcel.readString(), dataParcel.readLong());
                    replyParcel.writeNoException();
                    return true;
                case 11:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.putFloat(dataParcel.readString(), dataParcel.readString(), dataParcel.readFloat());
                    replyParcel.writeNoException();
                    return true;
                case 12:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.putBoolean(dataParcel.readString(), dataParcel.readString(), dataParcel.readInt() != 0);
                    replyParcel.writeNoException();
                    return true;
                case 13:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    // createStringArrayList gives null when the sender wrote a null list, so
                    // putStringList may receive null.
                    this.putStringList(dataParcel.readString(), dataParcel.readString(), dataParcel.createStringArrayList());
                    replyParcel.writeNoException();
                    return true;
                case 14:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.remove(dataParcel.readString(), dataParcel.readString());
                    replyParcel.writeNoException();
                    return true;
                case 15:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    // The hash map is rebuilt with this class's loader. Values whose classes that
                    // loader cannot resolve fail to unparcel.
                    this.putMap(dataParcel.readString(), dataParcel.readHashMap(this.getClass().getClassLoader()));
                    replyParcel.writeNoException();
                    return true;
                case 16:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    // A zero flag means the Proxy sent a null Bundle. In that case nothing else is
                    // read and putBundle gets null.
                    this.putBundle(dataParcel.readString(), 0 != dataParcel.readInt() ? Bundle.CREATOR.createFromParcel(dataParcel) : null);
                    replyParcel.writeNoException();
                    return true;
                case 17:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.clear(dataParcel.readString());
                    replyParcel.writeNoException();
                    return true;
                case 18:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    flag = this.contains(dataParcel.readString(), dataParcel.readString());
                    replyParcel.writeNoException();
                    replyParcel.writeInt(flag ? 1 : 0);
                    return true;
                case 19:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    // A null binder becomes a null listener through asInterface. A listener from
                    // the same process comes back as its own Stub object, not a proxy.
                    this.registerKeyListener(dataParcel.readString(), dataParcel.readString(), CrossProcessChangeListener.Stub.asInterface(dataParcel.readStrongBinder()));
                    replyParcel.writeNoException();
                    return true;
                case 20:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.registerListener(dataParcel.readString(), CrossProcessChangeListener.Stub.asInterface(dataParcel.readStrongBinder()));
                    replyParcel.writeNoException();
                    return true;
                case 21:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.unregisterKeyListener(dataParcel.readString(), dataParcel.readString(), CrossProcessChangeListener.Stub.asInterface(dataParcel.readStrongBinder()));
                    replyParcel.writeNoException();
                    return true;
                case 22:
                    dataParcel.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    this.unregisterListener(dataParcel.readString(), CrossProcessChangeListener.Stub.asInterface(dataParcel.readStrongBinder()));
                    replyParcel.writeNoException();
                    return true;
                // This is the binder INTERFACE_TRANSACTION code, which asks which interface the
                // object serves. It is answered with the descriptor and no token check.
                case 1598968902:
                    replyParcel.writeString("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    return true;
                default:
                    // Unknown codes go to Binder, which handles the framework's own transactions
                    // or returns false.
                    return super.onTransact(code, dataParcel, replyParcel, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side stub. It writes the arguments in the order onTransact reads them, sends the
         * call, then decodes the reply.
         */
        public static final class Proxy implements CrossProcessSharedPref {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * The binder to the remote Stub. Every method sends its call through it, and asBinder
             * returns it.
             */
            private android.os.IBinder remote;


            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final CursorWindow getCursorWindow(String fileName) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName
                }, this, changeQuickRedirect, false, 13448, new Class[]{String.class}, CursorWindow.class);
                if (proxyResult.isSupported) {
                    return (CursorWindow) proxyResult.result;
                }
                // Both parcels come from the shared pool. The finally block returns them on every
                // path, including when transact or readException throws.
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                CursorWindow cursorWindow;
                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    // Flags of 0 make this a blocking two-way call. The caller waits for the
                    // reply, so all of these methods wait on the remote side.
                    this.remote.transact(1, dataParcel, replyParcel, 0);
                    // readException rethrows any exception the server wrote in place of the
                    // no-exception marker. It must run before the payload is read.
                    replyParcel.readException();
                    if (0 != replyParcel.readInt()) {
                        cursorWindow = CursorWindow.CREATOR.createFromParcel(replyParcel);
                    } else {
                        cursorWindow = null;
                    }
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                // The window comes from a parcel in another process. The caller holds the returned
                // CursorWindow and is the one who must close it.
                return cursorWindow;
            }

            @Override
            public final String getString(String fileName, String key, String defValue) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, defValue
                }, this, changeQuickRedirect, false, 13449, new Class[]{String.class, String.class, String.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                String stringValue;
                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeString(defValue);
                    this.remote.transact(2, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                    // May be null, either because the server returned null or because it sent back
                    // defValue and defValue was null.
                    stringValue = replyParcel.readString();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return stringValue;
            }

            @Override
            public final List<String> getStringList(String fileName, String key) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key
                }, this, changeQuickRedirect, false, 13450, new Class[]{String.class, String.class}, List.class);
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                }
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                List<String> strings;
                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    this.remote.transact(3, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                    // createStringArrayList returns null when the server wrote a null list, so
                    // callers must handle a null result.
                    strings = replyParcel.createStringArrayList();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return strings;
            }

            @Override
            public final int getInt(String fileName, String key, int defValue) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, defValue
                }, this, changeQuickRedirect, false, 13451, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                int result;
                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeInt(defValue);
                    this.remote.transact(4, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                    result = replyParcel.readInt();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return result;
            }

            @Override
            public final long getLong(String fileName, String key, long defValue) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, defValue
                }, this, changeQuickRedirect, false, 13452, new Class[]{String.class, String.class, Long.TYPE}, Long.TYPE);
                if (proxyResult.isSupported) {
                    return (Long) proxyResult.result;
                }
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                long longResult;
                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeLong(defValue);
                    this.remote.transact(5, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                    longResult = replyParcel.readLong();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return longResult;
            }

            @Override
            public final float getFloat(String fileName, String key, float defValue) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, defValue
                }, this, changeQuickRedirect, false, 13453, new Class[]{String.class, String.class, Float.TYPE}, Float.TYPE);
                if (proxyResult.isSupported) {
                    return (Float) proxyResult.result;
                }
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                float floatResult;
                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeFloat(defValue);
                    this.remote.transact(6, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                    floatResult = replyParcel.readFloat();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return floatResult;
            }

            @Override
            public final boolean getBoolean(String fileName, String key, boolean defValue) throws RemoteException {
                // the patch hook receives booleans boxed as Byte
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, (byte) (defValue ? 1 : 0)
                }, this, changeQuickRedirect, false, 13454, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                boolean booleanResult;
                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    // Encodes true as 1 and false as 0 to match the readInt() != 0 check in case
                    // 7.
                    dataParcel.writeInt(defValue ? 1 : 0);
                    this.remote.transact(7, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                    booleanResult = 0 != replyParcel.readInt();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return booleanResult;
            }

            @Override
            public final void putString(String fileName, String key, String value) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, value
                }, this, changeQuickRedirect, false, 13455, new Class[]{String.class, String.class, String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeString(value);
                    this.remote.transact(8, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void putInt(String fileName, String key, int value) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, value
                }, this, changeQuickRedirect, false, 13456, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeInt(value);
                    this.remote.transact(9, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void putLong(String fileName, String key, long value) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, value
                }, this, changeQuickRedirect, false, 13457, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeLong(value);
                    this.remote.transact(10, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void putFloat(String fileName, String key, float value) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, value
                }, this, changeQuickRedirect, false, 13458, new Class[]{String.class, String.class, Float.TYPE}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeFloat(value);
                    this.remote.transact(11, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void putBoolean(String fileName, String key, boolean value) throws RemoteException {
                // the patch hook receives booleans boxed as Byte
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, (byte) (value ? 1 : 0)
                }, this, changeQuickRedirect, false, 13459, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    dataParcel.writeInt(value ? 1 : 0);
                    this.remote.transact(12, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void putStringList(String fileName, String key, List<String> value) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, value
                }, this, changeQuickRedirect, false, 13460, new Class[]{String.class, String.class, List.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    // Null lists are allowed. The server side rebuilds them as null via
                    // createStringArrayList.
                    dataParcel.writeStringList(value);
                    this.remote.transact(13, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void remove(String fileName, String key) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key
                }, this, changeQuickRedirect, false, 13461, new Class[]{String.class, String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    this.remote.transact(14, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void putMap(String fileName, Map value) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, value
                }, this, changeQuickRedirect, false, 13462, new Class[]{String.class, Map.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    // writeMap can only write keys and values that Parcel.writeValue supports.
                    // Anything else throws here, before transact runs.
                    dataParcel.writeMap(value);
                    this.remote.transact(15, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void putBundle(String fileName, Bundle value) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, value
                }, this, changeQuickRedirect, false, 13463, new Class[]{String.class, Bundle.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    // The 1 or 0 presence flag must come before the Bundle. Case 16 reads it to
                    // decide whether to call Bundle.CREATOR.
                    if (null != value) {
                        dataParcel.writeInt(1);
                        // Flags of 0 because the Bundle is an argument here, not a return value.
                        value.writeToParcel(dataParcel, 0);
                    } else {
                        dataParcel.writeInt(0);
                    }

                    this.remote.transact(16, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void clear(String fileName) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName
                }, this, changeQuickRedirect, false, 13464, new Class[]{String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    this.remote.transact(17, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final boolean contains(String fileName, String key) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key
                }, this, changeQuickRedirect, false, 13465, new Class[]{String.class, String.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                boolean booleanResult;
                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    this.remote.transact(18, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                    booleanResult = 0 != replyParcel.readInt();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return booleanResult;
            }

            @Override
            public final void registerKeyListener(String fileName, String key, CrossProcessChangeListener listener) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, listener
                }, this, changeQuickRedirect, false, 13466, new Class[]{String.class, String.class, CrossProcessChangeListener.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    // The listener crosses as its binder, and null is sent as a null binder. The
                    // server only sees the same listener object again if the binder identity is
                    // kept.
                    dataParcel.writeStrongBinder(null != listener ? listener.asBinder() : null);
                    this.remote.transact(19, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void registerListener(String fileName, CrossProcessChangeListener listener) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, listener
                }, this, changeQuickRedirect, false, 13467, new Class[]{String.class, CrossProcessChangeListener.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeStrongBinder(null != listener ? listener.asBinder() : null);
                    this.remote.transact(20, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void unregisterKeyListener(String fileName, String key, CrossProcessChangeListener listener) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, key, listener
                }, this, changeQuickRedirect, false, 13468, new Class[]{String.class, String.class, CrossProcessChangeListener.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeString(key);
                    // Unregistering sends the same binder that was registered, so the server can
                    // match the listener by binder identity instead of by proxy object.
                    dataParcel.writeStrongBinder(null != listener ? listener.asBinder() : null);
                    this.remote.transact(21, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public final void unregisterListener(String fileName, CrossProcessChangeListener listener) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        fileName, listener
                }, this, changeQuickRedirect, false, 13469, new Class[]{String.class, CrossProcessChangeListener.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                android.os.Parcel dataParcel = android.os.Parcel.obtain();
                android.os.Parcel replyParcel = android.os.Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPref");
                    dataParcel.writeString(fileName);
                    dataParcel.writeStrongBinder(null != listener ? listener.asBinder() : null);
                    this.remote.transact(22, dataParcel, replyParcel, 0);
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }
        }
    }
}
