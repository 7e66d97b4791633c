/*
 * Stand-in for the MSA device-id SDK's identifier holder (com.bun.supplier.IdSupplier). The
 * stand-in SDK never supports a device, so it never hands one out.
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
