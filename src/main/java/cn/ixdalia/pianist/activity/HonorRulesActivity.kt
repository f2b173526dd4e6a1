/*
 * Shows a list of award rules fetched through SheetViewModel, under a title injected by ARouter.
 * initOnce sends the request, and the reload button on the empty view sends it again. Each outcome
 * comes back through the honorRule observer registered in initEvents and is handled by
 * onRulesResult. The empty view and the RecyclerView are switched in pairs: the empty view shows
 * while loading or after an error, and the list shows after a Success. Failures also show the
 * exception message as a toast.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HonorRuleAdapter
import cn.ixdalia.pianist.databinding.ActivityHonorRulesBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.HonorRuleBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.POPEmptyView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.showToastFromActivity

@Route(path = "/pop/HonorGotRule")
class HonorRulesActivity : BaseVMActivity<SheetViewModel, ActivityHonorRulesBinding>() {

    /**
     * Created with the activity; initView attaches it and onRulesResult fills it.
     */
    private val adapter = HonorRuleAdapter()

    // Injected by ARouter from the "title" extra
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_honor_rules
    }

    override fun initOnce() {
        viewModel.honorRules()
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_tv).text = title
        findViewById<RecyclerView>(R.id.honor_rv).adapter = adapter
        findViewById<RecyclerView>(R.id.honor_rv).layoutManager = LinearLayoutManager(this)
        // Starts in the loading state: the wave animation runs on the empty view and the list
        // stays hidden until a Success arrives.
        findViewById<POPEmptyView>(R.id.empty_view).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.honor_rv).visibility = View.GONE
        findViewById<POPEmptyView>(R.id.empty_view).startWaveLoading()

        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            onBackClick(it)
        }
        findViewById<POPEmptyView>(R.id.empty_view).setOnErrorReloadClick {
            onReloadClick()
        }
    }

    private fun onBackClick(it: View) {
        finish()
    }

    /**
     * Puts the screen back into the same loading state initView sets up, then repeats the request
     * through initOnce, so the existing observer receives the new outcome.
     */
    private fun onReloadClick() {
        findViewById<POPEmptyView>(R.id.empty_view).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.honor_rv).visibility = View.GONE
        findViewById<POPEmptyView>(R.id.empty_view).startWaveLoading()
        initOnce()
    }

    override fun initEvents() {
        viewModel.honorRule.observe(this) {
            onRulesResult(it)
        }
    }

    private fun onRulesResult(it: Result<*>) {
        when (it) {
            is Result.Success -> {
                adapter.clear()
                // The Success payload must be a HonorRuleBean, otherwise the cast throws
                // ClassCastException; only its awards reach the adapter.
                adapter.addAll((it.data as HonorRuleBean).awards)
                findViewById<POPEmptyView>(R.id.empty_view).visibility = View.GONE
                findViewById<RecyclerView>(R.id.honor_rv).visibility = View.VISIBLE
            }
            is Result.Error -> {
                findViewById<POPEmptyView>(R.id.empty_view).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.honor_rv).visibility = View.GONE
                // Replaces the loading animation with the empty state, whose reload click leads
                // back to onReloadClick.
                findViewById<POPEmptyView>(R.id.empty_view).showEmptyState()
                showToastFromActivity(this, it.exception.message)
            }
            else -> Unit
        }
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }
}
