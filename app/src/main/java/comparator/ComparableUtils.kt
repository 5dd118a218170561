/*
 * Comparison helpers: nulls sort first, identical references compare equal, and natural order
 * reuses one shared singleton comparator.
 */
package comparator

/**
 * 可空值比较辅助，支持相同引用判定。
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    return when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<T>).compareTo(b)
    }
}

/**
 * 自然序比较器。
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
