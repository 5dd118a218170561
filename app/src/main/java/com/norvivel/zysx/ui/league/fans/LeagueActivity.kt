/*
 * Shows league statistics from one view model and a list of fans in a LeagueFeedsFragment, with a
 * phone number box that filters that list. onCreate binds the layout, styles the status bar, adds
 * the fragment, wires the listeners, requests the league data and then observes it. The statistics
 * come from the view model in com.norvivel.zysx.viewmodel, which is separate from the fragment's
 * own feed model. Each text edit calls search, which passes the whole field to the fragment's
 * filter.
 */
package com.norvivel.zysx.ui.league.fans

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.norvivel.zysx.base.BaseActivity
import com.norvivel.zysx.databinding.ActivityLeagueBinding
import com.iBookStar.R

@Route(path = "/app/league")
class LeagueActivity : BaseActivity() {

    /**
     * Reuses the fragment already in the container after recreation, or else makes a new one, so
     * initView does not add a second copy.
     */
    private val fragment by lazy {
        supportFragmentManager.findFragmentById(R.id.container) as? LeagueFeedsFragment
            ?: LeagueFeedsFragment()
    }
    private val leagueViewModel by viewModels<com.norvivel.zysx.viewmodel.LeagueViewModel>()
    lateinit var binding: ActivityLeagueBinding

    private fun initData() {
        leagueViewModel.getMyLeague()
    }

    private fun initListener() {
        binding.apply {
            includeTitle.ivBack.setOnClickListener {
                finish()
            }
        }

        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                search()
            }
        })
    }

    private fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Lays content out under a transparent status bar with dark icons.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }

    }

    private fun initView() {
        binding.includeTitle.tvTitle.text = getString(R.string.league_title)
        // The observer overwrites this text with loaded_at once league data arrives.
        binding.tvDescFansStatistics.text =
            getString(R.string.available_fans_desc, "2021-11-09 05:56:22")

        // commitNowAllowingStateLoss attaches the fragment synchronously, so it exists before
        // search can call filter.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commitNowAllowingStateLoss()
        }
    }

    private fun observeLiveData() {
        leagueViewModel.getMyLeagueLiveData().observe(this ){
            binding.apply {
                // A null value leaves the previous numbers on screen.
                if (it==null){
                    return@observe
                }
                tvTotalNumber.text = "${it.league_users_count}"
                tvActivity.text = "${it.league_active_num}"
                tvTotalFans.text = "${it.fans_count}"
                tvAvailableFans.text = "${it.valid_fans_count}"
                tvDescFansStatistics.text =getString(R.string.available_fans_desc,it.loaded_at)
            }
        }
    }

    private fun search(){
        val number=binding.etPhoneNum.text.toString()
        fragment.filter(number)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueBinding.inflate(layoutInflater, decorView, false).also {
            setContentView(it.root)
        }
        initStatusBar()
        initView()
        initListener()
        initData()
        observeLiveData()
    }
}
