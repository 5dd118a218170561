/*
 * Searches stores near the user. The first successful location fix adds a StoreFeedsFragment built
 * from that fix, and the search action posts the trimmed name to keywordLiveData for the list to
 * filter on. Without a fix, no list is shown.
 */
package com.norvivel.zysx.ui.store.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.R
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.bean.TitleBean
import com.norvivel.zysx.databinding.ActivityStoreSearchBinding
import com.norvivel.zysx.sdk.LocationSdk
import com.norvivel.zysx.ui.store.StoreFeedsFragment

/**
 * Store search: the store list around the first location fix, filtered by the name typed in; StoreFeedsFragment
 * observes keywordLiveData.
 */
@Route(path = "/app/storeSearch")
class StoreSearchActivity : BaseActivity() {

    lateinit var binding: ActivityStoreSearchBinding

    val keywordLiveData = MutableLiveData<String>()

    /**
     * Built as a field because LocationSdk attaches its lifecycle observer when constructed; a
     * null fix is ignored.
     */
    private val locationSdk = LocationSdk(this) {
        val bean = it ?: return@LocationSdk
        // Prevents a second list when a fix arrives again or when a restored fragment already
        // fills the container.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // The fix can arrive after the state is saved, so the commit runs immediately and
            // tolerates state loss.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, StoreFeedsFragment.newInstance(bean))
                .commitNowAllowingStateLoss()
        }
    }

    override fun initTitle(): TitleBean = TitleBean(R.string.store)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreSearchBinding.inflate(layoutInflater, decorView, false)
        setContentView(binding.root)
        binding.etName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            keywordLiveData.value = binding.etName.text.toString().trim()
            true
        }
        // Requests a single location fix for this screen.
        locationSdk.start()
    }
}
