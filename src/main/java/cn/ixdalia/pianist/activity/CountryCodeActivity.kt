/*
 * Shows a country dialling-code list to pick from. The view model loads the list, and an observer
 * fills the adapter, index bar and sticky-header decoration. A tap returns the chosen code. An
 * empty view covers the list while loading, and shows an error with a reload action when the list
 * is null or empty.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CountryCodeAdapter
import cn.ixdalia.pianist.databinding.ActivityCountryCodeListBinding
import cn.ixdalia.pianist.decoration.SuspensionDecoration
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CountryBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.log.PreferenceStore
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 国家区号选择
 */
@Route(path = "/pop/CountryCode")
class CountryCodeActivity : BaseVMActivity2_0<UserViewModel, ActivityCountryCodeListBinding>() {

    companion object {
        const val REQUEST_CODE = 0x0300
    }

    /**
     * Shared by the RecyclerView and the index bar so index taps scroll this list; set in
     * setupListeners, as is mDecoration, which showCountries needs.
     */
    lateinit var mManager: LinearLayoutManager
    lateinit var mDecoration: SuspensionDecoration

    /**
     * Filled from the intent extra of the same name by the ARouter injector.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String? = ""

    val adapter = CountryCodeAdapter()

    override fun createBinding(): ActivityCountryCodeListBinding {
        return ActivityCountryCodeListBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_country_code_list
    }

    /**
     * Only starts the load; results arrive through the observer registered in setupData.
     * onErrorReload calls it again to retry.
     */
    override fun setupViews() {
        viewModel.loadCountryList()
    }

    override fun setupListeners() {
        mManager = LinearLayoutManager(this)
        mDecoration = SuspensionDecoration(this, null)

        binding.countryList.adapter = adapter
        binding.countryList.layoutManager = mManager
        binding.countryList.addItemDecoration(mDecoration)
        binding.indexBar.setRealIndexEnabled(true).setLayoutManager(mManager)

        binding.emptyView.visibility = View.VISIBLE
        binding.countryList.visibility = View.GONE
        binding.emptyView.showLoading()

        binding.emptyView.setOnErrorReloadClick(::onErrorReload)
        binding.backImage.setOnClickListener(::onBackClick)
        // The code goes into this activity's own intent, a CHOOSE_COUNTRY event and the
        // countryCode preference, so callers can read it from any of the three.
        adapter.setItemClickListener { position, data ->
            intent.putExtra("code", data.code)
            EventBus.getDefault().post(UserEvent(UserEvent.CHOOSE_COUNTRY, ""))
            PreferenceStore.getInstance().put("countryCode", data.code)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Returns to the loading state before re-requesting, so another failure shows the error again
     * via showCountries.
     */
    fun onErrorReload() {
        binding.emptyView.visibility = View.VISIBLE
        binding.countryList.visibility = View.GONE
        binding.emptyView.showLoading()

        setupViews()
    }

    fun onBackClick(v: View) {
        finish()
    }

    override fun setupData() {
        viewModel.countryList.observe(this, this::showCountries)
    }

    /**
     * Null and empty both count as failure; otherwise one list feeds the adapter, index bar and
     * decoration, so headers and index letters match the rows.
     */
    private fun showCountries(list: List<CountryBean>?) {
        if (list.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.countryList.visibility = View.GONE

            binding.emptyView.showError()
        }
        else {
            adapter.addAll(list)
            binding.indexBar.setSourceData(list)  // 需要在数据加载后，界面初始化完毕，重置一遍界面
                .invalidate()
            mDecoration.setData(list)

            binding.emptyView.visibility = View.GONE
            binding.countryList.visibility = View.VISIBLE
        }
    }

}
