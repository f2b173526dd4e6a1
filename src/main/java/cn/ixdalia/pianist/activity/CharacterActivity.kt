/*
 * Shows a settings screen for background skins, nickname colour, background blur, an uploaded
 * background image and the app logo, with each option gated by a VIP level read from the skin list
 * response. setupViews requests the skin list and user info, and the LiveData observers registered
 * in setupData send each response to a handler. Every handler for a change request (skin select,
 * blur, upload, nickname colour) dismisses the loading dialog and, on success, requests the skin
 * list again, so handleSkinResult redraws the whole screen from fresh data. handleSkinResult is
 * the only place where vipLevel, the uploaded-skin fields and both colour rows are set. A custom
 * background goes from the gallery pick to uCrop to the upload, all through onActivityResult, and
 * the logo choice is only written to preferences here.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.SkinListAdapter
import cn.ixdalia.pianist.databinding.ActivityCharacterBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SkinBean
import cn.ixdalia.pianist.pojo.SkinItem
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.widget.GridSpacingItemDecoration
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.yalantis.ucrop.UCrop
import dialog.LoadingDialog
import app.dialog.UploadSkinDialog
import app.dialog.VipPrivilegeDialog
import app.util.dpToPx
import app.util.loadUrlWithTransformation
import app.util.runSafely
import app.util.showToastFromActivity
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback
import app.log.PermissionHelper
import app.log.PreferenceStore
import java.io.File

/**
 * Registered with ARouter under "/pop/Character". The vipLevel thresholds are: above 0 for base
 * nickname colours, above 1 for palette colours, and exactly 2 for the second base colour, all
 * list skins, the blur switch and image upload.
 */
@Route(path = "/pop/Character")
class CharacterActivity : BaseVMActivity2_0<UserViewModel, ActivityCharacterBinding>() {
    private var disposable: Disposable? = null

    /**
     * These three fields are copied from the latest skin list response. updateUploadUi uses them
     * to show the uploaded image and its checked mark, and onUploadClick sends userUploadSkinId to
     * selectSkin.
     */
    private var userUploadSkinId: String? = null
    private var uploadSkinUri: String? = null
    private var uploadSkinSelected = false
    /**
     * Stays -1 until the first successful skin list arrives, so every VIP gate (> 0, > 1, == 2)
     * stays closed before then.
     */
    private var vipLevel = -1
    /**
     * Empty until userInfo delivers a user; onBlurChanged passes it to playBackgroundBlur.
     */
    private var userId = ""
    /**
     * One adapter serves the activity's whole life: handleSkinResult clears and refills it on each
     * list response, and setupViews attaches it again on reload.
     */
    private val skinAdapter = SkinListAdapter()

    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    /**
     * Index 0 is the first base colour and also the fallback when the saved nickname colour is
     * empty; index 1 is the second base colour. Both are compared with bean.nicknameColor as
     * exact, case-sensitive strings.
     */
    private val defaultColors = arrayOf("#C0C0C0", "#3A86FF")

    /**
     * These eight swatches are drawn as one bar. All entries differ from each other and from
     * defaultColors, so at most one swatch can carry the selected marker.
     */
    private val colorPalette = arrayOf(
        "#855EDF", "#6A00F4", "#D21B5F", "#E9687A", "#B55008", "#CA8404", "#64951C", "#1A8A6D"
    )

    /**
     * Translucent fill for the mask views laid over locked colour options.
     */
    private val maskColor = Color.parseColor("#99000000")

    /**
     * The crop output always goes to this fixed name in cacheDir, so each crop overwrites the one
     * before.
     */
    private val cropImageName = "popCropImage.jpg"
    /**
     * Matched in onActivityResult to tell the gallery result apart from uCrop's
     * UCrop.REQUEST_CROP.
     */
    private val pickImageRequestCode = 0x1001

