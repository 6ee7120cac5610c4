package com.ss.android.socialbase.downloader.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ads.sdk.DownloadAidlCallback;
import com.ads.sdk.AidlTaskRunner;
import com.ads.sdk.AidlProgressChecker;
import com.ads.sdk.RetryDelayTimeCalculator;
import com.ads.sdk.DownloadForbiddenHandler;
import com.ads.sdk.AidlFlagSource;
import com.ads.sdk.DownloadAidlListener;
import com.ads.sdk.ChunkCountCalculator;
import com.ads.sdk.DownloadFileProvider;
import com.ads.sdk.AidlJsonDataSource;
import com.ads.sdk.DownloadAidlChecker;
import com.ads.sdk.DownloadAidlDepend;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binder contract for a remote download task. Every method maps to a fixed transaction code in
 * Stub.onTransact and Stub.Local, so both sides must use the same code for the same method.
 * Declaration order here does not set the codes.
 */
public interface WifiSecurityScene extends IInterface {
  DownloadAidlListener getChunkAt(int chunkId) throws RemoteException;

  DownloadAidlListener getChunk(int queueId, int chunkIndex) throws RemoteException;

  DownloadInfo getDownloadInfo() throws RemoteException;

  int getTaskState(int chunkIndex) throws RemoteException;

  ChunkCountCalculator getListener() throws RemoteException;

  DownloadAidlCallback getConfig() throws RemoteException;

  AidlTaskRunner getConfigAt(int index) throws RemoteException;

  DownloadAidlChecker getSetting() throws RemoteException;

  AidlFlagSource getNetwork() throws RemoteException;

  DownloadAidlDepend getStore() throws RemoteException;

  AidlProgressChecker getExecutor() throws RemoteException;

  AidlJsonDataSource getSdkConfig() throws RemoteException;

  DownloadForbiddenHandler getInfoHolder() throws RemoteException;

  RetryDelayTimeCalculator getFileInfo() throws RemoteException;

  DownloadFileProvider getRetry() throws RemoteException;

  int getCount() throws RemoteException;

  /**
   * Server-side base that unpacks incoming transactions and calls the abstract getters. Subclasses
   * provide the real work on the binder thread that receives the call.
   */
  public static abstract class Stub extends Binder implements WifiSecurityScene {
    /**
     * The token written by Local and checked by enforceInterface on every call. It does not match
     * this interface's class name, so both processes must use exactly this string or every call
     * fails the interface check.
     */
    private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.model.DownloadAidlTask";
    /**
     * The patch framework fills this in. While it is null, PatchProxy reports no support and the
     * normal code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Local falls back to this object when transact returns false. If nothing has been set, the
     * caller goes on to read the empty reply instead.
     */
    public static WifiSecurityScene getDefaultImpl() {
      return WifiSecurityScene.Stub.Local.sDefaultImpl;
    }

    /**
     * Registers this object under DESCRIPTOR. queryLocalInterface can then hand it back directly
     * to callers in the same process.
     */
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static WifiSecurityScene asInterface(IBinder iBinder) {
      // If a patch is active and reports support, its result is returned as is and none of the
      // binder logic below runs.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iBinder}, null, changeQuickRedirect, true, 25395, new Class[]{IBinder.class}, WifiSecurityScene.class);
      if (proxy.isSupported) {
          return (WifiSecurityScene) proxy.result;
      }
      // A null binder gives a null interface rather than a proxy around nothing.
      if (iBinder == null) {
        return null;
      }
      // In the same process this finds the Stub itself, so calls are plain method calls and skip
      // parceling. Across processes it is null, and a Local proxy wraps the binder instead.
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (queryLocalInterface == null || !(queryLocalInterface instanceof WifiSecurityScene)) {
        return new WifiSecurityScene.Stub.Local(iBinder);
      }
      return (WifiSecurityScene) queryLocalInterface;
    }

