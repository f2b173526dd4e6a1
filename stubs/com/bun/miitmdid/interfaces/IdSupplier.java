// Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IdSupplier (vendor SDK, not served).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
