// Stand-in for the phone makers' identifier SDK (MSA, com.bun.miitmdid): the listener it reports to.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier idSupplier);
}
