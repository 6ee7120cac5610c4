package com.kwai.filedownloader.c;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.kwai.filedownloader.d.DownloadHeader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binder interface for a download service that may live in another process. registerCallback,
 * unregisterCallback, startForeground and setKeepAlive are sent one-way by Proxy. Every other
 * method blocks until the service replies.
 */
public interface FileDownloadService extends IInterface
{
  public abstract boolean existsFile(String paramString1, String paramString2)
    throws RemoteException;

  public abstract byte getStatus(int paramInt)
    throws RemoteException;

  public abstract long getSoFar(int paramInt)
    throws RemoteException;

  public abstract long getTotal(int paramInt)
    throws RemoteException;

  public abstract boolean hasRunningTasks()
    throws RemoteException;

  public abstract boolean isDownloading(int paramInt)
    throws RemoteException;

  public abstract boolean isPaused(int paramInt)
    throws RemoteException;

  public abstract boolean isRunning(int paramInt)
    throws RemoteException;

  public abstract void pauseAll()
    throws RemoteException;

  public abstract void registerCallback(FileDownloadCallback paramFileDownloadCallback)
    throws RemoteException;

  public abstract void setKeepAlive(boolean paramBoolean)
    throws RemoteException;

  public abstract void shutdown()
    throws RemoteException;

  public abstract void startForeground(int paramInt, Notification paramNotification)
    throws RemoteException;

  public abstract void startTask(String paramString1, String paramString2, boolean paramBoolean1, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean2, DownloadHeader paramDownloadHeader, boolean paramBoolean3)
    throws RemoteException;

  public abstract void unregisterCallback(FileDownloadCallback paramFileDownloadCallback)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements FileDownloadService
  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Stub()
    {
      // The descriptor must match the token every Proxy method writes and every case checks with
      // enforceInterface. Otherwise enforceInterface rejects the call.
      attachInterface(this, "com.kwai.filedownloader.i.IFileDownloadIPCService");
    }

