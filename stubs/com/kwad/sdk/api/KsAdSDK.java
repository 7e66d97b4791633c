/*
 * Stand-in for the Kuaishou content SDK's entry point (com.kwad.sdk.api.KsAdSDK). No content
 * service is reached; the load manager hands back an empty content page.
 */
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
