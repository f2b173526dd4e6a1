/*
 * Screen for changing the user's nickname, prefilled from the route's nickname extra. Save sends a
 * non-empty nickname through UserViewModel.updateProfile while a loading dialog is shown. The
 * observer in setupData dismisses the dialog. On success it stores the returned user and finishes
 * with RESULT_OK and the new nickname in the intent; on error it shows a toast.
 */
package cn.ixdalia.pianist.activity

import android.app.Activity
import android.text.TextUtils
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityEditUserInfoBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import dialog.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.showToast

@Route(path = "/pop/EditUserInfo")
class EditUserInfoActivity : BaseVMActivity2_0<UserViewModel, ActivityEditUserInfoBinding>() {

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    /**
     * Prefilled into the input by setupListeners.
     */
    @Autowired(name = "nickname")
    @JvmField
    var nickname: String = ""

    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun setupViews() {

    }

    override fun setupListeners() {
        binding.nicknameEt.setText(nickname)
        binding.backIv.setOnClickListener {
            this.finish()
        }
        binding.saveTv.setOnClickListener {
            submitNickname()
        }
    }

    override fun setupData() {
        viewModel.updateProfileResult.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is Result.Success -> {
                    // Stores the returned user as the login user, then returns the entered
                    // nickname to the caller as the nickname extra.
                    viewModel.setLoginUser(it.data)
                    intent.putExtra("nickname", binding.nicknameEt.text.toString())
                    this.setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is Result.Error -> {
                    showToast(it.exception.message)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_info
    }

    override fun createBinding(): ActivityEditUserInfoBinding {
        return ActivityEditUserInfoBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel()
    }

    private fun submitNickname() {
        val nickname = binding.nicknameEt.text.toString()
        // An empty nickname is ignored without any message, and no request is sent.
        if (!TextUtils.isEmpty(nickname)) {
            loadingDialog.show()
            viewModel.updateProfile(nickname = nickname)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if the screen ends while a request is still pending.
        loadingDialog.dismiss()
    }
}