    /**
     * A Stub is its own binder.
     */
    @Override // android.os.IInterface
    public IBinder asBinder() {
      return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), parcel, parcel2, new Integer(i2)}, this, changeQuickRedirect, false, 25396, new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
      if (proxy.isSupported) {
          return ((Boolean) proxy.result).booleanValue();
      }
      // 1598968902 is the interface transaction: reply with the descriptor
      if (i != 1598968902) {
        // Stays null unless cases 7 or 14 assign it, so a null getter result sends a null binder.
        IBinder binder = null;
        switch (i) {
          case 1:
            // Throws SecurityException if the caller's token differs from DESCRIPTOR. This keeps a
            // caller speaking another interface from reaching the getters.
            parcel.enforceInterface(DESCRIPTOR);
            DownloadInfo downloadInfo = getDownloadInfo();
            parcel2.writeNoException();
            // A leading int tells the caller whether an object follows: 1 means present, 0 means
            // null. Local reads the same flag before it calls CREATOR.
            if (downloadInfo != null) {
              parcel2.writeInt(1);
              // The flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, because the object is a
              // return value.
              downloadInfo.writeToParcel(parcel2, 1);
            } else {
              parcel2.writeInt(0);
            }
            return true;
          case 2:
            parcel.enforceInterface(DESCRIPTOR);
            ChunkCountCalculator listener = getListener();
            parcel2.writeNoException();
            // Interface results travel as binders, and a null result is sent as a null binder. On
            // the caller's side, asInterface turns a null binder back into null.
            parcel2.writeStrongBinder(listener != null ? listener.asBinder() : null);
            return true;
          case 3:
            parcel.enforceInterface(DESCRIPTOR);
            int taskState = getTaskState(parcel.readInt());
            parcel2.writeNoException();
            parcel2.writeInt(taskState);
            return true;
          case 4:
            parcel.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the first int becomes queueId and the
            // second becomes chunkIndex. This matches the write order in Local.getChunk.
            DownloadAidlListener chunk = getChunk(parcel.readInt(), parcel.readInt());
            parcel2.writeNoException();
            parcel2.writeStrongBinder(chunk != null ? chunk.asBinder() : null);
            return true;
          case 5:
            parcel.enforceInterface(DESCRIPTOR);
            DownloadAidlListener chunkAt = getChunkAt(parcel.readInt());
            parcel2.writeNoException();
            parcel2.writeStrongBinder(chunkAt != null ? chunkAt.asBinder() : null);
            return true;
          case 6:
            parcel.enforceInterface(DESCRIPTOR);
            DownloadAidlCallback config = getConfig();
            parcel2.writeNoException();
            parcel2.writeStrongBinder(config != null ? config.asBinder() : null);
            return true;
          case 7:
            parcel.enforceInterface(DESCRIPTOR);
            DownloadAidlChecker setting = getSetting();
            parcel2.writeNoException();
            if (setting != null) {
              binder = setting.asBinder();
            }
            parcel2.writeStrongBinder(binder);
            return true;
          case 8:
            parcel.enforceInterface(DESCRIPTOR);
            AidlFlagSource network = getNetwork();
            parcel2.writeNoException();
            parcel2.writeStrongBinder(network != null ? network.asBinder() : null);
            return true;
          case 9:
            parcel.enforceInterface(DESCRIPTOR);
            DownloadAidlDepend store = getStore();
            parcel2.writeNoException();
            parcel2.writeStrongBinder(store != null ? store.asBinder() : null);
            return true;
          case 10:
            parcel.enforceInterface(DESCRIPTOR);
            AidlJsonDataSource sdkConfig = getSdkConfig();
            parcel2.writeNoException();
            parcel2.writeStrongBinder(sdkConfig != null ? sdkConfig.asBinder() : null);
            return true;
          case 11:
            parcel.enforceInterface(DESCRIPTOR);
            DownloadForbiddenHandler infoHolder = getInfoHolder();
            parcel2.writeNoException();
            parcel2.writeStrongBinder(infoHolder != null ? infoHolder.asBinder() : null);
            return true;
          case 12:
            parcel.enforceInterface(DESCRIPTOR);
            RetryDelayTimeCalculator fileInfo = getFileInfo();
            parcel2.writeNoException();
            parcel2.writeStrongBinder(fileInfo != null ? fileInfo.asBinder() : null);
            return true;
          case 13:
            parcel.enforceInterface(DESCRIPTOR);
            AidlProgressChecker executor = getExecutor();
            parcel2.writeNoException();
            parcel2.writeStrongBinder(executor != null ? executor.asBinder() : null);
            return true;
          case 14:
            parcel.enforceInterface(DESCRIPTOR);
            DownloadFileProvider retry = getRetry();
            parcel2.writeNoException();
            if (retry != null) {
              binder = retry.asBinder();
            }
            parcel2.writeStrongBinder(binder);
            return true;
          case 15:
            parcel.enforceInterface(DESCRIPTOR);
            int count = getCount();
            parcel2.writeNoException();
            parcel2.writeInt(count);
            return true;
          case 16:
            parcel.enforceInterface(DESCRIPTOR);
            AidlTaskRunner configAt = getConfigAt(parcel.readInt());
            parcel2.writeNoException();
            parcel2.writeStrongBinder(configAt != null ? configAt.asBinder() : null);
            return true;
          default:
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not recognise. Local treats false as the trigger for the default-implementation
            // fallback.
            return super.onTransact(i, parcel, parcel2, i2);
        }
      } else {
        // This answers the interface-descriptor query with the same token the other calls check.
        parcel2.writeString(DESCRIPTOR);
        return true;
      }
    }

    /**
     * Client-side proxy. Each call packs a Parcel, sends it over the remote binder with a fixed
     * code, and unpacks the reply. A call blocks until the remote side returns, because the flags
     * are 0, not one-way.
     */
    public static class Local implements WifiSecurityScene {
      /**
       * Shared by all proxies. Stub.getDefaultImpl reads it when a transaction is not handled.
       */
      public static WifiSecurityScene sDefaultImpl;
      public static ChangeQuickRedirect changeQuickRedirect;
      /**
       * The binder of the remote Stub. It is never replaced after construction.
       */
      private IBinder remote;

      Local(IBinder remote) {
        this.remote = remote;
      }

      @Override // android.os.IInterface
      public IBinder asBinder() {
        return this.remote;
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public DownloadInfo getDownloadInfo() throws RemoteException {
        // When the patch reports support, its result replaces the remote call entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24199, new Class[0], DownloadInfo.class);
        if (proxy.isSupported) {
            return (DownloadInfo) proxy.result;
        }
        // Both parcels come from the shared pool and go back to it in finally. They must not be
        // touched after the method returns.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          // Must be written first, because the Stub's enforceInterface reads it before anything
          // else.
          _data.writeInterfaceToken(DESCRIPTOR);
          // False means the remote side did not handle code 1. The call is then answered by the
          // default implementation, if one is set. Without one, execution falls through and reads
          // a reply that was never written.
          if (!this.remote.transact(1, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getDownloadInfo();
          }
          // This rethrows any exception the remote side reported before the result is read. It
          // must come before the payload reads so the parcel position lines up.
          _reply.readException();
          // Reads the 1/0 presence flag written by the Stub. A 0 gives null without touching
          // CREATOR.
          return _reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(_reply) : null;
        } finally {
          // Recycles the reply before the data parcel. This also runs on early returns and thrown
          // exceptions, so a fallback return does not leak parcels.
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public ChunkCountCalculator getListener() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24200, new Class[0], ChunkCountCalculator.class);
        if (proxy.isSupported) {
            return (ChunkCountCalculator) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(2, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getListener();
          }
          _reply.readException();
          // A null binder in the reply gives a null holder. A binder from the same process comes
          // back as the local object itself.
          return ChunkCountCalculator.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public int getTaskState(int chunkIndex) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(chunkIndex)}, this, changeQuickRedirect, false, 24201, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Arguments go after the token, in the order the Stub reads them.
          _data.writeInt(chunkIndex);
          if (!this.remote.transact(3, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              // The fallback gets the same argument that was written to the parcel.
              return WifiSecurityScene.Stub.getDefaultImpl().getTaskState(chunkIndex);
          }
          _reply.readException();
          // An int result needs no presence flag, so 0 is an ordinary value here, not a sign of
          // absence.
          return _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public DownloadAidlListener getChunk(int queueId, int chunkIndex) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(queueId), Integer.valueOf(chunkIndex)}, this, changeQuickRedirect, false, 24202, new Class[]{Integer.TYPE, Integer.TYPE}, DownloadAidlListener.class);
        if (proxy.isSupported) {
            return (DownloadAidlListener) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // queueId must be written before chunkIndex. The Stub's case 4 reads two ints in that
          // order, and swapping them swaps the meaning with no error.
          _data.writeInt(queueId);
          _data.writeInt(chunkIndex);
          if (!this.remote.transact(4, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getChunk(queueId, chunkIndex);
          }
          _reply.readException();
          return DownloadAidlListener.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public DownloadAidlListener getChunkAt(int chunkId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(chunkId)}, this, changeQuickRedirect, false, 24203, new Class[]{Integer.TYPE}, DownloadAidlListener.class);
        if (proxy.isSupported) {
            return (DownloadAidlListener) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(chunkId);
          // Code 5, not 4. getChunkAt and getChunk take different argument counts, so mixing up
          // their codes would misread the parcel.
          if (!this.remote.transact(5, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getChunkAt(chunkId);
          }
          _reply.readException();
          return DownloadAidlListener.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public DownloadAidlCallback getConfig() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24204, new Class[0], DownloadAidlCallback.class);
        if (proxy.isSupported) {
            return (DownloadAidlCallback) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Code 6 is shared only with case 6 in the Stub. The other no-argument getters each have
          // their own code from 2 to 15.
          if (!this.remote.transact(6, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getConfig();
          }
          _reply.readException();
          return DownloadAidlCallback.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public DownloadAidlChecker getSetting() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24205, new Class[0], DownloadAidlChecker.class);
        if (proxy.isSupported) {
            return (DownloadAidlChecker) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(7, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getSetting();
          }
          _reply.readException();
          // The reply holds only a binder, or null. Conversion back to an interface happens here,
          // on the caller's side.
          return DownloadAidlChecker.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public AidlFlagSource getNetwork() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24206, new Class[0], AidlFlagSource.class);
        if (proxy.isSupported) {
            return (AidlFlagSource) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(8, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getNetwork();
          }
          _reply.readException();
          return AidlFlagSource.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public DownloadAidlDepend getStore() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24207, new Class[0], DownloadAidlDepend.class);
        if (proxy.isSupported) {
            return (DownloadAidlDepend) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(9, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getStore();
          }
          _reply.readException();
          return DownloadAidlDepend.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public AidlJsonDataSource getSdkConfig() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24208, new Class[0], AidlJsonDataSource.class);
        if (proxy.isSupported) {
            return (AidlJsonDataSource) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(10, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getSdkConfig();
          }
          _reply.readException();
          return AidlJsonDataSource.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public DownloadForbiddenHandler getInfoHolder() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24209, new Class[0], DownloadForbiddenHandler.class);
        if (proxy.isSupported) {
            return (DownloadForbiddenHandler) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(11, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getInfoHolder();
          }
          _reply.readException();
          return DownloadForbiddenHandler.DownloadForbiddenHandlerStub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public RetryDelayTimeCalculator getFileInfo() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24210, new Class[0], RetryDelayTimeCalculator.class);
        if (proxy.isSupported) {
            return (RetryDelayTimeCalculator) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(12, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getFileInfo();
          }
          _reply.readException();
          return RetryDelayTimeCalculator.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public AidlProgressChecker getExecutor() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24211, new Class[0], AidlProgressChecker.class);
        if (proxy.isSupported) {
            return (AidlProgressChecker) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(13, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getExecutor();
          }
          _reply.readException();
          return AidlProgressChecker.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public DownloadFileProvider getRetry() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24212, new Class[0], DownloadFileProvider.class);
        if (proxy.isSupported) {
            return (DownloadFileProvider) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(14, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getRetry();
          }
          _reply.readException();
          return DownloadFileProvider.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public int getCount() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24213, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!this.remote.transact(15, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getCount();
          }
          _reply.readException();
          // The count arrives as a plain int. A remote failure surfaces as an exception from
          // readException, not as a special value.
          return _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override // com.ss.android.socialbase.downloader.model.WifiSecurityScene
      public AidlTaskRunner getConfigAt(int index) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 24214, new Class[]{Integer.TYPE}, AidlTaskRunner.class);
        if (proxy.isSupported) {
            return (AidlTaskRunner) proxy.result;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The index is passed through unchecked. Any range rule belongs to the remote
          // implementation.
          _data.writeInt(index);
          // Code 16 is the highest code used. New methods need codes that neither side already
          // uses.
          if (!this.remote.transact(16, _data, _reply, 0) && WifiSecurityScene.Stub.getDefaultImpl() != null) {
              return WifiSecurityScene.Stub.getDefaultImpl().getConfigAt(index);
          }
          _reply.readException();
          // Null when the remote side returned no item for this index.
          return AidlTaskRunner.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
