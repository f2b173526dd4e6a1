/*
 * Shows a game list: setupListeners attaches HomeGameAdapter to gameRv and puts emptyView into its
 * loading state, setupViews asks HomeViewModel for the games, and setupData observes gameResult to
 * fill the adapter. emptyView and refreshLayout are toggled as a pair, one visible and the other
 * gone, so either the list or the loading/error panel shows. Pull-to-refresh and the error reload
 * both go back through setupViews.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeGameAdapter
import cn.ixdalia.pianist.databinding.ActivityPianoGameModeBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.postToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/handCourses")
class PianoGameModeActivity : BaseVMActivity2_0<HomeViewModel, ActivityPianoGameModeBinding>() {

    /**
     * Assigned only in setupListeners, and the gameResult observer reads it, so a result delivered
     * before setupListeners runs would throw on the uninitialized property.
     */
    lateinit var mHomeGameAdapter: HomeGameAdapter

    override fun createBinding(): ActivityPianoGameModeBinding {
        return ActivityPianoGameModeBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_piano_game_mode
    }

    override fun setupViews() {
        binding.homeVM = viewModel
        viewModel.getHomeGame(1)
    }

    override fun setupListeners() {
        mHomeGameAdapter = HomeGameAdapter(1)
        binding.gameRv.adapter = mHomeGameAdapter
        binding.gameRv.layoutManager = LinearLayoutManager(this)
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        bindListeners()
    }

    fun bindListeners() {
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Refresh re-runs setupViews, which rebinds homeVM and then requests the games again.
            setupViews()
        }
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.showLoading()
            setupViews()
        }
    }

    override fun setupData() {
        viewModel.gameResult.observe(this) {
            // Cleared for every result, so the spinner also stops on failure; a result that is
            // neither Success nor Error does only this.
            binding.refreshLayout.isRefreshing = false
            when (it) {
                is Result.Success -> {
                    // Clearing first makes each refresh replace the list rather than append to it.
                    mHomeGameAdapter.clear()
                    mHomeGameAdapter.addItems(it.data.items)
                    binding.emptyView.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                    binding.emptyView.showError()
                    postToast(it.exception.message)
                }
            }
        }
    }
}
