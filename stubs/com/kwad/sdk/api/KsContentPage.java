/*
 * Stand-in for the Kuaishou SDK's content page (com.kwad.sdk.api.KsContentPage): it hands back a
 * real, empty androidx Fragment that the app can place in its tab pages.
 */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public final class KsContentPage {
    private final Fragment fragment = new Fragment();

    public Fragment getFragment() {
        return fragment;
    }
}
