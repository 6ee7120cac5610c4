// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: told the outcome of an id request.
package com.bun.supplier;

import com.bun.miitmdid.interfaces.IdSupplier;

public interface IIdentifierListener {
    /** Empty unless the listener overrides it: a listener may ignore the answer. */
    default void OnSupport(boolean isSupported, IdSupplier supplier) {
    }
}
