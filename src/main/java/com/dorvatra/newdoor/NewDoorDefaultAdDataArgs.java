package com.dorvatra.newdoor;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

/**
 * Argument type required by DefaultNewDoorAdDataArgs' loader. It holds the context, the position
 * id and the default strategy.
 */
public final class NewDoorDefaultAdDataArgs extends NewDoorArgs {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context adContext;
    public final String adPositionId;
    public final String adDefaultStrategy;

    /**
     * Mutable builder. Setters return this so calls can be chained.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public String adPositionId;
        public String adDefaultStrategy;

        /**
         * No null check here. A missing context is only reported by build.
         */
        public final NewDoorDefaultAdDataArgs.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Rejects null. Leaving this setter uncalled keeps the field null, and build still
         * succeeds.
         */
        public final NewDoorDefaultAdDataArgs.Builder setAdPositionId(String adPositionID) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adPositionID}, this,
                    changeQuickRedirect, false, 4236, new Class[]{String.class},
                    NewDoorDefaultAdDataArgs.Builder.class);
            if (proxy.isSupported) {
                return (NewDoorDefaultAdDataArgs.Builder) proxy.result;
            }
            Intrinsics.checkNotNullParameter(adPositionID, "adPositionID");
            this.adPositionId = adPositionID;
            return this;
        }

        public final NewDoorDefaultAdDataArgs.Builder setAdDefaultStrategy(String adDefaultStrategy) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adDefaultStrategy}, this,
                    changeQuickRedirect, false, 4237, new Class[]{String.class},
                    NewDoorDefaultAdDataArgs.Builder.class);
            if (proxy.isSupported) {
                return (NewDoorDefaultAdDataArgs.Builder) proxy.result;
            }
            Intrinsics.checkNotNullParameter(adDefaultStrategy, "adDefaultStrategy");
            this.adDefaultStrategy = adDefaultStrategy;
            return this;
        }

        /**
         * Only the context is required. Position id and strategy pass through even if null.
         */
        public final NewDoorDefaultAdDataArgs build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 4238, new Class[0], NewDoorDefaultAdDataArgs.class);
            if (proxy.isSupported) {

                return (NewDoorDefaultAdDataArgs) proxy.result;
            } else {
                Context context = this.context;
                if (context == null) {
                    // Thrown when setContext was never called or was given null.
                    throw new IllegalArgumentException("Required value was null.".toString());
                } else {
                    String positionId = this.adPositionId;
                    String strategy = this.adDefaultStrategy;
                    NewDoorDefaultAdDataArgs args = new NewDoorDefaultAdDataArgs(context, positionId,
                            strategy, (DefaultConstructorMarker) null);
                    return args;
                }
            }
        }
    }

    /**
     * Returns adContext. It holds the same reference passed to the superclass, so both getters
     * agree.
     */
    @Override
    public Context getContext() {
        return this.adContext;
    }

    public final String getAdPositionId() {
        return this.adPositionId;
    }

    public final String getAdDefaultStrategy() {
        return this.adDefaultStrategy;
    }

    /**
     * Equal only to another NewDoorDefaultAdDataArgs with equal context, position id and strategy.
     * Null fields compare equal to null.
     */
    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect,
                false, 4234, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {

            return (Boolean) proxy.result;
        } else if (other instanceof NewDoorDefaultAdDataArgs) {
            Context context = this.getContext();
            NewDoorDefaultAdDataArgs otherArgs = (NewDoorDefaultAdDataArgs) other;
            return Intrinsics.areEqual(context, otherArgs.getContext()) && Intrinsics.areEqual(this.adPositionId,
                    otherArgs.adPositionId) && Intrinsics.areEqual(this.adDefaultStrategy, otherArgs.adDefaultStrategy);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                4235, new Class[0], Integer.TYPE);
        // Hashes the same three fields that equals compares, which keeps equal objects on equal
        // hashes.
        return proxy.isSupported
                ? (Integer) proxy.result
                : Objects.hash(this.getContext(), this.adPositionId, this.adDefaultStrategy);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 4233, new Class[0], String.class);
        return proxy.isSupported
                ? (String) proxy.result
                : "NewDoorDefaultAdDataArgs(context=" + this.getContext() + ", adPositionID="
                + this.adPositionId + ", adDefaultStrategy=" + this.adDefaultStrategy + ")";
    }

    public NewDoorDefaultAdDataArgs(Context context,
                                    String adPositionID, String adDefaultStrategy) {
        super(context);
        this.adContext = context;
        this.adPositionId = adPositionID;
        this.adDefaultStrategy = adDefaultStrategy;
    }

    /**
     * The marker argument is ignored. This overload only delegates, and build passes null for it.
     */
    public NewDoorDefaultAdDataArgs(Context context, String adPositionID,
                                    String adDefaultStrategy, DefaultConstructorMarker marker) {
        this(context, adPositionID, adDefaultStrategy);
    }

}
