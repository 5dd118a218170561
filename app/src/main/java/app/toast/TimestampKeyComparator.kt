/*
 * Orders map entries newest first by parsing their String keys as Long timestamps.
 */
package app.toast

import java.util.Comparator

class TimestampKeyComparator<T : Any?>: Comparator<T> {
    /**
     * For example, keys "200" and "100" give compareValues(100, 200) as negative, so "200" sorts
     * first. A non-numeric key throws NumberFormatException.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        ((b as Map.Entry<*, *>).key as String).toLong(), ((a as Map.Entry<*, *>).key as String).toLong()
    )
}