    /**
     * Built on first need by showVipDialog and reused afterwards.
     */
    private var vipDialog: VipPrivilegeDialog? = null
    /**
     * Set in setupListeners. Every use sits inside a click or result callback, and none of those
     * may run before setupListeners has assigned it.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var mAlertUploadSkinDialog: UploadSkinDialog

    override fun getLayoutId(): Int {
        return R.layout.activity_character
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel()
    }

    /**
     * Observers are bound to this activity's lifecycle. Mind the pairing: the blur result goes to
     * handleSkinDeleteResult and the nickname colour result goes to handleSkinRefreshResult.
     */
    override fun setupData() {
        viewModel.userInfo.observe(this) {
            onUserChanged(it)
        }
        viewModel.skinResult.observe(this) {
            handleSkinResult(it)
        }
        viewModel.selectSkinResult.observe(this) {
            handleSkinUpdateResult(it)
        }
        viewModel.playBackgroundBlurResult.observe(this) {
            handleSkinDeleteResult(it)
        }
        viewModel.uploadPlayBackgroundResult.observe(this) {
            handleSkinSaveResult(it)
        }
        viewModel.selectNicknameColorResult.observe(this) { handleSkinRefreshResult(it) }
    }

    /**
     * onReloadClick also runs this method again, so each step must tolerate repetition. The
     * adapter, click listener and layout manager are simply replaced, and the decoration check
     * keeps the spacing from stacking.
     */
    override fun setupViews() {
        binding.titleTv.text = title
        binding.bgRv.adapter = skinAdapter
        // Tapping the skin that is already selected does nothing. An unlocked skin goes to
        // selectSkin with the loading dialog shown until handleSkinUpdateResult dismisses it; a
        // locked skin opens the VIP dialog instead.
        skinAdapter.setItemClickListener { position, data ->
            val isSelected = (skinAdapter.items[position] as SkinItem).selected
            if (isSelected) {
                return@setItemClickListener
            }
            if (!data.isLock) {
                viewModel.selectSkin(data.id)
                showLoadingDialog()
            } else {
                showVipDialog()
            }
        }
        val spanCount = 2
        binding.bgRv.layoutManager = ScrollGridLayoutManager(this, spanCount)
        // Without this check, each reload would add another spacing decoration and widen the gaps.
        if (binding.bgRv.itemDecorationCount == 0) {
            binding.bgRv.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    16.dpToPx().toInt(),
                    false
                )
            )
        }
        // Its response reaches handleSkinResult, which builds the rest of the screen.
        viewModel.getSkinList(false, 30)
        viewModel.getUserInfo()

        // Gives the nickname a dark fill with 16dp rounding on all four corners; it is rebuilt
        // each time setupViews runs.
        binding.nickNameTv.background = createRoundedDrawable(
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
            Color.parseColor("#FF2C2F38")
        )
    }

    /**
     * The screen starts in the loading state: the empty view is visible and the content scroll
     * view hidden until handleSkinResult succeeds.
     */
    override fun setupListeners() {
        mLoadingDialog = LoadingDialog(this)
        mAlertUploadSkinDialog = UploadSkinDialog(this)
        binding.emptyView.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.emptyView.showLoading()

        binding.emptyView.setOnErrorReloadClick {
            onReloadClick()
        }
        binding.blurLl.background = createRoundedDrawable(floatArrayOf(
            16.dpToPx(),
            16.dpToPx(),
            16.dpToPx(),
            16.dpToPx(),
            16.dpToPx(),
            16.dpToPx(), 16.dpToPx(), 16.dpToPx()), Color.parseColor("#802C2F38"))
        binding.backIv.setOnClickListener {
            onBackClick(it)
        }
        binding.warningIv.setOnClickListener {
            onUploadDialogClick(it)
        }

        // 绑定LOGO切换监听器
        val logo = PreferenceStore.getInstance().get("current_logo", "normal")

        // Any stored value other than "colorful" or "gemini", including the "normal" default,
        // checks the normal option. The "change_logo" value written by the click handlers is not
        // read here.
        when (logo) {
            "colorful" -> binding.rbColorful.isChecked = true
            "gemini" -> binding.rbGemini.isChecked = true
            else -> binding.rbNormal.isChecked = true
        }

        binding.layoutAppNormal.setOnClickListener {
            onSelectNormalLogo(it)

        }

        binding.layoutAppColorful.setOnClickListener {
            onSelectColorfulLogo(it)

        }

        binding.layoutAppGemini.setOnClickListener {
            onSelectGeminiLogo(it) }
    }

    /**
     * Rebuilds the screen from one skin list response. The order matters: vipLevel and the upload
     * fields are stored first because updateUploadUi, both colour builders and the lock pass all
     * read them.
     */
    private fun handleSkinResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                val bean = result.data as SkinBean
                vipLevel = bean.vipLevel
                // An empty colour leaves the text colour unchanged, and buildBaseColorOptions then
                // marks the first base colour as selected.
                if (!TextUtils.isEmpty(bean.nicknameColor)) {
                    binding.nickNameTv.setTextColor(Color.parseColor(bean.nicknameColor))
                }
                userUploadSkinId = bean.userUploadSkinId
                uploadSkinUri = bean.userUploadSkinUri
                uploadSkinSelected = bean.userUploadSkinSelected
                // The listener is detached before isChecked is set, so that loading a response
                // does not fire onBlurChanged. That call would send a blur request whose success
                // refetches the list, repeating the cycle. The listener is attached again right
                // after.
                binding.blurSw.setOnCheckedChangeListener(null)
                binding.blurSw.isChecked = bean.skinBlur == 1
                binding.blurSw.setOnCheckedChangeListener { _, isChecked ->
                    onBlurChanged(isChecked)
                }
                updateUploadUi()
                // Both callbacks check the level at tap time. Base colours need vipLevel above 0
                // and palette colours above 1; a tap that fails the check opens the VIP dialog.
                buildBaseColorOptions(bean.nicknameColor) {
                    if (vipLevel > 0) {
                        applyNicknameColor(it)
                    } else {
                        showVipDialog()
                    }
                }
                buildPaletteOptions(bean.nicknameColor) {
                    if (vipLevel > 1) {
                        applyNicknameColor(it)
                    } else {
                        showVipDialog()
                    }
                }

                // The skin tip shows for any level of 0 or below, including the -1 start value.
                if (vipLevel > 0) {
                    binding.vipSkinTipTv.visibility = View.GONE
                } else {
                    binding.vipSkinTipTv.visibility = View.VISIBLE
                }
                skinAdapter.clear()
                // At level 2 the adapter is told to hide lock marks, which matches the lock pass
                // below that unlocks every item.
                skinAdapter.setHideLocks(vipLevel == 2)
                val items = bean.items
                // If the server marks no item as selected, the first item is marked so one tile
                // always shows as current. An empty list leaves nothing to mark.
                val hasSelected = items.any { it.selected }
                if (!hasSelected) {
                    items.firstOrNull()?.selected = true
                }
                // Below VIP level 2 every skin after the first five is locked, except the default one
                items.forEachIndexed { index, item ->
                    if (vipLevel != 2) {
                        // For example, at level 1 with eight items, indexes 0 to 4 stay unlocked,
                        // and 5 to 7 are locked unless their title matches exactly.
                        item.isLock = !(index < 5 || item.title == "默认")
                    } else {
                        item.isLock = false
                    }
                }
                // These are the same item objects edited above, so the adapter shows the selected
                // and isLock flags set here.
                skinAdapter.addAll(bean.items)
                binding.emptyView.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
            }

            is Result.Error -> {
                // On error the content is hidden and the empty view switches from loading to its
                // empty state. Its reload click runs setupViews again.
                binding.emptyView.visibility = View.VISIBLE
                binding.scrollView.visibility = View.GONE
                binding.emptyView.showEmpty()
                showToastFromActivity(this, result.exception.message)
            }
        }
    }

    /**
     * Sends 1 for on and 0 for off with the current userId. The result arrives in
     * handleSkinDeleteResult.
     */
    private fun onBlurChanged(isChecked: Boolean) {
        viewModel.playBackgroundBlur(userId, if (isChecked) 1 else 0)
    }

    /**
     * Handles the result of selectSkin, started from a list tap or from onUploadClick. Success
     * refetches the list so the new selection is redrawn, and the loading dialog is dismissed in
     * either case.
     */
    private fun handleSkinUpdateResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                viewModel.getSkinList(false, 30)
            }

            is Result.Error -> {
                showToastFromActivity(this, result.exception.message)
            }
        }
        mLoadingDialog.dismiss()
    }

    /**
     * Handles playBackgroundBlurResult. onBlurChanged never shows the loading dialog, but
     * Dialog.dismiss does nothing when the dialog is not showing.
     */
    private fun handleSkinDeleteResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                viewModel.getSkinList(false, 30)
            }

            is Result.Error -> {
                showToastFromActivity(this, result.exception.message)
            }
        }
        mLoadingDialog.dismiss()
    }

    /**
     * Handles the upload result. Unlike the other handlers, it calls getSkinList with true, and
     * the upload path never showed the loading dialog either.
     */
    private fun handleSkinSaveResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                viewModel.getSkinList(true, 30)
            }

            is Result.Error -> {
                showToastFromActivity(this, result.exception.message)
            }
        }
        mLoadingDialog.dismiss()
    }

    /**
     * Handles the nickname colour result started by applyNicknameColor, which showed the loading
     * dialog dismissed here.
     */
    private fun handleSkinRefreshResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                viewModel.getSkinList(false, 30)
            }

            is Result.Error -> {
                showToastFromActivity(this, result.exception.message)
            }
        }
        mLoadingDialog.dismiss()
    }

    /**
     * A null user is ignored, which leaves the previous nickname and userId in place.
     */
    private fun onUserChanged(user: UserBean?) {
        user?.let {
            binding.nickNameTv.text = it.nickname
            userId = it.id
        }
    }

    /**
     * Repeated taps during a pending request reuse the one visible dialog. A finishing activity
     * gets no new dialog.
     */
    private fun showLoadingDialog() {
        if (!mLoadingDialog.isShowing && !isFinishing) {
            mLoadingDialog.show()
        }
    }

    /**
     * The dialog is built once and reused, and its message is set after show() on every call.
     */
    private fun showVipDialog() {
        if (vipDialog == null) {
            vipDialog = VipPrivilegeDialog(this)
        }
        if (vipDialog != null && !isFinishing) {
            vipDialog?.show()
            vipDialog?.setMessage(this.getString(R.string.tenmonth_tip))
        }
    }

    private fun showUploadSkinDialog() {
        if (!mAlertUploadSkinDialog.isShowing && !isFinishing) {
            mAlertUploadSkinDialog.show()
        }
    }

    override fun createBinding(): ActivityCharacterBinding {
        return ActivityCharacterBinding.inflate(layoutInflater)
    }

    /**
     * Runs on every skin list response, so its click listeners are replaced each time rather than
     * added. Everything depends on vipLevel == 2: only then is the blur switch enabled, the dashed
     * upload box and its image shown, and the skin lock icon hidden.
     */
    private fun updateUploadUi() {
        binding.blurSw.isEnabled = vipLevel == 2
        if (vipLevel == 2) {
            binding.uploadTv.text = getString(R.string.upload_image)
            binding.warningIv.visibility = View.VISIBLE
            binding.vipTipTv.visibility = View.GONE
        } else {
            binding.uploadTv.text = getString(R.string.check_svip)
            binding.warningIv.visibility = View.GONE
            binding.vipTipTv.visibility = View.VISIBLE
        }

        if (vipLevel == 2) {
            binding.blurRl.setBackgroundResource(R.drawable.rect_dash)
            binding.skinLockIv.visibility = View.GONE
            binding.bgIv.visibility = View.VISIBLE
            binding.layoutUpload.visibility = View.VISIBLE
        } else {
            binding.skinLockIv.visibility = View.VISIBLE
            binding.bgIv.visibility = View.GONE
            binding.layoutUpload.visibility = View.GONE
        }

        binding.layoutUpload.setOnClickListener {
            onVipButtonClick(it)
        }

        binding.vipTipTv.setOnClickListener {
            onVipCenterClick(it)
        }
        binding.blurRl.setOnClickListener {
            onUploadClick(it)
        }
        // Without an uploaded image, bgIv is not cleared and keeps whatever it loaded before. The
        // checked mark follows userUploadSkinSelected.
        if (!TextUtils.isEmpty(uploadSkinUri)) {
            binding.bgIv.loadUrlWithTransformation(uploadSkinUri.orEmpty())
        }
        binding.skinCheckedIv.visibility = if (uploadSkinSelected) View.VISIBLE else View.GONE
    }

    /**
     * At level 2 this starts the upload chain of pickImageFromGallery, startCrop and then
     * uploadSkinImage; at any other level it routes to the VIP center.
     */
    private fun onVipButtonClick(view: View) {
        if (vipLevel == 2) {
            pickImageFromGallery()
        } else {
            ARouter.getInstance().build("/pop/VipCenter").navigation(this, DefaultNavigationCallback())
        }
    }

    private fun onVipCenterClick(view: View) {
        ARouter.getInstance().build("/pop/VipCenter").navigation(this, DefaultNavigationCallback())
    }

    /**
     * Selects the uploaded background as the current skin. Without a userUploadSkinId nothing
     * happens, and the loading dialog is not shown either.
     */
    private fun onUploadClick(view: View) {
        if (vipLevel == 2) {
            userUploadSkinId?.let {
                showLoadingDialog()
                viewModel.selectSkin(it)
            }
        } else {
            showVipDialog()
        }
    }

    /**
     * Resets to the loading state and runs setupViews again, which re-requests both the skin list
     * and the user info.
     */
    private fun onReloadClick() {
        binding.emptyView.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    /**
     * Continues only when the permission helper reports a grant. The chooser limits picks to JPEG
     * and PNG and returns through onActivityResult with pickImageRequestCode.
     */
    private fun pickImageFromGallery() {
        PermissionHelper.requestMediaPermissions(
            this,
            resources.getString(R.string.upload_background),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, isAll: Boolean) {
                    val intent =
                        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                    startActivityForResult(
                        Intent.createChooser(intent, getString(R.string.label_select_picture)), pickImageRequestCode
                    )
                }
            })

    }

    /**
     * Fixes the crop frame at 16:9 and caps the result at 800x450, which is itself 16:9 (800/16 =
     * 50 = 450/9), so a large crop is scaled down without changing its shape. Free-style cropping
     * and the bottom controls are turned off.
     */
    private fun startCrop(uri: Uri) {
        val destinationUri = Uri.fromFile(File(cacheDir, cropImageName))
        val ratioX = 16f
        val ratioY = 9f
        val maxX = 800
        val maxY = 450
        val option = UCrop.Options()
        option.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        option.setCompressionQuality(100)
        option.setHideBottomControls(true)
        option.setFreeStyleCropEnabled(false)
        UCrop.of(uri, destinationUri).withAspectRatio(ratioX, ratioY).withMaxResultSize(maxX, maxY)
            .withOptions(option).start(this)
    }

    /**
     * Rebuilds the two base colour tiles from scratch on every call; removeAllViews runs first so
     * reloads don't stack tiles. Each tile has weight 1 and zero width, so the two split the row
     * equally, with a 16dp gap from the second tile's start margin.
     */
    private fun buildBaseColorOptions(skinNickNameColor: String?, onSelectedColorCallback: (String) -> Unit) {
        val bg1LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val bg2LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iconImgLayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val maskLayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bg1LayoutParams.weight = 1f
        bg1LayoutParams.height = 50.dpToPx().toInt()
        bg1LayoutParams.width = 0

        bg2LayoutParams.weight = 1f
        bg2LayoutParams.height = 50.dpToPx().toInt()
        bg2LayoutParams.width = 0
        bg2LayoutParams.marginStart = 16.dpToPx().toInt()

        iconImgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        iconImgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)

        binding.bothColorBar.removeAllViews()

        val bgIconImg = ImageView(this)
        bgIconImg.setImageResource(R.drawable.icon_selected_bg)
        bgIconImg.layoutParams = iconImgLayoutParams

        val bg1Layout = RelativeLayout(this)
        bg1Layout.background =
            createRoundedDrawable(
                floatArrayOf(
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx()
                ), Color.parseColor(defaultColors[0])
            )


        bg1Layout.setOnClickListener {
            onDefaultColorClick(onSelectedColorCallback, it)

        }
        bg1Layout.layoutParams = bg1LayoutParams

        val bg2Layout = RelativeLayout(this)
        bg2Layout.background =
            createRoundedDrawable(
                floatArrayOf(
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx()
                ), Color.parseColor(defaultColors[1])
            )
        bg2Layout.layoutParams = bg2LayoutParams
        // Below level 2, the second tile gets a translucent mask and a lock icon but no click
        // listener, so taps on it do nothing. At level 2 it forwards defaultColors[1] to the
        // callback, which still checks vipLevel > 0.
        if (vipLevel != 2) {
            val maskView = View(this)
            maskView.background =
                createRoundedDrawable(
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
                    maskColor
                )

            maskView.layoutParams = maskLayoutParams
            val lockImg = ImageView(this)
            lockImg.setImageResource(R.drawable.icon_mine_lock)
            lockImg.layoutParams = iconImgLayoutParams
            bg2Layout.addView(maskView)
            bg2Layout.addView(lockImg)
        } else {
            bg2Layout.setOnClickListener {
                onSecondColorClick(onSelectedColorCallback, it)
            }
        }
        // The single marker view goes to at most one tile. An empty colour or defaultColors[0]
        // marks the first tile, defaultColors[1] marks the second, and any other value (a palette
        // colour, for example) leaves both unmarked.
        if (TextUtils.isEmpty(skinNickNameColor) || skinNickNameColor == defaultColors[0]) {
            bg1Layout.addView(bgIconImg)
        } else if (skinNickNameColor == defaultColors[1]) {
            bg2Layout.addView(bgIconImg)
        }
        binding.bothColorBar.addView(bg1Layout)
        binding.bothColorBar.addView(bg2Layout)
    }

    /**
     * Ignores the clicked view and sends the fixed second base colour.
     */
    private fun onSecondColorClick(onSelectedColorCallback: (String) -> Unit, it: View) {
        onSelectedColorCallback(defaultColors[1])
    }

    private fun onDefaultColorClick(onSelectedColorCallback: (String) -> Unit, it: View) {
        onSelectedColorCallback(defaultColors[0])
    }

    /**
     * Rebuilds the palette row. The swatches go into multipleColorBarLl, while the outer
     * multipleColorBar keeps its first child and takes the lock mask and icon after it.
     */
    private fun buildPaletteOptions(skinNickNameColor: String?, onSelectedColorCallback: (String) -> Unit) {
        val bgIconLayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val iconImgLayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val coverLockImgLayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        bgIconLayoutParams.weight = 1f
        bgIconLayoutParams.width = 0

        iconImgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        iconImgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)

        val left16Right0CornerRadii =
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            )
        val allCornerRadii =
            floatArrayOf(
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx()
            )
        val left0Right16CornerRadii =
            floatArrayOf(
                0.dpToPx(),
                0.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                0.dpToPx(),
                0.dpToPx()
            )
        val bgIconImg = ImageView(this)
        bgIconImg.setImageResource(R.drawable.icon_selected_bg)
        bgIconImg.layoutParams = iconImgLayoutParams

        binding.multipleColorBarLl.removeAllViews()
        // The previous reload's mask and lock sit beside the swatch row in the outer container.
        binding.multipleColorBar.removeViews(1, binding.multipleColorBar.childCount - 1)
        // The index picks the corner shape: index 0 gets rounded left corners, the last index
        // rounded right corners, and all others square corners. With eight colours, that is one
        // left-rounded, six square and one right-rounded swatch, and each swatch forwards its own
        // colour string.
        colorPalette.forEachIndexed { index, colorItem ->
            if (index == 0) {
                val bgIconLayout = RelativeLayout(this)
                bgIconLayout.background =
                    createRoundedDrawable(left16Right0CornerRadii, Color.parseColor(colorItem))
                bgIconLayout.setOnClickListener {
                    onPaletteFirstClick(onSelectedColorCallback, colorItem, it)
                }
                bgIconLayout.layoutParams = bgIconLayoutParams
                if (skinNickNameColor == colorItem) {
                    bgIconLayout.addView(bgIconImg)
                }
                binding.multipleColorBarLl.addView(bgIconLayout)
            } else {
                if (index < colorPalette.size - 1) {
                    val bgIconLayout = RelativeLayout(this)
                    bgIconLayout.background =
                        createRoundedDrawable(allCornerRadii, Color.parseColor(colorItem))
                    bgIconLayout.setOnClickListener {
                        onPaletteMiddleClick(onSelectedColorCallback, colorItem, it)
                    }
                    bgIconLayout.layoutParams = bgIconLayoutParams
                    if (skinNickNameColor == colorItem) {
                        bgIconLayout.addView(bgIconImg)
                    }
                    binding.multipleColorBarLl.addView(bgIconLayout)
                } else {
                    val bgIconLayout = RelativeLayout(this)
                    bgIconLayout.background =
                        createRoundedDrawable(
                            left0Right16CornerRadii,
                            Color.parseColor(colorItem)
                        )
                    bgIconLayout.setOnClickListener {
                        onPaletteLastClick(onSelectedColorCallback, colorItem, it)
                    }
                    bgIconLayout.layoutParams = bgIconLayoutParams
                    if (skinNickNameColor == colorItem) {
                        bgIconLayout.addView(bgIconImg)
                    }
                    binding.multipleColorBarLl.addView(bgIconLayout)
                }
            }
        }

        // Below level 2, one fully rounded mask and a centred lock cover the whole palette. The
        // mask adds no click handling of its own: the swatch listeners stay set, and the
        // callback's vipLevel > 1 check decides what a tap does.
        if (vipLevel != 2) {
            val maskView = View(this)
            maskView.background =
                createRoundedDrawable(
                    floatArrayOf(
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),
                        16.dpToPx(),16.dpToPx(), 16.dpToPx(),
                        16.dpToPx()
                    ),
                    maskColor
                )
            maskView.layoutParams = coverLockImgLayoutParams
            val lockImg = ImageView(this)
            lockImg.setImageResource(R.drawable.icon_mine_lock)
            lockImg.layoutParams = iconImgLayoutParams
            binding.multipleColorBar.addView(maskView)
            binding.multipleColorBar.addView(lockImg)
        }
    }

    /**
     * The three palette click handlers ignore the view and the position and only forward the
     * colour.
     */
    private fun onPaletteFirstClick(onSelectedColorCallback: (String) -> Unit, colorItem: String, it: View) {
        onSelectedColorCallback(colorItem)
    }

    private fun onPaletteMiddleClick(onSelectedColorCallback: (String) -> Unit, colorItem: String, it: View) {
        onSelectedColorCallback(colorItem)
    }

    private fun onPaletteLastClick(onSelectedColorCallback: (String) -> Unit, colorItem: String, it: View) {
        onSelectedColorCallback(colorItem)
    }

    /**
     * The radii array holds eight values, one x/y pair per corner, starting top-left and going
     * clockwise. For example, [16,16,0,0,0,0,16,16] rounds only the two left corners.
     */
    private fun createRoundedDrawable(radius: FloatArray, @ColorInt fillColor: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadii = radius
        drawable.setColor(fillColor)
        return drawable
    }

    /**
     * Two results share this method. The gallery pick (pickImageRequestCode) hands its Uri to
     * startCrop, and uCrop's REQUEST_CROP hands the cropped file to uploadSkinImage. resultCode is
     * not checked; a result without data or a Uri is skipped by the null checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequestCode) {
            data?.data?.let {
                startCrop(it)
            }
        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
            runSafely {
                // UCrop.getOutput reads back the destination Uri from the result intent, which is
                // the cacheDir file set in startCrop.
                val resultUri = UCrop.getOutput(data)
                val upload = File(resultUri?.path)
                uploadSkinImage(upload)
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onUploadDialogClick(view: View) {
        showUploadSkinDialog()
    }

    /**
     * Only the pending choice in "change_logo" is written. The three checked flags are set by hand
     * so that exactly one stays on.
     */
    private fun onSelectNormalLogo(it: View) {
        binding.rbNormal.isChecked = true

        binding.rbColorful.isChecked = false

        binding.rbGemini.isChecked = false
        // The last choice is kept under "change_logo". The home's exit switches to it when it differs
        // from "current_logo" and writes "current_logo", read at the next open.
        PreferenceStore.getInstance().put("change_logo", "normal")
    }

    /**
     * Same pattern as onSelectNormalLogo, storing "colorful".
     */
    private fun onSelectColorfulLogo(it: View) {
        binding.rbColorful.isChecked = true

        binding.rbNormal.isChecked = false

        binding.rbGemini.isChecked = false

        PreferenceStore.getInstance().put("change_logo", "colorful")
    }

    /**
     * Same pattern again, storing "gemini".
     */
    private fun onSelectGeminiLogo(it: View) {
        binding.rbGemini.isChecked = true
        binding.rbNormal.isChecked = false
        binding.rbColorful.isChecked = false
        PreferenceStore.getInstance().put("change_logo", "gemini")
    }

    /**
     * A null file is skipped. Otherwise the result comes back through uploadPlayBackgroundResult
     * to handleSkinSaveResult.
     */
    private fun uploadSkinImage(file: File?) {
        file?.let {
            viewModel.uploadPlayBackground(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Shows the loading dialog before the request. handleSkinRefreshResult dismisses it and
     * refetches the list, which redraws the selected marker and the nickname text colour.
     */
    private fun applyNicknameColor(s: String) {
        showLoadingDialog()
        viewModel.selectNicknameColor(s)
    }
}
