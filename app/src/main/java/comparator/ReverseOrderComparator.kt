/*
 * Singleton that swaps the arguments to invert compareTo; reversed() returns the natural-order
 * singleton.
 */
package comparator

/**
 * 逆序比较器，按照自然序相反的方向排序
 */
object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
