/*
 * Shows the play-background skins from UserViewModel and lets the user select one, toggle
 * background blur, or, at vipLevel 2, pick, crop and upload an image of their own. initViews asks
 * for the skin list and user info and registers LiveData observers. A successful select, blur
 * change or upload asks for the skin list again, and the skin-list observer rebuilds the adapter
 * and calls refreshSkinUi. An upload goes pickImage, then onActivityResult with PICK_REQUEST_CODE,
 * then cropImage, then onActivityResult with UCrop.REQUEST_CROP, then uploadSkinFile, then the
 * upload observer. The observers and click handlers share vipLevel, the userUploadSkin fields and
 * pendingUploadCallback.
 */
package cn.ixdalia.pianist.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.adapter.SkinListAdapter
import cn.ixdalia.pianist.databinding.FragmentChooseSkinLayoutBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SkinBean
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.yalantis.ucrop.UCrop
import io.reactivex.rxjava3.disposables.Disposable
import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import app.log.PermissionHelper
import app.util.loadUrlWithTransformation
import app.util.runSafely
import app.util.showToastIfNotEmpty
import dialog.LoadingDialog
import app.dialog.UploadSkinDialog
import app.dialog.VipPrivilegeDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/**
 * 选择皮肤
 */
class ChooseSkinFragment : BaseVMFragment2_0<UserViewModel, FragmentChooseSkinLayoutBinding>() {

    companion object {
        fun newInstance(): ChooseSkinFragment {
            return ChooseSkinFragment()
        }

        /**
         * Separates the gallery pick result from UCrop.REQUEST_CROP in onActivityResult.
         */
        private const val PICK_REQUEST_CODE = 0x1001
        /**
         * Fixed name in the cache dir, so each crop overwrites the previous output file.
         */
        private const val CROP_FILE_NAME = "popCropImage.jpg"
    }

    /**
     * Assigned in initViews; initListeners and every click path read it, so touching it before
     * initViews runs throws UninitializedPropertyAccessException.
     */
    private lateinit var userViewModel: UserViewModel

    private var disposable: Disposable? = null

    /**
     * Stays -1 until the first skin list arrives; 2 unlocks uploading, every skin and the custom
     * background area, and any value above 0 hides vipSkinTipText.
     */
    private var vipLevel = -1

    /**
     * Receives the uploaded image URI once, after an upload succeeds and the reloaded list carries
     * a non-empty URI.
     */
    var onUriSelected: ((String) -> Unit)? = null

    override fun createViewModel(): UserViewModel = getViewModel<UserViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChooseSkinLayoutBinding {
        return FragmentChooseSkinLayoutBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        userViewModel = getViewModel<UserViewModel>()
        // The answer arrives through skinResult, which fills the list and the header.
        userViewModel.getSkinList(false, pageSize)
        userViewModel.getUserInfo()
        initListeners()
    }

    override fun initData() {
        binding.bgRecyclerView.adapter = skinAdapter
        binding.bgRecyclerView.layoutManager = ScrollGridLayoutManager(requireContext(), 2)
        setupSkinList()
    }