    public static FileDownloadService asInterface(IBinder paramIBinder)
    {
      // When a replacement is registered through changeQuickRedirect, its result is returned and
      // the normal path below is skipped. The same applies to every method below.
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramIBinder }, null, changeQuickRedirect, true, 21176, new Class[] { IBinder.class }, FileDownloadService.class);
      if (localPatchProxyResult.isSupported)
        return (FileDownloadService)localPatchProxyResult.result;
      // A null binder yields a null service rather than a Proxy wrapping null.
      if (paramIBinder == null)
        return null;
      // A same-process binder is this Stub, which is returned as is so calls avoid parceling.
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
      if ((localIInterface != null) && ((localIInterface instanceof FileDownloadService)))
        return (FileDownloadService)localIInterface;
      return new Proxy(paramIBinder);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt1), paramParcel1, paramParcel2, new Integer(paramInt2) }, this, changeQuickRedirect, false, 21177, new Class[] { Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE }, Boolean.TYPE);
      if (localPatchProxyResult.isSupported)
        return ((Boolean)localPatchProxyResult.result).booleanValue();
      // Transaction codes here must match the codes each Proxy method passes to transact.
      // Renumbering one side alone routes calls to the wrong method.
      switch (paramInt1)
      {
      default:
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      // IBinder.INTERFACE_TRANSACTION: answer with the interface descriptor
      case 1598968902:
        paramParcel2.writeString("com.kwai.filedownloader.i.IFileDownloadIPCService");
        return true;
      case 1:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        // The callback arrives as a raw binder and asInterface turns it back into a
        // FileDownloadCallback. It may be null if the client sent a null binder.
        registerCallback(FileDownloadCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
        return true;
      case 2:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        unregisterCallback(FileDownloadCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
        return true;
      case 3:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        // Both path strings are read in the same order existsFile's proxy wrote them.
        boolean exists = existsFile(paramParcel1.readString(), paramParcel1.readString());
        // writeNoException must precede the result, because the proxy calls readException before
        // reading the int.
        paramParcel2.writeNoException();
        paramParcel2.writeInt(exists ? 1 : 0);
        return true;
      case 4:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        // Java evaluates arguments left to right, so these reads consume the parcel in the proxy's
        // write order. That order is two strings, an int-encoded boolean, three ints, a boolean, a
        // null-marked DownloadHeader and a final boolean. Changing the parameter order on one side
        // only shifts every later field.
        startTask(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt() != 0, paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt() != 0, paramParcel1.readInt() != 0 ? (DownloadHeader)DownloadHeader.CREATOR.createFromParcel(paramParcel1) : null, paramParcel1.readInt() != 0);
        // startTask has no result, but the empty success reply still lets the blocking proxy's
        // readException complete.
        paramParcel2.writeNoException();
        return true;
      case 5:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        boolean downloading = isDownloading(paramParcel1.readInt());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(downloading ? 1 : 0);
        return true;
      case 6:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        pauseAll();
        paramParcel2.writeNoException();
        return true;
      case 7:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        boolean running = isRunning(paramParcel1.readInt());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(running ? 1 : 0);
        return true;
      case 8:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        long soFar = getSoFar(paramParcel1.readInt());
        paramParcel2.writeNoException();
        paramParcel2.writeLong(soFar);
        return true;
      case 9:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        long total = getTotal(paramParcel1.readInt());
        paramParcel2.writeNoException();
        paramParcel2.writeLong(total);
        return true;
      case 10:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        // The status travels as a single raw byte. The proxy reads it back with readByte, with no
        // int widening on the wire.
        byte status = getStatus(paramParcel1.readInt());
        paramParcel2.writeNoException();
        paramParcel2.writeByte(status);
        return true;
      case 11:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        boolean hasRunning = hasRunningTasks();
        paramParcel2.writeNoException();
        paramParcel2.writeInt(hasRunning ? 1 : 0);
        return true;
      case 12:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        int notificationId = paramParcel1.readInt();
        Notification localNotification;
        // A leading 0 means the client passed a null Notification. Otherwise the notification
        // follows and is rebuilt through its CREATOR.
        if (paramParcel1.readInt() != 0)
          localNotification = (Notification)Notification.CREATOR.createFromParcel(paramParcel1);
        else
          localNotification = null;
        // No reply is written for codes 1, 2, 12 and 13, because their proxies send them one-way
        // with a null reply parcel.
        startForeground(notificationId, localNotification);
        return true;
      case 13:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        setKeepAlive(paramParcel1.readInt() != 0);
        return true;
      case 14:
        paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
        boolean paused = isPaused(paramParcel1.readInt());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paused ? 1 : 0);
        return true;
      // Code 15 leaves the switch and runs the shutdown handling below. New codes must be added
      // above this case.
      case 15:
      }
      paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCService");
      shutdown();
      paramParcel2.writeNoException();
      return true;
    }

    public static class Proxy
      implements FileDownloadService
    {
      public static ChangeQuickRedirect changeQuickRedirect;
      private IBinder remote;

      Proxy(IBinder paramIBinder)
      {
        this.remote = paramIBinder;
      }

      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }

      @Override
      public boolean existsFile(String paramString1, String paramString2)
        throws RemoteException
      {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramString1, paramString2 }, this, changeQuickRedirect, false, 21161, new Class[] { String.class, String.class }, Boolean.TYPE);
        if (localPatchProxyResult.isSupported)
          return ((Boolean)localPatchProxyResult.result).booleanValue();
        // Both parcels come from the pool and are recycled in finally, reply first, even if
        // transact or readException throws.
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel1.writeString(paramString1);
          localParcel1.writeString(paramString2);
          // Flag 0 makes this a blocking call. readException rethrows here any exception the
          // service recorded in the reply.
          this.remote.transact(3, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return localParcel2.readInt() != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public byte getStatus(int paramInt)
        throws RemoteException
      {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt) }, this, changeQuickRedirect, false, 21168, new Class[] { Integer.TYPE }, Byte.TYPE);
        if (localPatchProxyResult.isSupported)
          return ((Byte)localPatchProxyResult.result).byteValue();
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel1.writeInt(paramInt);
          this.remote.transact(10, localParcel1, localParcel2, 0);
          localParcel2.readException();
          // The byte is returned unchanged. Interpreting it as a status is up to the caller.
          byte b = localParcel2.readByte();
          return b;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public long getSoFar(int paramInt)
        throws RemoteException
      {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt) }, this, changeQuickRedirect, false, 21166, new Class[] { Integer.TYPE }, Long.TYPE);
        if (localPatchProxyResult.isSupported)
          return ((Long)localPatchProxyResult.result).longValue();
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel1.writeInt(paramInt);
          this.remote.transact(8, localParcel1, localParcel2, 0);
          localParcel2.readException();
          long l = localParcel2.readLong();
          return l;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public long getTotal(int paramInt)
        throws RemoteException
      {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt) }, this, changeQuickRedirect, false, 21167, new Class[] { Integer.TYPE }, Long.TYPE);
        if (localPatchProxyResult.isSupported)
          return ((Long)localPatchProxyResult.result).longValue();
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel1.writeInt(paramInt);
          this.remote.transact(9, localParcel1, localParcel2, 0);
          localParcel2.readException();
          long l = localParcel2.readLong();
          return l;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public boolean hasRunningTasks()
        throws RemoteException
      {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21169, new Class[0], Boolean.TYPE);
        if (localPatchProxyResult.isSupported)
          return ((Boolean)localPatchProxyResult.result).booleanValue();
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          this.remote.transact(11, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return localParcel2.readInt() != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public boolean isDownloading(int paramInt)
        throws RemoteException
      {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt) }, this, changeQuickRedirect, false, 21163, new Class[] { Integer.TYPE }, Boolean.TYPE);
        if (localPatchProxyResult.isSupported)
          return ((Boolean)localPatchProxyResult.result).booleanValue();
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel1.writeInt(paramInt);
          this.remote.transact(5, localParcel1, localParcel2, 0);
          localParcel2.readException();
          // Booleans cross the binder as ints. Any nonzero value counts as true, matching the
          // service's 1/0 encoding.
          int i = localParcel2.readInt();
          if (i != 0)
            return true;
          return false;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public boolean isPaused(int paramInt)
        throws RemoteException
      {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt) }, this, changeQuickRedirect, false, 21172, new Class[] { Integer.TYPE }, Boolean.TYPE);
        if (localPatchProxyResult.isSupported)
          return ((Boolean)localPatchProxyResult.result).booleanValue();
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel1.writeInt(paramInt);
          this.remote.transact(14, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int i = localParcel2.readInt();
          if (i != 0)
            return true;
          return false;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public boolean isRunning(int paramInt)
        throws RemoteException
      {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt) }, this, changeQuickRedirect, false, 21165, new Class[] { Integer.TYPE }, Boolean.TYPE);
        if (localPatchProxyResult.isSupported)
          return ((Boolean)localPatchProxyResult.result).booleanValue();
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel1.writeInt(paramInt);
          this.remote.transact(7, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int i = localParcel2.readInt();
          if (i != 0)
            return true;
          return false;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public void pauseAll()
        throws RemoteException
      {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21164, new Class[0], Void.TYPE).isSupported)
          return;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          // A reply parcel is used even though nothing is returned, so a failure inside pauseAll
          // surfaces here through readException.
          this.remote.transact(6, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public void registerCallback(FileDownloadCallback paramFileDownloadCallback)
        throws RemoteException
      {
        if (PatchProxy.proxy(new Object[] { paramFileDownloadCallback }, this, changeQuickRedirect, false, 21159, new Class[] { FileDownloadCallback.class }, Void.TYPE).isSupported)
          return;
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          // A null callback is sent as a null binder, and the service then receives null from
          // asInterface.
          localParcel.writeStrongBinder(paramFileDownloadCallback != null ? paramFileDownloadCallback.asBinder() : null);
          // One-way call: this returns before the service has necessarily registered the callback,
          // and failures there are not reported back.
          this.remote.transact(1, localParcel, null, 1);
        }
        finally
        {
          localParcel.recycle();
        }
      }

      @Override
      public void setKeepAlive(boolean paramBoolean)
        throws RemoteException
      {
        // The boolean is boxed as a Byte only for the redirect check. The wire format below uses
        // an int.
        if (PatchProxy.proxy(new Object[] { new Byte(paramBoolean ? (byte)1 : (byte)0) }, this, changeQuickRedirect, false, 21171, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported)
          return;
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          // Encoded as 1 or 0. The service decodes it with readInt() != 0.
          localParcel.writeInt(paramBoolean ? 1 : 0);
          // One-way, so the keep-alive change may not have taken effect when this returns.
          this.remote.transact(13, localParcel, null, 1);
          return;
        }
        finally
        {
          localParcel.recycle();
        }
      }

      @Override
      public void shutdown()
        throws RemoteException
      {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21173, new Class[0], Void.TYPE).isSupported)
          return;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          // Unlike the one-way calls, shutdown blocks until the service has run it and replied.
          this.remote.transact(15, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public void startForeground(int paramInt, Notification paramNotification)
        throws RemoteException
      {
        if (PatchProxy.proxy(new Object[] { new Integer(paramInt), paramNotification }, this, changeQuickRedirect, false, 21170, new Class[] { Integer.TYPE, Notification.class }, Void.TYPE).isSupported)
          return;
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel.writeInt(paramInt);
          // The 1/0 marker lets the service tell a null Notification apart from a parceled one. It
          // must precede writeToParcel.
          if (paramNotification != null)
          {
            localParcel.writeInt(1);
            paramNotification.writeToParcel(localParcel, 0);
          }
          else
          {
            localParcel.writeInt(0);
          }
          // One-way with a null reply parcel, so the service writes nothing back and errors in
          // startForeground stay on the service side.
          this.remote.transact(12, localParcel, null, 1);
        }
        finally
        {
          localParcel.recycle();
        }
      }

      @Override
      public void startTask(String paramString1, String paramString2, boolean paramBoolean1, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean2, DownloadHeader paramDownloadHeader, boolean paramBoolean3)
        throws RemoteException
      {
        if (PatchProxy.proxy(new Object[] { paramString1, paramString2, new Byte(paramBoolean1 ? (byte)1 : (byte)0), new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Byte(paramBoolean2 ? (byte)1 : (byte)0), paramDownloadHeader, new Byte(paramBoolean3 ? (byte)1 : (byte)0) }, this, changeQuickRedirect, false, 21162, new Class[] { String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, DownloadHeader.class, Boolean.TYPE }, Void.TYPE).isSupported)
          return;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel1.writeString(paramString1);
          localParcel1.writeString(paramString2);
          // The write order must stay in step with the reads in case 4 of onTransact, which
          // consume fields strictly in sequence.
          localParcel1.writeInt(paramBoolean1 ? 1 : 0);
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          localParcel1.writeInt(paramInt3);
          localParcel1.writeInt(paramBoolean2 ? 1 : 0);
          // The marker int is written even when the header is absent, so the field after it stays
          // aligned.
          if (paramDownloadHeader != null)
          {
            localParcel1.writeInt(1);
            paramDownloadHeader.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          localParcel1.writeInt(paramBoolean3 ? 1 : 0);
          // Blocks until the service has handled startTask. Only an exception is read back.
          this.remote.transact(4, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public void unregisterCallback(FileDownloadCallback paramFileDownloadCallback)
        throws RemoteException
      {
        if (PatchProxy.proxy(new Object[] { paramFileDownloadCallback }, this, changeQuickRedirect, false, 21160, new Class[] { FileDownloadCallback.class }, Void.TYPE).isSupported)
          return;
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCService");
          localParcel.writeStrongBinder(paramFileDownloadCallback != null ? paramFileDownloadCallback.asBinder() : null);
          // One-way, mirroring registerCallback. The binder sent must be the same object used at
          // registration for the service to match it.
          this.remote.transact(2, localParcel, null, 1);
        }
        finally
        {
          localParcel.recycle();
        }
      }
    }
  }
}
