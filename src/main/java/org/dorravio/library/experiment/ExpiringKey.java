package org.dorravio.library.experiment;

import com.ads.sdk.AdTag;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Identity is name, scope and tag only. Entries, expiry, forced, enabled and flags are ignored by
 * equals and hashCode.
 */
public final class ExpiringKey {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ExpiringKeyFactory factory = new ExpiringKeyFactory((byte) 0);
    public final String scope;
    public final String tag;
    public final String name;
    public Set<String> entries;
    public long expiresAt;
    boolean forced;
    public boolean enabled;
    final byte flags;

    /**
     * This shorter form always sets forced to true and flags to 0.
     */
    public ExpiringKey(String str, String str2, String str3, Set<String> set, long j, boolean z) {
        this(str, str2, str3, set, j, true, z, (byte) 0);
    }

    public ExpiringKey(String str, String str2, String str3, Set<String> set, long j, boolean z, boolean z2, byte b) {
        this.name = str;
        this.scope = str2;
        this.tag = str3;
        this.entries = set;
        this.expiresAt = j;
        this.forced = z;
        this.enabled = z2;
        this.flags = b;
    }

    public final boolean isExpired() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9361, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // expiresAt is compared with System.currentTimeMillis, so it is epoch milliseconds. A key
        // expiring at exactly the current millisecond is not yet expired.
        return this.expiresAt < System.currentTimeMillis();
    }

    public final boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9362, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj instanceof ExpiringKey) {
            ExpiringKey expiringKey = (ExpiringKey) obj;
            if (!Intrinsics.areEqual((Object) this.name, (Object) expiringKey.name) || !Intrinsics.areEqual((Object) this.scope, (Object) expiringKey.scope) || !Intrinsics.areEqual((Object) this.tag, (Object) expiringKey.tag)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9363, new Class[0], Integer.TYPE);
        // Joins the same three fields that equals compares, so equal keys hash alike. Example:
        // name "a", scope "b", tag "c" hashes "a_b_c". A null part appears as "null".
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (this.name + '_' + this.scope + '_' + this.tag).hashCode();
    }

    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9364, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : super.toString();
    }

    public static final class ExpiringKeyFactory {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ExpiringKeyFactory(byte b) {
            this();
        }

        private ExpiringKeyFactory() {
        }

        public static ExpiringKey create(AdTag adTag) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adTag}, (Object) null, changeQuickRedirect, true, 9365, new Class[]{AdTag.class}, ExpiringKey.class);
            if (proxy.isSupported) {
                return (ExpiringKey) proxy.result;
            }
            // Duplicate tags collapse in the set, so entries may hold fewer items than tagCount.
            HashSet<String> hashSet = new HashSet<>();
            int tagCount = adTag.getTagCount();
            for (int i = 0; i < tagCount; i++) {
                hashSet.add(adTag.getTag(i));
            }
            // getValue fills scope and getSource fills tag. Keys built here always start with
            // forced and enabled false.
            ExpiringKey expiringKey = new ExpiringKey(adTag.getName(), adTag.getValue(), adTag.getSource(), hashSet, adTag.getTime(), false, false, adTag.getFlags());
            return expiringKey;
        }
    }
}
