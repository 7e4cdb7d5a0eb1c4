/* Stand-in for the obfuscated holder of kotlin.collections.MapsKt calls; hands on to it. */
package i0.m;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class b {
    private b() {
    }

    public static <K, V> V a(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }
}
