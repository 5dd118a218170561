/*
 * Swaps the fragment's data source into its container whenever a home state arrives, ignoring the
 * state itself.
 */
package kt.bitmap

import com.shop.kt.KtFragment
import com.shop.kt.R
import kt.cloud.HomeUiState

class AddContainerLambda(private val fragment: KtFragment) : (HomeUiState) -> Unit {
    override fun invoke(it: HomeUiState) {
        fragment.childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment.dataSource)
            .commitNowAllowingStateLoss()
    }
}
