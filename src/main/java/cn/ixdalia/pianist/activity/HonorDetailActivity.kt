/*
 * Shows the user's honor title and is reached at the /pop/HonorDetail route, with an injected
 * title for the header. The view model's myHonorTitle request feeds the honorTitle LiveData that
 * initEvents observes. Until that answers, the empty view plays a wave loading state and the
 * detail and bottom sections stay hidden. A success with an honor binds the bean and shows the
 * details, and a success without one shows a no-honors message. An error shows the empty state and
 * a toast, and the reload handler set in initView restarts the request.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityHonorDetailBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.HonorTitleBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.POPEmptyView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.PopRouter
import app.util.showToastFromActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/HonorDetail")
class HonorDetailActivity  : BaseVMActivity<SheetViewModel, ActivityHonorDetailBinding>(){
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_honor_detail
    }

    override fun initOnce() {
        // Also called from the reload click, so each call starts a new request whose result
        // arrives through honorTitle.
        viewModel.myHonorTitle()
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun initView() {
        // Sets the loading state: the empty view is visible with its wave animation, and the
        // details and bottom section stay hidden until initEvents gets a result.
        findViewById<TextView>(R.id.title_tv).setText(title)
        findViewById<POPEmptyView>(R.id.empty_view).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.detail_ll).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.bottom_rl).setVisibility(View.GONE)
        findViewById<POPEmptyView>(R.id.empty_view).startWaveLoading()

        findViewById<ImageView>(R.id.back_iv).setOnClickListener{ view->
            finish()
        }
        findViewById<TextView>(R.id.honor_got_rule_tv).setOnClickListener{view->
            PopRouter.open("pianoabc://HonorGotRule", getString(R.string.honor_how_get))
        }
        // Reload restores the same loading state before requesting again.
        findViewById<POPEmptyView>(R.id.empty_view).setOnErrorReloadClick {
            findViewById<POPEmptyView>(R.id.empty_view).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.detail_ll).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.bottom_rl).setVisibility(View.GONE)
            findViewById<POPEmptyView>(R.id.empty_view).startWaveLoading()
            initOnce()
        }
    }

    override fun initEvents() {
        viewModel.honorTitle.observe(this,  Observer { result ->
            if (result is Result.Success) {
                // gotHonor chooses between the bound detail view and the no-honors message; both
                // are success paths and both show the bottom section.
                if ((result.data as HonorTitleBean).gotHonor) {
                    mBinding.setHonorTitle((result as Result.Success).data as HonorTitleBean)
                    // vipLevel 1 shows icon_vip and 2 shows icon_svip; a higher level makes the
                    // tag visible with whatever image it already had, and 0 or below hides it.
                    if ((result.data as HonorTitleBean).vipLevel > 0) {
                        findViewById<ImageView>(R.id.vip_tag_iv).setVisibility(View.VISIBLE)
                        if ((result.data as HonorTitleBean).vipLevel == 1) {
                            findViewById<ImageView>(R.id.vip_tag_iv).setImageResource(R.drawable.icon_vip)
                        } else if ((result.data as HonorTitleBean).vipLevel == 2) {
                            findViewById<ImageView>(R.id.vip_tag_iv).setImageResource(R.drawable.icon_svip)
                        }
                    } else {
                        findViewById<ImageView>(R.id.vip_tag_iv).setVisibility(View.GONE)
                    }
                    findViewById<POPEmptyView>(R.id.empty_view).setVisibility(View.GONE)
                    findViewById<LinearLayout>(R.id.detail_ll).setVisibility(View.VISIBLE)
                } else {
                    findViewById<POPEmptyView>(R.id.empty_view).setVisibility(View.VISIBLE)
                    findViewById<LinearLayout>(R.id.detail_ll).setVisibility(View.GONE)
                    // Hides the error button so the no-honors state offers no retry.
                    findViewById<POPEmptyView>(R.id.empty_view).setShowErrorButton(false)
                    findViewById<POPEmptyView>(R.id.empty_view).showError(R.drawable.icon_no_learned,  getString(R.string.no_honors), "")
                }
                findViewById<RelativeLayout>(R.id.bottom_rl).setVisibility(View.VISIBLE)
            } else if (result is Result.Error) {
                findViewById<POPEmptyView>(R.id.empty_view).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.detail_ll).setVisibility(View.GONE)
                // On error the bottom section is hidden, unlike both success paths.
                findViewById<RelativeLayout>(R.id.bottom_rl).setVisibility(View.GONE)
                findViewById<POPEmptyView>(R.id.empty_view).showEmptyState()
                showToastFromActivity(this@HonorDetailActivity, (result as Result.Error).exception.message)
            }
        })
    }
}
