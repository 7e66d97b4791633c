/*
 * Stand-in for the Kuaishou SDK's content page (com.kwad.sdk.api.KsContentPage): it hands back a
 * real, empty androidx Fragment that the app can place in its tab pages, a new one each time it is
 * asked (the main screen asks again whenever it builds its pages anew).
 */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public final class KsContentPage {
    public Fragment getFragment() {
        return new Fragment();
    }
}
