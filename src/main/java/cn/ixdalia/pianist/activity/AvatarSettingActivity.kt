/*
 * Lets the user change their avatar either by picking a free preset from a four-column grid or by
 * picking, cropping and uploading their own image. Startup requests user info and the preset list;
 * the preset result fills the grid, sets the current and original preset ids, and records the last
 * modification time in seconds. That time gates the edit button with a 30-day window. Uploads go
 * through the view model right away, while a changed preset choice is only sent in onDestroy.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.FreeAvatarAdapter
import cn.ixdalia.pianist.databinding.ActivityAvatarSettingBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.FreeAvatarData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import com.yalantis.ucrop.UCrop
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import app.repository.UserRepository
import app.share.ShareHelper
import app.log.PermissionHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.formatDate
import app.util.loadFile
import app.util.loadUrl
import app.util.runSafely
import app.util.showToastFromActivity
import dialog.LoadingDialog
import app.dialog.ModifyAvatarTipDialog
import app.dialog.VipPrivilegeDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/**
 * Route extras and the autowired fields below are filled by the router when the activity is opened
 * by this path; if an argument is missing, the field keeps its default (empty string or 0).
 */
@Route(extras = RouterConfig.LIMIT, path = "/pop/AvatarSettingActivity")
class AvatarSettingActivity :
    BaseVMActivity2_0<UserViewModel, ActivityAvatarSettingBinding>() {
    @Autowired(name = "nickname")
    @JvmField
    var nickname: String = ""

    @Autowired(name = "avatar")
    @JvmField
    var avatar: String = ""

    /**
     * Any value above 0 takes the VIP branches in the edit click and the tip text; 0 or below
     * takes the non-VIP branches.
     */
    @Autowired(name = "vipLevel")
    @JvmField
    var vipLevel = 0

    /**
     * Id of the preset now checked in the grid; null after the user unchecks it, so onDestroy then
     * sends nothing.
     */
    private var selectedAvatarId: String? = ""
    /**
     * Preset id reported by the server; onDestroy compares it with selectedAvatarId to decide
     * whether a change must be saved.
     */
    private var originalAvatarId: String? = null
    private val cropImageName = "popCropImage.jpg"
    private var avatarFile: File? = null
    private val requestCodePick = 0x1001
    private val avatarAdapter = FreeAvatarAdapter()
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Seconds since the epoch, not milliseconds, since the edit check compares it with
     * currentTimeMillis / 1000; 0 means no earlier change is known.
     */
    private var lastModifyTime: Long = 0
    private val modifyLimitDialog by lazy { ModifyAvatarTipDialog(this) }
    private val vipDialog by lazy { VipPrivilegeDialog(this) }
    private var user: UserBean? = null

    override fun createViewModel(): UserViewModel = getViewModel<UserViewModel>()

    override fun createBinding(): ActivityAvatarSettingBinding =
        ActivityAvatarSettingBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int {
        return R.layout.activity_avatar_setting
    }

    override fun setupViews() {
        viewModel.getUserInfo()
        viewModel.defaultAvatars()
    }

    override fun setupListeners() {
        // Shows the avatar passed in by the router until the user selects a preset or finishes an
        // upload.
        binding.avatarIv.loadUrl(avatar, R.drawable.icon_avatar_default)
        binding.avatarRv.adapter = avatarAdapter
        binding.avatarRv.layoutManager = GridLayoutManager(this, 4)
        bindClickListeners()
    }

    private fun startCrop(uri: Uri) {
        // Every crop writes to the same cache file, so each new crop overwrites the previous one.
        val destination = Uri.fromFile(File(cacheDir, cropImageName))
        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(90)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(false)
        }

        // Forces a square crop scaled to at most 200×200 and saved as JPEG at quality 90 before it
        // is uploaded.
        UCrop.of(uri, destination)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(200, 200)
            .withOptions(options)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == requestCodePick) {
            // A picked image is not uploaded directly; it is first routed through the cropper,
            // whose result comes back on the other branch.
            intent?.data?.let { startCrop(it) }
        } else if (requestCode == 69) {
            // 69 is UCrop's crop request code
            intent?.let {
                runSafely {
                    uploadAvatar(File(UCrop.getOutput(it)?.path))
                }
            }
        } else {
            // All other request codes are handed to the share helper.
            ShareHelper.onActivityResult(this, requestCode, resultCode, intent)
        }
    }

    private fun bindClickListeners() {
        binding.backIv.setOnClickListener {
            finish()
        }

        binding.editIv.setOnClickListener {
            if (vipLevel > 0)
                // 30 * 24 * 3600 = 2,592,000 seconds. For example, lastModifyTime 1,000,000 and
                // now 2,000,000 gives 1,592,000 > 0, so the change is blocked. With lastModifyTime
                // 0 the result is negative and the picker opens. VIP users see the 30-day limit
                // dialog here, and non-VIP users see the VIP dialog instead.
                if (lastModifyTime + (30 * 24 * 3600) - System.currentTimeMillis() / 1000 > 0) {
                    modifyLimitDialog.show()
                    modifyLimitDialog.setIconResource(R.drawable.icon_oops)
                    modifyLimitDialog.setTitle(getString(R.string.thirtydays_once))
                    modifyLimitDialog.setMessage("${getString(R.string.last_modify_time)} ${lastModifyTime.formatDate()}")
                } else {
                    openImagePicker()
                }
            else
                if (lastModifyTime + (30 * 24 * 3600) - System.currentTimeMillis() / 1000 > 0) {
                    vipDialog.show()
                    vipDialog.setImageRes(R.drawable.icon_vip_big)
                    vipDialog.setMessage(getString(R.string.upmid_vip))
                } else {
                    openImagePicker()
                }
        }

        avatarAdapter.setItemClickListener { view, data ->
            val isSame = selectedAvatarId == data.id
            // Tapping the checked preset again unchecks it and restores the avatar passed in by
            // the router.
            if (isSame) {
                data.checked = false
                avatarAdapter.notifyItemChanged(view)
                binding.avatarIv.loadUrl(avatar, R.drawable.icon_avatar_default)
                selectedAvatarId = null
            } else {
                // Clears the old check using the index stored in setupData, so the grid only works
                // while each item's index matches its adapter position.
                avatarAdapter.items.firstOrNull { it.checked }?.also {
                    it.checked = false
                    avatarAdapter.notifyItemChanged(it.index)
                }

                avatarAdapter.items.firstOrNull { data.id == it.id }?.also {
                    it.checked = true
                    selectedAvatarId = it.id
                    binding.avatarIv.loadUrl(it.cover, R.drawable.icon_avatar_default)
                    avatarAdapter.notifyItemChanged(view)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        viewModel.userInfo.observe(this) {
            it?.let { user = it }
        }
        // After a successful upload the preset list is fetched again, which refreshes
        // lastModifyTime and the tip text and resets both preset ids to the server's avatar_id.
        viewModel.updateProfileResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is Result.Success -> {
                    viewModel.defaultAvatars()
                    binding.avatarIv.loadFile(avatarFile, R.drawable.icon_avatar_default)
                }

                is Result.Error -> {
                    showToastFromActivity(it.exception.message)
                }

                else -> {}
            }
        }

        viewModel.defaultAvatarsResult.observe(this) {
            when (it) {
                is Result.Success<*> -> {
                    // The cast assumes this result always carries FreeAvatarData; any other
                    // payload would throw here.
                    val data = it.data as FreeAvatarData
                    if (vipLevel > 0) {
                        if (data.last_modify_at > 0) {
                            binding.avatarModifyTipTv.text =
                                "${getString(R.string.thirtydays_changetime)}${
                                    data.last_modify_at.formatDate()
                                }"
                            lastModifyTime = data.last_modify_at
                        } else
                            binding.avatarModifyTipTv.setText(R.string.thirtydays_once)
                    } else {
                        if (data.last_modify_at > 0) {
                            lastModifyTime = data.last_modify_at
                            // The non-VIP tip inserts the date through a format placeholder in the
                            // string resource, while the VIP tip adds it to the end of its text.
                            binding.avatarModifyTipTv.text = String.format(
                                getString(R.string.novip_changeonce_time),
                                data.last_modify_at.formatDate()
                            )
                        } else
                            binding.avatarModifyTipTv.setText(R.string.novip_changeonce)
                    }
                    originalAvatarId = data.avatar_id
                    // The selection starts equal to the original, so onDestroy sends nothing
                    // unless the user taps a different preset.
                    selectedAvatarId = data.avatar_id
                    avatarAdapter.clear()
                    data.heads?.forEachIndexed { index, headBean ->
                        headBean.apply {
                            // Each item is checked if it matches the current avatar, and its
                            // position is stored for later notifyItemChanged calls.
                            checked = selectedAvatarId == headBean.id
                            this.index = index
                        }
                    }
                    avatarAdapter.addAll(data.heads)
                }

                is Result.Error -> {
                    showToastFromActivity(it.exception.message)
                }

                else -> {}
            }
        }
    }

    /**
     * A null file, for example when there is no crop output, does nothing and no loading dialog is
     * shown.
     */
    private fun uploadAvatar(file: File?) {
        file?.also {
            loadingDialog.show()
            // The file is kept so that the success observer can show the uploaded image locally.
            this.avatarFile = file
            viewModel.updateProfile(file, nickname)
        }
    }

    private fun openImagePicker() {
        val msg = resources.getString(R.string.upload_avatar_tips)

        PermissionHelper.requestMediaPermissions(
            this,
            msg,
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // Restricts the chooser to JPEG and PNG openable content; the result returns
                    // with requestCodePick.
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                        putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            arrayOf("image/jpeg", "image/png")
                        )
                    }

                    startActivityForResult(
                        Intent.createChooser(
                            intent,
                            getString(R.string.label_select_picture)
                        ), requestCodePick
                    )
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
        // Only a preset that is non-empty and different from the original is saved. GlobalScope
        // lets the request outlive the destroyed activity.
        if (selectedAvatarId != originalAvatarId && !TextUtils.isEmpty(selectedAvatarId))
            GlobalScope.launch {
                when (val result =
                    UserRepository.setFreeAvatar(selectedAvatarId ?: "")) {
                    is Result.Success -> {
                        // The cached user is updated only if user info had already arrived;
                        // otherwise the new avatar is not pushed to the login user.
                        user?.apply {
                            avatar = result.data.avatar
                            viewModel.setLoginUser(this)
                        }

                    }

                    else -> {}
                }
            }
    }
}
