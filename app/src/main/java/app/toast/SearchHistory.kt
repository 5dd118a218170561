/*
 * Keeps up to ten distinct recent search terms in a preference-backed map. Each key is the
 * epoch-millisecond time at which the term was added. Adding a term removes older entries with the
 * same text, stamps the new one, trims the map to the newest ten by key, and writes the map back
 * through its delegate.
 */
package app.toast

import app.prefs.PreferenceProperty

class SearchHistory {

    companion object HistoryStore {
        var searchHistory: HashMap<String, String> by PreferenceProperty("searchHistory", hashMapOf<String, String>())
            private set

        // The names the callers use: SearchHistory.instance.addKeyword/addHistory/getHistory()/properties.
        val instance get() = HistoryStore

        /**
         * addKeyword and addHistory are aliases that behave identically to addSearch.
         */
        fun addKeyword(value: String) = addSearch(value)

        fun addHistory(value: String) = addSearch(value)

        fun getHistory() = searchHistory

        var properties: HashMap<String, String>
            get() = searchHistory
            set(value) { searchHistory = value }


        /**
         * Deleting earlier copies keeps the terms unique. A re-entered term moves to the newest
         * timestamp. Two additions in the same millisecond share one key, so the second one
         * replaces the first.
         */
        fun addSearch(value: String) {
            // 遍历所有条目，如果值和给定的value匹配，就移除这个条目
            val iterator = searchHistory.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value == value) {
                    iterator.remove()
                }
            }

            searchHistory.put(System.currentTimeMillis().toString(), value)

            // The sort is newest first, so take(10) drops the oldest entries. For example, adding
            // an 11th distinct term evicts the entry with the smallest timestamp.
            val entries = searchHistory.entries.sortedWith(TimestampDescComparator()).take(10)

            searchHistory.clear()

            for (entry in entries) {
                searchHistory[entry.key] = entry.value
            }

            // Assigning the map to itself passes it through the PreferenceProperty setter. The
            // in-place edits above never call that setter.
            searchHistory = searchHistory
        }


        /**
         * Both arguments must be map entries whose keys parse as Long. Any other key throws.
         */
        private class TimestampDescComparator<T : Any?> : Comparator<T> {
            /**
             * 比较两个对象，按照时间戳降序排序
             * @param a 第一个对象
             * @param b 第二个对象
             * @return 如果 a 的时间戳比 b 的时间戳大，则返回负数；
             *         如果 a 的时间戳比 b 的时间戳小，则返回正数；
             *         如果 a 的时间戳和 b 的时间戳相等，则返回 0；
             */
            override fun compare(a: T, b: T): Int = compareValues(
                ((b as Map.Entry<*, *>).key as String).toLong(), ((a as Map.Entry<*, *>).key as String).toLong()
            )
        }
    }

}
