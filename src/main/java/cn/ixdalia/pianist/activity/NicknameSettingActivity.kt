/*
 * Shows the user's nickname, a tip about when it was last changed, and two rows of nickname color
 * swatches whose use depends on vipLevel. setupViews requests nickname info and the skin list. The
 * observers in setupData fill in the text and rebuild both swatch rows. Picking a swatch calls
 * saveColor, and a successful save reloads the skin list, which redraws the rows with the new
 * selection. The edit icon opens the edit screen for a result, handled in onActivityResult.
 * vipLevel is set by the skin result and lastModifyTime by the nickname result; both are read
 * later by the click handlers.
 */
package cn.ixdalia.pianist.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityNicknameSettingBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import dialog.LoadingDialog
import app.dialog.ModifyAvatarTipDialog
import app.dialog.VipPrivilegeDialog
import org.greenrobot.eventbus.EventBus
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.alibaba.android.arouter.launcher.ARouter
import app.util.dpToPx
import app.util.formatDate
import app.util.showToastFromActivity

/**
 * 昵称设置界面
 */
@Route(path = "/pop/NicknameSettingActivity", extras = RouterConfig.LIMIT)
class NicknameSettingActivity :
    BaseVMActivity2_0<UserViewModel, ActivityNicknameSettingBinding>() {

    /**
     * Injected by the router from the extra "nickname". It is passed on to the edit screen and
     * replaced by the edited name in onActivityResult.
     */
    @Autowired(name = "nickname")
    @JvmField
    var nickname: String = ""

    /**
     * Stays -1 until the first skin result arrives, so earlier edit clicks take the non-VIP
     * branch. Only 2 draws both rows without lock masks; the color callbacks instead check > 0 for
     * the frame row and > 1 for the palette row.
     */
    private var vipLevel = -1

    /**
     * Seconds since the epoch, since it is compared with currentTimeMillis / 1000. It stays 0
     * until nickname info reports a positive timestamp.
     */
    private var lastModifyTime = 0L

    /**
     * Request code for the edit screen; onActivityResult acts only on results carrying this code.
     */
    private val editRequestCode = 291

    /**
     * Index 0 is always selectable; index 1 gets a lock mask unless vipLevel is 2.
     */
    private val frameColors = arrayOf("#C0C0C0", "#3A86FF")

    /**
     * Laid out in order, with the first swatch rounded on its left end and the last on its right
     * end.
     */
    private val paletteColors = arrayOf(
        "#855EDF",
        "#6A00F4",
        "#D21B5F",
        "#E9687A",
        "#B55008",
        "#CA8404",
        "#64951C",
        "#1A8A6D"
    )

    /**
     * Semi-transparent black laid over locked swatches.
     */
    private val lockMaskColor = Color.parseColor("#99000000")

    /**
     * Created on first use and reused; shown by saveColor and dismissed by the
     * selectNicknameColorResult observer.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    private val vipDialog by lazy {
        VipPrivilegeDialog(this)
    }

    /**
     * Shown to VIP users who tap edit while still inside the 30-day window.
     */
    private val oopsDialog by lazy {
        ModifyAvatarTipDialog(this)
    }

    /**
     * Rebuilds the two-swatch row in bothColorBar and marks the swatch equal to color with the
     * selected icon.
     */
    private fun buildFrameColorRow(color: String?, onSelectedColorCallback: (color: String) -> Unit) {

        // Weight 1 with width 0 makes both swatches share the row width equally; the second adds a
        // 16dp start gap.
        val itemParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                weight = 1f
                height = 50.dpToPx().toInt()
                width = 0
            }

        val layoutParams1 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                weight = 1f
                height = 50.dpToPx().toInt()
                width = 0
                marginStart = 16.dpToPx().toInt()
            }

        // Centers a child in its RelativeLayout; used for both the selected icon and the lock
        // icon.
        val iconParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }

        val lockLayoutParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

        // 清空旧数据，防止重复
        binding.bothColorBar.removeAllViews()

        val childIcon = ImageView(this@NicknameSettingActivity).apply {
            setImageResource(R.drawable.icon_selected_bg)
            layoutParams = iconParam
        }

        val color0Bg = RelativeLayout(this@NicknameSettingActivity).apply {
            background = createRoundedBackground(
                floatArrayOf(
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx()
                ),
                color = Color.parseColor(frameColors[0])
            )
            setOnClickListener {
                onSelectedColorCallback(frameColors[0])
            }
            layoutParams = itemParams
        }

        val color1Bg = RelativeLayout(this@NicknameSettingActivity).apply {
            background = createRoundedBackground(
                floatArrayOf(
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx()
                ),
                color = Color.parseColor(frameColors[1])
            )
            layoutParams = layoutParams1
        }
        // With vipLevel 1, the mask is still added, but its click handler runs the callback, and
        // setupData's frame callback saves for any vipLevel > 0.
        if (vipLevel != 2) {
            val maskView = View(this@NicknameSettingActivity).apply {
                background = createRoundedBackground(
                    floatArrayOf(
                        0.dpToPx(),
                        0.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        0.dpToPx(),
                        0.dpToPx()
                    ),
                    color = lockMaskColor
                )
                layoutParams = lockLayoutParam
            }

            val childLockBg = ImageView(this@NicknameSettingActivity).apply {
                setImageResource(R.drawable.icon_mine_lock)
                layoutParams = iconParam
            }

            maskView.setOnClickListener {
                onSelectedColorCallback(frameColors[1])
            }

            color1Bg.addView(maskView)
            color1Bg.addView(childLockBg)

        } else {
            color1Bg.setOnClickListener {
                onSelectedColorCallback(frameColors[1])
            }
        }

        // An empty or null color counts as the first frame color. A color that matches neither
        // swatch gets no icon here.
        if (TextUtils.isEmpty(color) || color == frameColors[0]) {
            color0Bg.addView(childIcon)
        } else if (color == frameColors[1]) {
            color1Bg.addView(childIcon)
        }
        binding.bothColorBar.addView(color0Bg)
        binding.bothColorBar.addView(color1Bg)
    }

    /**
     * Rebuilds the eight palette swatches inside multipleColorBarLl and, unless vipLevel is 2,
     * covers the whole row with one mask and lock icon.
     */
    private fun buildPaletteColorRow(
        color: String?,
        onSelectedColorCallback: (color: String) -> Unit
    ) {
        val itemParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            .apply {
                weight = 1f
                width = 0
            }

        val iconParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }

        val lockLayoutParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

        // cornerRadii holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // this array rounds only the left end.
        val color0Array = floatArrayOf(
            16.dpToPx(),
            16.dpToPx(),
            0.dpToPx(),
            0.dpToPx(),
            0.dpToPx(),
            0.dpToPx(),
            16.dpToPx(),
            16.dpToPx()
        )

        val color1Array = floatArrayOf(
            0.dpToPx(),
            0.dpToPx(),
            0.dpToPx(),
            0.dpToPx(),
            0.dpToPx(),
            0.dpToPx(),
            0.dpToPx(),
            0.dpToPx()
        )

        val color2Array = floatArrayOf(
            0.dpToPx(),
            0.dpToPx(),
            16.dpToPx(),
            16.dpToPx(),
            16.dpToPx(),
            16.dpToPx(),
            0.dpToPx(),
            0.dpToPx()
        )
        val childIcon = ImageView(this@NicknameSettingActivity).apply {
            setImageResource(R.drawable.icon_selected_bg)
            layoutParams = iconParam
        }

        // 清空旧数据，防止重复
        binding.multipleColorBarLl.removeAllViews()
        // Keeps the child at index 0 and removes everything after it.
        binding.multipleColorBar.removeViews(1, binding.multipleColorBar.childCount - 1)

        // Index 0 gets the left-rounded shape, indexes 1 to 6 are square, and index 7 gets the
        // right-rounded shape. For example, with color "#CA8404", index 5 is the swatch that
        // receives the icon.
        paletteColors.forEachIndexed { index, paletteColor ->
            if (index == 0) {
                RelativeLayout(this@NicknameSettingActivity).apply {
                    background = createRoundedBackground(
                        color0Array,
                        color = Color.parseColor(paletteColor)
                    )
                    setOnClickListener {
                        onSelectedColorCallback(paletteColor)
                    }
                    layoutParams = itemParams
                }.also { color0Bg ->
                    if (color == paletteColor) {
                        color0Bg.addView(childIcon)
                    }
                    binding.multipleColorBarLl.addView(color0Bg)
                }
            } else if (index < paletteColors.size - 1) {
                RelativeLayout(this@NicknameSettingActivity).apply {
                    background = createRoundedBackground(
                        color1Array,
                        color = Color.parseColor(paletteColor)
                    )
                    setOnClickListener {
                        onSelectedColorCallback(paletteColor)
                    }
                    layoutParams = itemParams
                }.also { color1Bg ->
                    if (color == paletteColor) {
                        color1Bg.addView(childIcon)
                    }
                    binding.multipleColorBarLl.addView(color1Bg)
                }
            } else {
                RelativeLayout(this@NicknameSettingActivity).apply {
                    background = createRoundedBackground(
                        color2Array,
                        color = Color.parseColor(paletteColor)
                    )
                    setOnClickListener {
                        onSelectedColorCallback(paletteColor)
                    }
                    layoutParams = itemParams
                }.also { color2Bg ->
                    if (color == paletteColor) {
                        color2Bg.addView(childIcon)
                    }
                    binding.multipleColorBarLl.addView(color2Bg)
                }
            }
        }
        if (vipLevel != 2) {
            val maskView = View(this@NicknameSettingActivity).apply {
                background = createRoundedBackground(
                    floatArrayOf(
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx()
                    ),
                    color = lockMaskColor
                )
                layoutParams = lockLayoutParam
            }

            val childLockBg = ImageView(this@NicknameSettingActivity).apply {
                setImageResource(R.drawable.icon_mine_lock)
                layoutParams = iconParam
            }
            // The mask and lock are added to the outer container, not to multipleColorBarLl; the
            // removeViews above clears the previous ones.
            binding.multipleColorBar.addView(maskView)
            binding.multipleColorBar.addView(childLockBg)

        }
    }

    // 辅助方法：创建带有独立圆角的背景
    private fun createRoundedBackground(radius: FloatArray, @ColorInt color: Int): GradientDrawable {
        // cornerRadii must hold eight values, one x,y radius pair per corner.
        return GradientDrawable().apply {
            cornerRadii = radius
            setColor(color)
        }
    }

    override fun createBinding(): ActivityNicknameSettingBinding =
        ActivityNicknameSettingBinding.inflate(layoutInflater)

    /**
     * The ViewModel is obtained through Koin.
     */
    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }

    override fun getLayoutId() = R.layout.activity_nickname_setting


    /**
     * The loading dialog stays up until the selectNicknameColorResult observer dismisses it, after
     * either success or error.
     */
    private fun saveColor(color: String) {
        showLoading()
        viewModel.selectNicknameColor(color)
    }


    private fun bindClickListeners() {
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.editIv.setOnClickListener {
            if (vipLevel > 0) {
                // 2592000 seconds is 30 days. For example, with lastModifyTime 1000000 and now
                // 2000000, the result is 1592000 > 0, so the dialog shows. When lastModifyTime is
                // 0, any current time later than 30 days after the epoch makes this negative and
                // the editor opens.
                if (lastModifyTime + 2592000L - System.currentTimeMillis() / 1000L > 0) {
                    oopsDialog.show()
                    oopsDialog.setIconResource(R.drawable.icon_oops)
                    oopsDialog.setTitle(this@NicknameSettingActivity.getString(R.string.thirtydays_once))
                    oopsDialog.setMessage(this@NicknameSettingActivity.getString(R.string.last_modify_time) + " " + lastModifyTime.formatDate())
                } else {
                    val bundle = Bundle()
                    bundle.putString("nickname", nickname)
                    ARouter.getInstance()
                        .build("/pop/EditUserInfo")
                        .with(bundle)
                        .navigation(this@NicknameSettingActivity, editRequestCode, DefaultNavigationCallback())
                }

            } else {
                // Non-VIP users inside the window see the VIP dialog instead; outside it they
                // reach the same editor as VIP users.
                if (lastModifyTime + 2592000L - System.currentTimeMillis() / 1000L > 0) {
                    vipDialog.show()
                    vipDialog.setImageRes(R.drawable.icon_vip_big)
                    vipDialog.setMessage(this@NicknameSettingActivity.getString(R.string.upmid_vip))
                } else {
                    val bundle = Bundle()
                    bundle.putString("nickname", nickname)
                    ARouter.getInstance()
                        .build("/pop/EditUserInfo")
                        .with(bundle)
                        .navigation(this@NicknameSettingActivity, editRequestCode, DefaultNavigationCallback())
                }


            }

        }
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    /**
     * Shared by both swatch callbacks when the vipLevel check fails.
     */
    private fun showVipDialog() {
        vipDialog.show()
        vipDialog.setImageRes(R.drawable.icon_vip_big)
        vipDialog.setMessage(this@NicknameSettingActivity.getString(R.string.upmid_vip))
    }

    override fun setupListeners() {
        bindClickListeners()
    }

    /**
     * Both requests run in parallel; their results arrive through the observers registered in
     * setupData.
     */
    override fun setupViews() {
        viewModel.nicknameInfo()
        viewModel.getSkinList(false, 30)
    }

    override fun setupData() {
        viewModel.nicknameInfoResult.observe(this, { result ->
            when (result) {
                is Result.Success -> {
                    binding.nicknameTv.text = result.data.nickname
                    // The tip text has four forms: VIP or not, with or without a previous change.
                    // lastModifyTime is updated only when the reported timestamp is positive, so a
                    // zero keeps the prior value.
                    if (result.data.vipLevel > 0) {
                        if (result.data.last_modify_nickname_at > 0L) {
                            lastModifyTime = result.data.last_modify_nickname_at
                            binding.nickModifyTipTv.text =
                                getString(R.string.thirtydays_changetime) + result.data.last_modify_nickname_at.formatDate()
                        } else {
                            binding.nickModifyTipTv.setText(R.string.thirtydays_once)
                        }
                    } else if (result.data.last_modify_nickname_at > 0L) {
                        lastModifyTime = result.data.last_modify_nickname_at
                        binding.nickModifyTipTv.text = String.format(
                            getString(R.string.novip_changeonce_time),
                            result.data.last_modify_nickname_at.formatDate()
                        )
                    } else {
                        binding.nickModifyTipTv.setText(R.string.novip_changeonce)
                    }
                }
                is Result.Error -> {
                    this@NicknameSettingActivity.showToastFromActivity(result.exception.message)
                }
            }
        })
        viewModel.skinResult.observe(this, { result ->
            when (result) {
                is Result.Success -> {
                    // vipLevel is set before the rows are built, so the masks and the callbacks'
                    // checks use this result's level.
                    vipLevel = result.data.vipLevel
                    // A non-empty nicknameColor must be a string that Color.parseColor accepts. An
                    // empty one leaves the current text color unchanged.
                    if (!TextUtils.isEmpty(result.data.nicknameColor)) {
                        binding.nicknameTv.setTextColor(Color.parseColor(result.data.nicknameColor))
                    }
                    buildFrameColorRow(result.data.nicknameColor) { newColor ->
                        if (vipLevel > 0) {
                            saveColor(newColor)
                        } else {
                            showVipDialog()
                        }
                    }
                    buildPaletteColorRow(result.data.nicknameColor) { newColor ->
                        if (vipLevel > 1) {
                            saveColor(newColor)
                        } else {
                            showVipDialog()
                        }
                    }
                }
                is Result.Error -> {
                    this@NicknameSettingActivity.showToastFromActivity(result.exception.message)
                }
            }
        })
        viewModel.selectNicknameColorResult.observe(this, { result ->
            when (result) {
                is Result.Success -> {
                    // Other screens are notified through EventBus, and the skin list is reloaded
                    // so both rows and the text color reflect the saved color.
                    EventBus.getDefault().post(UserEvent(UserEvent.LOGIN_REFRESH, ""))
                    viewModel.getSkinList(false, 30)
                }
                is Result.Error -> {
                    this@NicknameSettingActivity.showToastFromActivity(result.exception.message)
                }
            }
            // Runs after both success and error, closing the dialog opened by saveColor.
            loadingDialog.dismiss()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the edit screen is handled. A null or empty name is
        // ignored, and a valid one is shown at once and then reloaded through nicknameInfo to
        // refresh the tip and lastModifyTime.
        if (Activity.RESULT_OK == resultCode && editRequestCode == requestCode) {
            val newName = data?.getStringExtra("nickname")
            if (!TextUtils.isEmpty(newName)) {
                binding.nicknameTv.text = newName
                nickname = newName ?: ""
                viewModel.nicknameInfo()
            }
        }
    }

}
