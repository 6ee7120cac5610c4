// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: the listener under its older package.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener extends com.bun.supplier.IIdentifierListener {
}
