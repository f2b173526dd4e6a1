/*
 * Shows a chat-style feedback thread: it pages messages from UserViewModel, lets the user send
 * text or one picked photo or video, and may post an automatic answer. setupViews requests a page
 * using lastMessageId as the cursor, where "0" means start over. Results come back through the
 * LiveData observers registered in setupData. A successful send resets the cursor and reloads the
 * first page. For text, it also matches the typed text against a fixed keyword list, and
 * onAnswersLoaded submits a matching answer to the current conversation. Media goes through the
 * permission request, PermissionCallback's album and PhotoPickCallback before reaching
 * uploadMedia.
 */
package cn.ixdalia.pianist.activity

import android.Manifest
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.FeedbackMessageAdapter
import cn.ixdalia.pianist.databinding.ActivityFeedbackSettingsBinding
import cn.ixdalia.pianist.db.entity.AnswerEntity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.FeedbackMessageBean
import cn.ixdalia.pianist.pojo.FeedbackMessageItem
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.huantansheng.easyphotos.models.album.entity.Photo
import dialog.LoadingDialog
import java.io.File
import java.util.Calendar
import com.huantansheng.easyphotos.callback.SelectCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PermissionHelper
import app.util.parseDateTime
import app.util.showToast

@Route(path = "/pop/FeedbackSettings")
class FeedbackSettingsActivity :
    BaseVMActivity2_0<UserViewModel, ActivityFeedbackSettingsBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_settings
    }

    /**
     * Requests up to pageSize messages starting from the lastMessageId cursor; reload, refresh and
     * post-send all come back here, so the cursor value decides whether a fresh list or an older
     * page is fetched.
     */
    override fun setupViews() {
        viewModel.feedbackList(lastMessageId, pageSize)
    }

    override fun setupListeners() {
        binding.chatRv.adapter = messageAdapter
        val layoutManager = LinearLayoutManager(this)
        // Stacking from the end keeps the newest messages at the bottom, as in a chat, even when
        // the list is shorter than the screen.
        layoutManager.stackFromEnd = true
        binding.chatRv.layoutManager = layoutManager
        // Until the first page arrives only the empty view is shown, in its loading state;
        // onMessagesLoaded swaps in the list and input bar.
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.messageBottomRl.visibility = View.GONE
        binding.emptyView.showLoading()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching the lazy dialog here creates it if it was never shown.
        loadingDialog.dismiss()
    }

    override fun setupData() {
        viewModel.feedbackListResult.observe(this) {
            onMessagesLoaded(it)
        }
        viewModel.submitFeedbackResult.observe(this) {
            onSendResult(it)
        }
        viewModel.autoAnswerList.observe(this) {
            onAnswersLoaded(it.orEmpty())
        }
    }

    override fun createViewModel(): UserViewModel {
        return getViewModel<UserViewModel>()
    }

    override fun createBinding(): ActivityFeedbackSettingsBinding {
        return ActivityFeedbackSettingsBinding.inflate(layoutInflater)
    }

    private fun bindListeners() {

        binding.emptyView.setOnErrorReloadClick(::onErrorReload)
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.backIv.setOnClickListener(::onBackClick)
        // The send button is only visible while the input holds text.
        binding.messageEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.sendTv.visibility = View.VISIBLE
                } else {
                    binding.sendTv.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.pickIv.setOnClickListener(::onMediaClick)
        binding.sendTv.setOnClickListener(::onSendClick)
    }

    /**
     * Used after a first-page error; it restores the loading state and retries with the cursor
     * still at "0".
     */
    private fun onErrorReload() {
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.messageBottomRl.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    private fun onRefresh() {
        // Pull-to-refresh fetches the next older page; once hasMore is false it only stops the
        // spinner.
        if (hasMore) {
            setupViews()
        } else {
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onMediaClick(v: View) {
        PermissionHelper.requestPermissions(
            this,
            permissions,
            resources.getString(R.string.send_photo_and_video_tips),
            PermissionCallback(this)
        )
    }

    private fun onSendClick(v: View) {
        val input = binding.messageEt.text.toString()
        if (!TextUtils.isEmpty(input)) {
            // Recording the type lets onSendResult run keyword matching only for text sends.
            inputType = MessageType.Text
            viewModel.submitFeedback(text = input)
        }
    }

    private fun onMessagesLoaded(result: Result<*>) {
        binding.refreshLayout.isRefreshing = false

        when (result) {
            is Result.Success<*> -> {
                // Cursor "0" means a first or reloaded page: it stores the conversation id,
                // replaces the whole list and scrolls to its last item.
                if ("0" == lastMessageId) {
                    val data = (result.data as FeedbackMessageBean)
                    conversationId = data.cId.toString()
                    updateShowTime(data.items.toList())
                    messageAdapter.clear()
                    messageAdapter.addAll(data.items.toList())
                    binding.chatRv.scrollToPosition(data.items.size - 1)
                } else {
                    // Older pages are prepended, so index size - 1 is the last prepended item,
                    // right above what was already shown.
                    updateShowTime((result.data as FeedbackMessageBean).items.toList())
                    messageAdapter.addAllAtStart((result.data as FeedbackMessageBean).items.toList())
                    binding.chatRv.scrollToPosition((result.data as FeedbackMessageBean).items.size - 1)
                }

                // A full page (count 20 with pageSize 20) means more may exist. A shorter page
                // still counts as more only if it is non-empty and its last id differs from the
                // cursor used for this request, since lastMessageId is updated only below. An
                // empty short page ends paging.
                hasMore = if ((result.data as FeedbackMessageBean).count < pageSize) {
                    (result.data as FeedbackMessageBean).items.isNotEmpty()
                            && (result.data as FeedbackMessageBean).items.last().id != lastMessageId
                } else {
                    true
                }

                // The last item's id becomes the cursor for the next request; an empty page leaves
                // the cursor unchanged.
                if ((result.data as FeedbackMessageBean).items.isNotEmpty()) {
                    lastMessageId = (result.data as FeedbackMessageBean).items.last().id
                }

                binding.emptyView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.messageBottomRl.visibility = View.VISIBLE
            }

            is Result.Error -> {
                // Only a failed first page replaces the screen with the error view, whose reload
                // click calls onErrorReload; a failed older page keeps the current list.
                if ("0" == lastMessageId) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                    binding.messageBottomRl.visibility = View.GONE
                    binding.emptyView.showError()
                }
                showToast(result.exception.message)
            }

            else -> {

            }
        }
    }

    private fun onSendResult(result: Result<*>) {
        // The dialog is shown only by uploadMedia, but is dismissed for every result.
        loadingDialog.dismiss()

        when (result) {
            is Result.Success<*> -> {
                // The input is read for keyword matching before it is cleared below; media sends
                // skip matching.
                if (binding.messageEt.text != null && inputType == MessageType.Text) {
                    queryKeywordAnswers(binding.messageEt.text.toString())
                }
                binding.messageEt.setText(null)
                // Resetting the cursor makes the reload clear the list and load a fresh first
                // page.
                lastMessageId = "0"
                setupViews()
            }

            is Result.Error -> {
                showToast(result.exception.message)
            }

            else -> {

            }
        }
    }

    private fun onAnswersLoaded(answers: List<AnswerEntity>) {
        // Needs a conversation id, which only a successful first page sets. Answers are kept only
        // if their platform string contains "and", and only the first kept answer is submitted.
        if (answers.isNotEmpty() && !TextUtils.isEmpty(conversationId)) {
            val target = arrayListOf<AnswerEntity>()
            answers.forEach {
                if (it.platform.contains("and")) {
                    target.add(it)
                }
            }

            if (!target.isEmpty()) {
                viewModel.submitFeedToServer(
                    conversationId ?: "",
                    target.first().ans
                )
            }
        }
    }

    // 同一天的消息，仅显示一个时间
    private fun updateShowTime(data: List<FeedbackMessageItem>) {
        // The empty start value never equals a formatted date, so the first item of every batch
        // shows its time; items from days A, A, B get true, false, true.
        var time = ""
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (time != formatDate(item.createdAt)) {
                time = formatDate(item.createdAt)
                item.isShowTime = true
            } else {
                item.isShowTime = false
            }
        }
    }

    private fun formatDate(timeStamp: String): String {
        val data = timeStamp.parseDateTime()
        // Calendar months are zero-based, hence the + 1; the parts are not zero-padded, so the
        // result serves only for same-day comparison.
        return "${data.get(Calendar.YEAR)}-${data.get(Calendar.MONTH) + 1}-${data.get(Calendar.DAY_OF_MONTH)}"
    }

    /**
     * 关键词匹配
     */
    private fun queryKeywordAnswers(str: String) {
        if (!TextUtils.isEmpty(str)) {
            val targetKeys = arrayListOf<String>()
            // Keywords are checked in array order, and only the first one found in the text is
            // queried, wrapped in % on both sides; no match means no request.
            keywords.forEach {
                if (str.contains(it)) {
                    targetKeys.add(it)
                }
            }

            if (targetKeys.size > 0) {
                viewModel.getAutoAnswerlist("%" + targetKeys.first() + "%")
            }
        }
    }

    /**
     * Receives the album selection. Only the first item is used, preferring its compressed path
     * when non-empty, and a file that does not exist shows a toast instead of uploading.
     */
    inner class PhotoPickCallback : SelectCallback() {

        override fun onResult(imageFiles: ArrayList<Photo>?, files: ArrayList<String>?, origin: Boolean) {
            imageFiles?.run {
                val file = if (!TextUtils.isEmpty(first().compressPath)) {
                    File(first().compressPath)
                } else {
                    File(first().filePath)
                }
                if (file.exists()) {
                    uploadMedia(file, first().type)
                } else {
                    this@FeedbackSettingsActivity.showToast("选择图片有误")
                }
            }
        }
    }

    @Autowired(name = "title")
    @JvmField
    var title: String? = ""

    /**
     * False until a page result shows that older messages may exist, so refreshing before then
     * only stops the spinner.
     */
    private var hasMore: Boolean = false
    /**
     * Paging cursor: "0" fetches the first page; otherwise it holds the id of the last item of the
     * previous page.
     */
    private var lastMessageId: String = "0"
    private val pageSize = 20
    private val messageAdapter: FeedbackMessageAdapter = FeedbackMessageAdapter()
    /**
     * Internal so PermissionCallback can hand it to the album picker.
     */
    internal val photoCallback: PhotoPickCallback = PhotoPickCallback()
    private var inputType = MessageType.Text
    /**
     * Filled from the first page's cId; while it is empty, onAnswersLoaded submits nothing.
     */
    private var conversationId: String? = ""
    private val keywords: Array<String> = arrayOf(
        "兑换", "会员码", "激活码", "会员购买", "购买会员",
        "会员没到账", "会员没刷新", "已经支付",
        "已支付", "扣钱", "扣款", "连接不到蓝牙", "无法连接蓝牙", "蓝牙连不上",
        "蓝牙没反应", "连不上", "蓝牙一直连不上", "无法连接钢琴", "链接不上",
        "没法跟弹", "灯不亮", "APP上没有反应", "没反应", "伴奏", "亮灯",
        "对应不上", "指法", "无法连接", "连接后无法使用", "找不到琴", "不能连"
    )
    private val loadingDialog by lazy { LoadingDialog(this) }
    private enum class MessageType {
        Text,
        Media
    }

    /**
     * Shows the loading dialog and marks the send as media so onSendResult skips keyword matching;
     * the item's type string is sent as the description.
     */
    private fun uploadMedia(file: File?, type: String) {
        file?.let {
            loadingDialog.show()
            inputType = MessageType.Media
            viewModel.submitFeedback(file = file, desc = type)
        }
    }

    private var permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    )
}
