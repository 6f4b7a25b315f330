// Stand-in for the phone makers' identifier SDK (MSA, com.bun.miitmdid): the supplier of the ids.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
