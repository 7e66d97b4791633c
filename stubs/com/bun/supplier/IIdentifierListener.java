/*
 * Stand-in for the MSA device-id SDK's result listener (com.bun.supplier.IIdentifierListener).
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