    override fun initListeners() {
        // userId stays "" until user info arrives, and the blur toggle sends whatever value it
        // holds at that moment.
        userViewModel.userInfo.observe(viewLifecycleOwner) { user ->
            user?.let { userId = it.id }
        }

        userViewModel.skinResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success<*>) {
                val data = result.data as SkinBean
                vipLevel = data.vipLevel
                userUploadSkinId = data.userUploadSkinId
                userUploadSkinUri = data.userUploadSkinUri
                userUploadSkinSelected = data.userUploadSkinSelected

                // The listener is removed before syncing isChecked from the server so the
                // programmatic change does not call playBackgroundBlur and start another refresh;
                // it is attached again right after.
                binding.blurSwitch.setOnCheckedChangeListener(null)
                binding.blurSwitch.isChecked = data.skinBlur == 1
                binding.blurSwitch.setOnCheckedChangeListener { _, isChecked ->
                    userViewModel.playBackgroundBlur(userId, if (isChecked) 1 else 0)
                }
                refreshSkinUi()

                // Cleared first because every select, blur or upload result reloads the list, and
                // adding without clearing would duplicate items.
                skinAdapter.clear()
                skinAdapter.setHideLocks(vipLevel == 2)

                // If neither a listed skin nor the uploaded one is selected, the first item is
                // marked selected so one entry still shows as chosen; this change stays in the
                // local data only.
                var containSelectedSkin = false
                for (skin in data.items) {
                    if (skin.selected) {
                        containSelectedSkin = true
                        break
                    }
                }
                if (!(containSelectedSkin || data.userUploadSkinSelected)) {
                    data.items.firstOrNull()?.selected = true
                }

                // Example: at vipLevel 1, indexes 0 to 4 stay open, and index 5 is locked unless
                // its title is "默认"; at vipLevel 2 nothing is locked.
                data.items.forEachIndexed { index, skinData ->
                    skinData.isLock = vipLevel != 2 && index >= 5 && skinData.title != "默认"
                }

                // Any vipLevel above 0 hides this tip, even though uploading and unlocking still
                // need level 2.
                if (vipLevel > 0) {
                    binding.vipSkinTipText.visibility = View.GONE
                } else {
                    binding.vipSkinTipText.visibility = View.VISIBLE
                }
                skinAdapter.addAll(data.items)
            } else if (result is Result.Error) {
                showToastIfNotEmpty(result.exception.message)
            }
        }

        // A successful selection reloads the list so the checked marks move, and forwards the
        // returned URL to SheetPlayerActivity under "url" for its play fragment.
        userViewModel.selectSkinResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success<*>) {
                userViewModel.getSkinList(false, pageSize)
                requireActivity().let { activity ->
                    if (!activity.isFinishing && activity is SheetPlayerActivity) {
                        val bundle = Bundle().apply {
                            putString("url", result.data as String)
                        }
                        activity.notifyRefresh("play_fragment_tag", bundle)
                    }
                }
            } else if (result is Result.Error) {
                showToastIfNotEmpty(result.exception.message)
            }
            // Dismissed on success, on error and on any other result, closing the dialog opened by
            // a skin tap or a tap on the custom background.
            loadingDialog.dismiss()
        }

        // Success reloads the list with true and raises pendingUploadCallback, so the next
        // refreshSkinUi hands the new URI to onUriSelected.
        userViewModel.uploadPlayBackgroundResult.observe(viewLifecycleOwner) { result ->
            loadingDialog.dismiss()
            if (result is Result.Success<*>) {
                userViewModel.getSkinList(true, pageSize)
                pendingUploadCallback = true
            } else if (result is Result.Error) {
                showToastIfNotEmpty(result.exception.message)
            }
        }

        userViewModel.playBackgroundBlurResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success<*>) {
                userViewModel.getSkinList(false, pageSize)
                requireActivity().let { activity ->
                    if (!activity.isFinishing && activity is SheetPlayerActivity) {
                        val bundle = Bundle().apply {
                            putString("url", result.data as String)
                            // Read from the switch when the result arrives, which is the state the
                            // user just set.
                            putBoolean("isBlur", binding.blurSwitch.isChecked)
                        }
                        activity.notifyRefresh("play_fragment_tag", bundle)
                    }
                }
            } else if (result is Result.Error) {
                showToastIfNotEmpty(result.exception.message)
            }
            loadingDialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_REQUEST_CODE) {
            // A cancelled pick has no data, so nothing happens.
            val uri = data?.data
            if (uri != null) {
                cropImage(uri)
            }
        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
            // Reading the UCrop output is wrapped in runSafely; a missing or empty path uploads
            // nothing.
            runSafely {
                val resultUri = UCrop.getOutput(data)
                resultUri?.path?.let { path ->
                    if (path.isNotEmpty()) {
                        uploadSkinFile(File(path))
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    /**
     * The chooser opens only from onGranted, and it offers JPEG and PNG images through
     * EXTRA_MIME_TYPES.
     */
    private fun pickImage() {
        PermissionHelper.requestMediaPermissions(
            requireActivity(),
            resources.getString(R.string.upload_files_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(grantedPermission: List<String>, isAllGranted: Boolean) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                    startActivityForResult(
                        Intent.createChooser(intent, getString(R.string.label_select_picture)),
                        PICK_REQUEST_CODE
                    )
                }
            })
    }

    /**
     * Shown when a locked skin, or the custom background area below vipLevel 2, is tapped.
     */
    private fun showTenMonthTip() {
        tenMonthDialog.show()
        tenMonthDialog.setMessage(getString(R.string.tenmonth_tip))
    }

    /**
     * Crops to a fixed 16:9 ratio of at most 800 by 450, saved as JPEG at quality 100; freestyle
     * cropping is off and the bottom controls are hidden, so the ratio cannot change. The result
     * comes back to this fragment's onActivityResult.
     */
    private fun cropImage(uri: Uri) {
        val option = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(100)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(false)
        }

        val file = File(requireContext().cacheDir, CROP_FILE_NAME)
        val uCrop = UCrop.of(uri, Uri.fromFile(file))
            .withAspectRatio(16f, 9f)
            .withMaxResultSize(800, 450)
            .withOptions(option)

        uCrop.start(requireContext(), this)
    }

    private fun uploadSkinFile(file: File?) {
        if (file == null) return
        // The upload observer closes this dialog whatever the result.
        loadingDialog.show()
        userViewModel.uploadPlayBackground(file)
    }

    private fun setupSkinList() {
        binding.warningImage.setOnClickListener {
            tipDialog.show()
        }
        skinAdapter.setItemClickListener { position, data ->
            if (skinAdapter.items[position].selected) return@setItemClickListener
            if (!data.isLock) {
                userViewModel.selectSkin(data.id)
                loadingDialog.show()
            } else {
                showTenMonthTip()
            }
        }
    }

    /**
     * Runs on every skin-list result and sets the click listeners again each time; the listeners
     * read vipLevel and the upload fields when clicked, not when set.
     */
    private fun refreshSkinUi() {
        if (vipLevel == 2) {
            binding.uploadText.text = getString(R.string.upload_image)
            binding.warningImage.visibility = View.VISIBLE
            binding.vipTipText.visibility = View.GONE
        } else {
            binding.uploadText.text = getString(R.string.check_svip)
            binding.warningImage.visibility = View.GONE
            binding.vipTipText.visibility = View.VISIBLE
        }
        if (vipLevel == 2) {
            binding.blurRelativeLayout.setBackgroundResource(R.drawable.rect_dash)
            binding.skinLockImage.visibility = View.GONE
            binding.bgImage.visibility = View.VISIBLE
            binding.uploadLayout.visibility = View.VISIBLE
        } else {
            binding.blurRelativeLayout.setBackgroundResource(R.color.textFontColorOpacity)
            binding.skinLockImage.visibility = View.VISIBLE
            binding.bgImage.visibility = View.GONE
            binding.uploadLayout.visibility = View.GONE
        }
        binding.uploadLayout.setOnClickListener {
            if (vipLevel == 2) {
                pickImage()
            } else {
                ARouter.getInstance()
                    .build("/pop/VipCenter")
                    .navigation(requireContext(), DefaultNavigationCallback())
            }
        }
        binding.vipTipText.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/VipCenter")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.blurRelativeLayout.setOnClickListener {
            if (vipLevel == 2) {
                // Without an uploaded skin the tap is ignored and no dialog opens.
                val skinId = userUploadSkinId ?: return@setOnClickListener
                loadingDialog.show()
                userViewModel.selectSkin(skinId)
            } else {
                showTenMonthTip()
            }
        }
        val uri = userUploadSkinUri
        if (!uri.isNullOrEmpty()) {
            binding.bgImage.loadUrlWithTransformation(uri)
            // The flag is cleared after one call, so later refreshes showing the same URI do not
            // fire onUriSelected again.
            if (pendingUploadCallback) {
                onUriSelected?.invoke(uri)
                pendingUploadCallback = false
            }
        }
        binding.skinCheckedImage.visibility = if (userUploadSkinSelected) View.VISIBLE else View.GONE
    }

    /**
     * This field and the next two are copied from SkinBean on every skin-list result.
     */
    private var userUploadSkinId: String? = null

    private var userUploadSkinUri: String? = null

    private var userUploadSkinSelected = false

    /**
     * Set only by a successful upload and cleared once refreshSkinUi forwards the URI.
     */
    private var pendingUploadCallback = false

    private var userId = ""
    /**
     * Sent with every getSkinList call.
     */
    private var pageSize = 30

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached if the
     * view is rebuilt.
     */
    private val skinAdapter: SkinListAdapter = SkinListAdapter()

    /**
     * Created on first use with the context available then; this one and the two dialogs below are
     * reused for later shows.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    private val tipDialog by lazy {
        UploadSkinDialog(requireContext())
    }

    private val tenMonthDialog by lazy {
        VipPrivilegeDialog(requireContext())
    }
}
