/*
 * Shows a course's units, price and buy tips, reloading them through CourseViewModel on every
 * resume and rendering whatever the zeroBased LiveData emits. Tapping the buy text opens
 * PayDialog. The chosen channel is stored in selectedPayWay and sent with requestBuy, and the
 * payOrder observer reads that stored channel to start WeChat or Alipay payment through
 * ShareHelper. The emptyView and scrollView are switched as a pair between the loading or error
 * state and the content state.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.annotation.Autowired

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ZeroBasedAdapter
import cn.ixdalia.pianist.adapter.ZeroBasedTipsAdapter
import cn.ixdalia.pianist.databinding.ActivityZeroBasedBinding
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.Result
import dialog.LoadingDialog
import app.dialog.PayDialog
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import app.share.ShareHelper
import app.util.dpToPx
import app.util.loadUrlWithTransformation
import app.util.showToastFromActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/PPOwnCourseUnitsZero", extras = RouterConfig.LIMIT)
class ZeroBasedActivity : BaseVMActivity2_0<CourseViewModel, ActivityZeroBasedBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_zero_based
    }


    override fun createViewModel(): CourseViewModel = getViewModel<CourseViewModel>()

    override fun createBinding() = ActivityZeroBasedBinding.inflate(layoutInflater)

  /**
   * This one value is both the key for the units request and the product id handed to the pay
   * dialog.
   */
  @Autowired(name = "id")
  @JvmField
  var courseId: String = ""
  @Autowired(name = "title")
  @JvmField
  var courseTitle: String = ""
  /**
   * Sent with courseId on every units request; it is empty when the extra was not supplied.
   */
  @Autowired(name = "direct_lesson")
  @JvmField
  var directLesson: String = ""

  /**
   * Written in createPayOrder and read by the payOrder observer. If it holds neither channel
   * string, the when there matches no branch and no payment starts.
   */
  private var selectedPayWay: String? = null

  private val zeroBasedAdapter = ZeroBasedAdapter()
  private val tipsAdapter = ZeroBasedTipsAdapter()
  private val wechatPayWay = "wechat"
  private val alipayPayWay = "alipay"
  /**
   * This private value is not reassigned in this class, so every order is requested with product
   * type 2.
   */
  private var productType = 2

  private val loadingDialog: LoadingDialog by lazy {
    LoadingDialog(this)
  }
  private val payWayDialog: PayDialog by lazy {
    PayDialog(this)
  }

  /**
   * Called from onResume, from the error reload and after a payment callback that reports an error
   * code.
   */
  private fun loadCourseDetail() {
    viewModel.getZeroBasedUnits(courseId, directLesson)
  }

  private fun createPayOrder(channel: String, productId: String, productType: Int) {
    // The channel must be stored before the request, because the payOrder observer uses it to pick
    // the payment SDK.
    selectedPayWay = channel
    viewModel.requestBuy(channel, productId, productType)
  }

  private fun buyCourse() {
    showPayWayDialog(courseId, productType)
  }

  private fun showPayWayDialog(productId: String, productType: Int) {
    // An empty courseId, meaning the "id" extra was missing, gives a toast and no dialog.
    if (TextUtils.isEmpty(productId)) {
      showToastFromActivity("请选择一件商品")
      return
    }
    // The listener captures this productId and productType, so the selected channel goes straight
    // into createPayOrder.
    payWayDialog.setOnPayWaySelectListener { payWay ->
      createPayOrder(payWay, productId, productType)
    }
    payWayDialog.show()
  }

  override fun setupViews() {
  }

  override fun setupListeners() {
    window?.statusBarColor = Color.parseColor("#FF3E2488")
    with(binding) {
      // The page starts in the loading state; the zeroBased observer swaps it for the content or
      // the error view.
      emptyView.visibility = View.VISIBLE
      scrollView.visibility = View.GONE
      emptyView.showLoading()
      // Retry puts the loading state back before it repeats the request.
      emptyView.setOnErrorReloadClick {
        emptyView.visibility = View.VISIBLE
        scrollView.visibility = View.GONE
        emptyView.showLoading()
        loadCourseDetail()
      }
      backIcon.setOnClickListener { finish() }
      courseList.layoutManager = LinearLayoutManager(this@ZeroBasedActivity)
      courseList.adapter = zeroBasedAdapter
      tipsList.layoutManager = LinearLayoutManager(this@ZeroBasedActivity)
      tipsList.adapter = tipsAdapter
    }
    zeroBasedAdapter.setOnCourseClickListener { unit ->
      ARouter.getInstance().build("/pop/zbLessonDetail").apply {
        with(Bundle().apply {
          putString("unitId", unit.id)
          putString("title", unit.title)
        })
      }.navigation(this, DefaultNavigationCallback())
    }
  }

  override fun onResume() {
    super.onResume()
    // The page reloads on every resume, so purchase state and units are fresh when the user comes
    // back from payment or a lesson.
    loadCourseDetail()
  }

  @SuppressLint("SetTextI18n")
  override fun setupData() {
    viewModel.zeroBased.observe(this, { result ->
      if (result is Result.Success) {
        zeroBasedAdapter.setItems(result.data.items)

        // Enlarged, bold price between the currency sign and the trailing button text
        val priceSpan = AbsoluteSizeSpan(dpToPx(17).toInt())
        val tagSpan = StyleSpan(Typeface.BOLD)
        SpannableStringBuilder().apply {
          // The text built here is "￥ " + price + " " + buy_course, so with price 99 it reads "￥
          // 99 " followed by the button label.
          append("￥ ${result.data.price} ") .append(resources.getString(R.string.buy_course))
          // The span runs from index 2, after "￥ ", to the end of the price, whatever the length
          // of buy_course. With price "99", the span covers 2..4, "99".
          setSpan(priceSpan, 2, 2 + "${result.data.price}".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
          setSpan(tagSpan, 2, 2 + "${result.data.price}".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }.also { ssb ->
          binding.buyLayout.visibility = if (result.data.isBought) View.GONE else View.VISIBLE
          binding.buyText.text = ssb
        }

        binding.timelineBgIcon.loadUrlWithTransformation(result.data.bgImage, R.drawable.icon_cover_default_bg)
        binding.suggestionText.text = result.data.midTip
        binding.titleText.text = result.data.title

        // An empty buyTip leaves the adapter's earlier tips in place; "a\nb" gives two tip rows,
        // "a" and "b".
        if (result.data.buyTip.isNotEmpty()) {
          val tips = result.data.buyTip.split("\n")
          tipsAdapter.setItems(tips)
        }

        binding.downTipsText.text = result.data.downTip

        // The click listener is set again on every success, and the error branch clears it so a
        // tap on stale content does nothing.
        binding.buyText.setOnClickListener{
          buyCourse()
        }

        with(binding) {
          emptyView.visibility = View.GONE
          scrollView.visibility = View.VISIBLE
          needKnowText.visibility = View.VISIBLE
        }

      } else if (result is Result.Error) {
        // A failed load hides the content and the "need to know" text and puts the error view with
        // its retry action on screen.
        with(binding) {
          emptyView.visibility = View.VISIBLE
          scrollView.visibility = View.GONE
          needKnowText.visibility = View.GONE
          emptyView.showError()
          buyText.setOnClickListener(null)
        }
        showToastFromActivity(result.exception.message)
      }
    })

    viewModel.payOrder.observe(this, { result ->
      if (result is Result.Success) {
        // Picks the SDK by the channel stored when the order was requested, not by anything in the
        // response.
        when (selectedPayWay) {
          wechatPayWay -> {
            ShareHelper.payWx(result.data.url) { errCode, errMsg ->
              if (errCode != null) {
                loadCourseDetail()
                showToastFromActivity(errMsg)
              } else {
                showToastFromActivity(errMsg)
              }
              loadingDialog.dismiss()
            }
          }
          alipayPayWay -> {
            ShareHelper.aliPay(this, result.data.url) { errCode, errMsg ->
              if (errCode != null) {
                loadCourseDetail()
                showToastFromActivity(errMsg)
              } else {
                showToastFromActivity(errMsg)
              }
              loadingDialog.dismiss()
            }
          }
        }
      } else if (result is Result.Error) {
        showToastFromActivity(result.exception.message)
        // This error code opens the sign-in page
        if (result.code == Result.RESULT_LOGIN_TIMEOUT_CODE) {
          // The sign-in page slides up from the bottom and leaves by sliding back down.
          ARouter.getInstance().build("/pop/signIn").apply {
            withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
          }.navigation(this@ZeroBasedActivity, DefaultNavigationCallback())
        }
      }
    })

  }

}
