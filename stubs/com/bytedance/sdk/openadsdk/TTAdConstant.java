/*
 * Stand-in for the Pangle SDK's constants (com.bytedance.sdk.openadsdk.TTAdConstant): the
 * orientation value the app passes to AdSlot.Builder.setOrientation.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
