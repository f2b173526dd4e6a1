/*
 * Shows a list of rhythm units, with an optional banner ad, using data from GameViewModel. Each
 * onResume asks the view model for the list. The observer set up in setupData then switches
 * between the loading or error view and the list. A Success refills the adapter and shows or hides
 * the ad, while an Error shows the error view, whose reload click asks again.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.RhythmUnitListAdapter
import cn.ixdalia.pianist.databinding.ActivityRhythmUnitListBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import app.tone.SoundFontManager
import app.util.loadUrlWithTransformation
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/rhythmUnit", extras = RouterConfig.LIMIT)
class RhythmUnitListActivity : BaseVMActivity2_0<GameViewModel, ActivityRhythmUnitListBinding>() {
    /**
     * Injected from the "title" intent extra and stays empty when that extra is missing. It is
     * also passed as the web page title when the ad is clicked.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    private val adapter: RhythmUnitListAdapter = RhythmUnitListAdapter()
    override fun createBinding(): ActivityRhythmUnitListBinding {
        return ActivityRhythmUnitListBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): GameViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rhythm_unit_list
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        SoundFontManager.loadSoundFont(
            "congas.sf2", PlayHand.left
        )
        with(binding) {
            rhythmUnitRv.adapter = adapter
            rhythmUnitRv.layoutManager = LinearLayoutManager(this@RhythmUnitListActivity)
            titleTv.text = title
            // Starts in the loading state, and the list stays hidden until the first Success
            // reaches the observer.
            emptyView.isVisible = true
            rhythmUnitRv.isVisible = false
            emptyView.showLoading()
            bindListeners()
        }
    }

    private fun bindListeners() {
        binding.backIv.setOnClickListener {
            finish()
        }
        // Restores the loading state and requests again. The answer arrives through the observer
        // in setupData, not through this callback.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.isVisible = true
            binding.rhythmUnitRv.isVisible = false
            binding.emptyView.showLoading()
            setupViews()
            viewModel.rhythmUnitList()
        }
    }

    //去掉左右内边距，根布局铺满
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zeroes only the left and right padding and keeps top and bottom. It reads
        // contentContainer and binding, so it comes after super.onCreate.
        contentContainer.setPadding(
            0,
            contentContainer.paddingTop,
            0,
            contentContainer.paddingBottom
        )
        val layoutParams = binding.root.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the list.
        viewModel.rhythmUnitList()
    }

    override fun setupData() {
        viewModel.rhythmUnitLiveData.observe(this) {
            when (it) {
                is Result.Success -> {
                    // Clearing first makes each reload replace the items instead of appending: two
                    // resumes returning 5 items each still show 5.
                    adapter.clear()
                    adapter.addAll(it.data.items)
                    when {
                        !it.data.ads.isNullOrEmpty() -> {
                            // Only the first ad is used, and backslashes are stripped from its
                            // URIs, so a\/b becomes a/b.
                            binding.ivRhythmAd.loadUrlWithTransformation(
                                it.data.ads[0].sourceUri.replace(
                                    "\\", ""
                                )
                            )
                            binding.ivRhythmAd.isVisible = true
                            // Here `it` is the observed Success, not the clicked view, so a click
                            // opens the target of the ad from the latest result.
                            binding.ivRhythmAd.setOnClickListener { _ ->
                                ARouter.getInstance().build("/pop/Web").with(
                                    Bundle().apply {
                                        putString("title", title)
                                        putString(
                                            "url",
                                            it.data.ads[0].targetUri.replace("\\", "")
                                        )
                                    }
                                ).navigation(this, DefaultNavigationCallback())
                            }
                        }
                        else -> {
                            // Hidden when ads is null or empty, so an ad from an earlier result
                            // does not stay on screen.
                            binding.ivRhythmAd.isVisible = false
                        }
                    }

                    binding.emptyView.isVisible = false
                    binding.rhythmUnitRv.isVisible = true
                }
                is Result.Error -> {
                    // Any Error hides the list, even one an earlier Success had filled.
                    binding.emptyView.isVisible = true
                    binding.rhythmUnitRv.isVisible = false
                    binding.emptyView.showError()
                }
            }
        }
    }
}
