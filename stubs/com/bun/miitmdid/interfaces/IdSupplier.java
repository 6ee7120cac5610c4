// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: the ids the device offers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
