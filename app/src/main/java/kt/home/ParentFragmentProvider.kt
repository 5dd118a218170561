/*
 * Supplies the fragment given at construction, unchanged, on every call.
 */
package kt.home

import androidx.fragment.app.Fragment

internal class ParentFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
