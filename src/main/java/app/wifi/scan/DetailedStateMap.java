/*
 * Lookup table from each NetworkInfo.DetailedState ordinal to a small case number: FAILED 1,
 * CONNECTING 2, DISCONNECTED 3, CONNECTED 4; every other state stays 0.
 */
package app.wifi.scan;

import android.net.NetworkInfo;

public final class DetailedStateMap {
    /**
     * The array is sized from values() at class load, so every state's ordinal is a valid index.
     */
    public static final int[] $SwitchMap$android$net$NetworkInfo$DetailedState = new int[NetworkInfo.DetailedState.values().length];

    static {
        $SwitchMap$android$net$NetworkInfo$DetailedState[NetworkInfo.DetailedState.FAILED.ordinal()] = 1;
        $SwitchMap$android$net$NetworkInfo$DetailedState[NetworkInfo.DetailedState.CONNECTING.ordinal()] = 2;
        $SwitchMap$android$net$NetworkInfo$DetailedState[NetworkInfo.DetailedState.DISCONNECTED.ordinal()] = 3;
        $SwitchMap$android$net$NetworkInfo$DetailedState[NetworkInfo.DetailedState.CONNECTED.ordinal()] = 4;
    }
}
