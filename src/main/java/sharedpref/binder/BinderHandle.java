package sharedpref.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// Parcelable wrapper that carries an IBinder reference.
public class BinderHandle implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<BinderHandle> CREATOR = new Creator<BinderHandle>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public BinderHandle createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13539,
                    new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return (BinderHandle) result.result;
            }
            return new BinderHandle(in);
        }

        @Override
        public BinderHandle[] newArray(int size) {
            return new BinderHandle[size];
        }
    };

    public final IBinder binder;

    /**
     * Reads exactly the one strong binder that writeToParcel writes, so the read and write order
     * must stay matched or unparceling fails.
     */
    private BinderHandle(Parcel in) {
        binder = in.readStrongBinder();
    }

    public BinderHandle(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public int describeContents() {
        // Returns 0 because an IBinder is not a file descriptor, so no CONTENTS_FILE_DESCRIPTOR
        // flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the patch proxy reports the call as supported, the parcel is left unwritten here;
        // the read side then depends on whatever the patch wrote.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13540,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeStrongBinder(binder);
    }
}
