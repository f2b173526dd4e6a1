// Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IIdentifierListener (vendor SDK, not served).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
