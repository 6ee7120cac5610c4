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
    public ExpiringKey(String keyName, String keyScope, String keyTag, Set<String> keyEntries, long expiryTime, boolean isEnabled) {
        this(keyName, keyScope, keyTag, keyEntries, expiryTime, true, isEnabled, (byte) 0);
    }

    public ExpiringKey(String keyName, String keyScope, String keyTag, Set<String> keyEntries, long expiryTime, boolean isForced, boolean isEnabled, byte flagBits) {
        this.name = keyName;
        this.scope = keyScope;
        this.tag = keyTag;
        this.entries = keyEntries;
        this.expiresAt = expiryTime;
        this.forced = isForced;
        this.enabled = isEnabled;
        this.flags = flagBits;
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

    public final boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 9362, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (other instanceof ExpiringKey) {
            ExpiringKey expiringKey = (ExpiringKey) other;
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
            HashSet<String> tags = new HashSet<>();
            int tagCount = adTag.getTagCount();
            for (int i = 0; i < tagCount; i++) {
                tags.add(adTag.getTag(i));
            }
            // getValue fills scope and getSource fills tag. Keys built here always start with
            // forced and enabled false.
            ExpiringKey expiringKey = new ExpiringKey(adTag.getName(), adTag.getValue(), adTag.getSource(), tags, adTag.getTime(), false, false, adTag.getFlags());
            return expiringKey;
        }
    }
}
