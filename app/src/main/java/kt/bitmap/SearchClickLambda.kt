/*
 * Click handler that starts a search on the given fragment and ignores the clicked view.
 */
package kt.bitmap

import android.view.View
import com.shop.kt.KtFragment

class SearchClickLambda(private val fragment: KtFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.startSearch()
    }
}
