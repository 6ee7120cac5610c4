package com.kwai.filedownloader.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.kwai.filedownloader.message.MessageSnapshot;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Single-method callback interface the download service uses to push progress snapshots across a
 * process boundary.
 */
public interface FileDownloadCallback extends IInterface
{
  public abstract void onSnapshot(MessageSnapshot paramMessageSnapshot)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements FileDownloadCallback
  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Stub()
    {
      // Registers this object under the descriptor so that queryLocalInterface in the same process
      // returns it directly. The string must equal the one Proxy writes and onTransact enforces.
      attachInterface(this, "com.kwai.filedownloader.i.IFileDownloadIPCCallback");
    }

    public static FileDownloadCallback asInterface(IBinder paramIBinder)
    {
      // When a replacement is registered through changeQuickRedirect, its result is returned and
      // the normal path below is skipped.
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramIBinder }, null, changeQuickRedirect, true, 21174, new Class[] { IBinder.class }, FileDownloadCallback.class);
      if (localPatchProxyResult.isSupported)
        return (FileDownloadCallback)localPatchProxyResult.result;
      if (paramIBinder == null)
        return null;
      // In the same process the Stub itself is found, so calls go straight to it with no
      // parceling. Only a binder from another process gets wrapped in a Proxy.
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.kwai.filedownloader.i.IFileDownloadIPCCallback");
      if ((localIInterface != null) && ((localIInterface instanceof FileDownloadCallback)))
        return (FileDownloadCallback)localIInterface;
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
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { new Integer(paramInt1), paramParcel1, paramParcel2, new Integer(paramInt2) }, this, changeQuickRedirect, false, 21175, new Class[] { Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE }, Boolean.TYPE);
      if (localPatchProxyResult.isSupported)
        return ((Boolean)localPatchProxyResult.result).booleanValue();
      switch (paramInt1)
      {
      default:
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      // IBinder.INTERFACE_TRANSACTION: answer with the interface descriptor
      case 1598968902:
        paramParcel2.writeString("com.kwai.filedownloader.i.IFileDownloadIPCCallback");
        return true;
      // Code 1 leaves the switch and runs the unmarshalling below. Any new code must be added
      // above this case.
      case 1:
      }
      paramParcel1.enforceInterface("com.kwai.filedownloader.i.IFileDownloadIPCCallback");
      MessageSnapshot localMessageSnapshot;
      // A leading int of 0 marks a null snapshot, mirroring the marker Proxy writes before
      // writeToParcel.
      if (paramParcel1.readInt() != 0)
        localMessageSnapshot = (MessageSnapshot)MessageSnapshot.CREATOR.createFromParcel(paramParcel1);
      else
        localMessageSnapshot = null;
      // No reply is written because the caller sends code 1 one-way with a null reply parcel.
      onSnapshot(localMessageSnapshot);
      return true;
    }

    public static class Proxy
      implements FileDownloadCallback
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
      public void onSnapshot(MessageSnapshot paramMessageSnapshot)
        throws RemoteException
      {
        if (PatchProxy.proxy(new Object[] { paramMessageSnapshot }, this, changeQuickRedirect, false, 21158, new Class[] { MessageSnapshot.class }, Void.TYPE).isSupported)
          return;
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.kwai.filedownloader.i.IFileDownloadIPCCallback");
          if (paramMessageSnapshot != null)
          {
            localParcel.writeInt(1);
            paramMessageSnapshot.writeToParcel(localParcel, 0);
          }
          else
          {
            localParcel.writeInt(0);
          }
          // Flag 1 is FLAG_ONEWAY, so this returns without waiting for the remote onSnapshot.
          // Exceptions thrown there never reach this caller.
          this.remote.transact(1, localParcel, null, 1);
        }
        finally
        {
          // Recycled in finally so the pooled parcel is returned even when transact throws.
          localParcel.recycle();
        }
      }
    }
  }
}
