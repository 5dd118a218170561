/*
 * Orders function items ascending by sort; a null sort comes first.
 */
package kt.home3

import app.model.FunctionItem

class BeanPriorityComparator : Comparator<FunctionItem> {
    override fun compare(a: FunctionItem, b: FunctionItem): Int {
        return compareValues(a.sort, b.sort)
    }
}
