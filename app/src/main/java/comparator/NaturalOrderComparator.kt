/*
 * Singleton that applies compareTo directly; reversed() returns the reverse-order singleton, not a
 * wrapper.
 */
package comparator

/**
 * 自然序比较器单例。
 */
object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
