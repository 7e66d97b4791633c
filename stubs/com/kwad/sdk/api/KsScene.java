/*
 * Stand-in for the Kuaishou SDK's placement description (com.kwad.sdk.api.KsScene), built from a
 * position id that no content service ever sees.
 */
package com.kwad.sdk.api;

public final class KsScene {

    public static final class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
