/*
 * Shows a guide list: setupListeners wires PianoExplainVideoAdapter to guideRv and shows emptyView
 * loading, setupViews asks HomeViewModel for the guide list, and setupData observes pianoGuide. On
 * success the items get category-header flags before reaching the adapter. emptyView, guideRv and
 * the rlNewGuide entry are toggled together, so the list and the entry appear only after a
 * success, and the entry opens NewGuideActivity.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.PianoExplainVideoAdapter
import cn.ixdalia.pianist.databinding.ActivityPianoGuideBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.GuideItem
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.postToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/guideList")
class PianoGuideActivity : BaseVMActivity2_0<HomeViewModel, ActivityPianoGuideBinding>() {

    val explainAdapter = PianoExplainVideoAdapter()

    override fun createBinding(): ActivityPianoGuideBinding {
        return ActivityPianoGuideBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_piano_guide
    }

    override fun setupViews() {
        viewModel.guideList()
    }

    override fun setupListeners() {
        binding.guideRv.adapter = explainAdapter
        binding.guideRv.layoutManager = LinearLayoutManager(this)
        binding.emptyView.visibility = View.VISIBLE
        binding.guideRv.visibility = View.GONE
        // The new-guide entry stays hidden until a load succeeds, and it is hidden again on reload
        // and on error.
        binding.rlNewGuide.visibility = View.GONE
        binding.emptyView.showLoading()

        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.guideRv.visibility = View.GONE
            binding.rlNewGuide.visibility = View.GONE
            binding.emptyView.showLoading()
            setupViews()
        }

        binding.backIv.setOnClickListener {
            finish()
        }

        binding.rlNewGuide.setOnClickListener {
            this@PianoGuideActivity.startActivity(
                Intent(
                    this,
                    NewGuideActivity::class.java
                )
            )
        }
    }

    override fun setupData() {
        viewModel.pianoGuide.observe(this) {
            when (it) {
                is Result.Success -> {
                    // Clearing first keeps a reload from duplicating entries.
                    explainAdapter.clear()
                    // Flags are set on the item objects before they are added, so each item
                    // already carries its flag when it is handed to the adapter.
                    markCategoryHeaders(it.data.items)
                    explainAdapter.addItems(it.data.items)
                    binding.emptyView.visibility = View.GONE
                    binding.guideRv.visibility = View.VISIBLE
                    binding.rlNewGuide.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.guideRv.visibility = View.GONE
                    binding.rlNewGuide.visibility = View.GONE
                    binding.emptyView.showError()
                    postToast(it.exception.message)
                }
            }
        }
    }

    /**
     * Marks the first item of each run of equal categories as a header by comparing it with the
     * previous item's category. For categories A, A, B, A the flags are true, false, true, true. A
     * therefore gets two headers unless the list arrives grouped by category.
     */
    fun markCategoryHeaders(list:List<GuideItem>){
        var pre = ""
        list.forEach {
            if (pre != it.category) {
                it.isShowCategory = true
                pre = it.category
            }else{
                it.isShowCategory = false
            }
        }
    }
}
