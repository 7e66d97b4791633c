/*
 * Stand-in for the Kuaishou SDK's loader (com.kwad.sdk.api.KsLoadManager): a content page request
 * gets a page whose Fragment is empty, since no content can be had.
 */
package com.kwad.sdk.api;

public final class KsLoadManager {
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }
}
