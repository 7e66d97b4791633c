/*
 * Orders Wi-Fi items by signal level, treating the currently connected network differently from
 * the rest.
 */
package app.wifi.scan;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.wifi.WifiHelper;
import app.wifi.WifiItem;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionPriorityComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        WifiItem first = (WifiItem) t;
        WifiHelper wifiHelper = WifiHelper.INSTANCE;
        // the connected network keeps its raw level, all others are compared by absolute level
        Integer num = Intrinsics.areEqual(wifiHelper.getConnectedSsid(), first.getSsid()) ? first.getLevel() : Math.abs(first.getLevel());
        WifiItem second = (WifiItem) t2;
        // Example: a connected item with level -50 keeps key -50, another item with level -40 gets
        // key 40, and the two keys go to compareValues.
        return ComparisonsKt.compareValues(num, Intrinsics.areEqual(wifiHelper.getConnectedSsid(), second.getSsid()) ? second.getLevel() : Math.abs(second.getLevel()));
    }
}
