/*
 * Lets the user search for a sheet by name and shows the matching results. Typing toggles the
 * search button between a dimmed style and an active style. Tapping the button shows a loading
 * dialog and calls viewModel.combinedSearch. The searchResult2 and emptyDataMsg observers close
 * the dialog and either render the result or show a toast. showSearchResult either sends the user
 * to the upload page and closes this screen, or fills the two adapters. It stores the result in
 * searchResult, which the bottom title link reads later.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import dialog.LoadingDialog
import app.dialog.VotePlusAlertDialog
import app.log.PreferenceStore
import app.util.dpToPx
import app.util.postToast
import app.util.setCornerBackground
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.adapter.SearchResultEditAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityMidiSearchAssociationResultBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchResultBean
import cn.ixdalia.pianist.pojo.VotingEditData
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/SearchAssociationResultActivity")
class SearchAssociationResultActivity :
    BaseVMActivity2_0<SheetViewModel, ActivityMidiSearchAssociationResultBinding>() {
    /**
     * Holds the last successful result. Until a search succeeds, the upload-page extras read from
     * it are null.
     */
    private var searchResult: SearchResultBean? = null
    private val editAdapter = SearchResultEditAdapter()
    private val sheetAdapter = HomeSheetNewAdapter()
    /**
     * Both dialogs are created on first use, after the activity exists.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val errorDialog by lazy { VotePlusAlertDialog(this) }
    override fun getLayoutId(): Int {
        return R.layout.activity_midi_search_association_result
    }

    override fun createBinding(): ActivityMidiSearchAssociationResultBinding {
        return ActivityMidiSearchAssociationResultBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun setupViews() {
    }

    /**
     * The button starts in the dimmed style, matching an empty name field. Both lists get their
     * adapters and layout managers here before the click handlers are attached.
     */
    override fun setupListeners() {
        // All eight radius entries hold the same 40 dp value, converted to px.
        val corners = FloatArray(8)
        corners[0] = 40.dpToPx()
        corners[1] = 40.dpToPx()
        corners[2] = 40.dpToPx()
        corners[3] = 40.dpToPx()
        corners[4] = 40.dpToPx()
        corners[5] = 40.dpToPx()
        corners[6] = 40.dpToPx()
        corners[7] = 40.dpToPx()
        binding.searchTv.setCornerBackground(corners, Color.parseColor("#FF3D2F58"))
        binding.searchTv.setTextColor(Color.parseColor("#FF585858"))
        binding.editRv.adapter = editAdapter
        binding.editRv.layoutManager = ScrollLinearLayoutManager(this)
        binding.sheetsRv.adapter = sheetAdapter
        binding.sheetsRv.layoutManager = ScrollLinearLayoutManager(this)
        setupListeners4()
    }

    private fun setupListeners4() {
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.sheetNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text restores the dimmed colours used at startup. Any text switches the
                // button to mainColor with white text.
                if (TextUtils.isEmpty(s.toString())) {
                    val corners = FloatArray(8)
                    corners[0] = 40.dpToPx()
                    corners[1] = 40.dpToPx()
                    corners[2] = 40.dpToPx()
                    corners[3] = 40.dpToPx()
                    corners[4] = 40.dpToPx()
                    corners[5] = 40.dpToPx()
                    corners[6] = 40.dpToPx()
                    corners[7] = 40.dpToPx()
                    binding.searchTv.setCornerBackground(corners, Color.parseColor("#FF3D2F58"))
                    binding.searchTv.setTextColor(Color.parseColor("#FF585858"))
                } else {
                    val corners = FloatArray(8)
                    corners[0] = 40.dpToPx()
                    corners[1] = 40.dpToPx()
                    corners[2] = 40.dpToPx()
                    corners[3] = 40.dpToPx()
                    corners[4] = 40.dpToPx()
                    corners[5] = 40.dpToPx()
                    corners[6] = 40.dpToPx()
                    corners[7] = 40.dpToPx()
                    binding.searchTv.setCornerBackground(corners, getColor(R.color.mainColor))
                    binding.searchTv.setTextColor(getColor(R.color.white))
                }
            }
        })
        binding.searchTv.setOnClickListener {
            // A search runs only when the name field has text. Otherwise a toast asks for a name.
            // The loading dialog opened here is closed by the observers in setupData.
            if (!TextUtils.isEmpty(binding.sheetNameEt.text.toString())) {
                loadingDialog.show()
                viewModel.combinedSearch(binding.sheetNameEt.text.toString(), "apply")
            } else {
                postToast(this, "请填写曲目名")
            }
        }
        binding.bottomTitleTv.setOnClickListener {
            // Opens the upload page with the demand, rule and search word from the last result, or
            // with nulls if no search has succeeded yet.
            ARouter.getInstance().build("/pop/SheetUploadActivity")
                .with(Bundle().apply {
                    putString("uploadDemand", searchResult?.uploadDemand)
                    putString("uploadRule", searchResult?.uploadRule)
                    putString("searchWord", searchResult?.searchWord)
                })
                .navigation(this, DefaultNavigationCallback())
        }
        // An item with canEdit 1 opens the editor straight away. Otherwise the editor opens only
        // when status is 1 and voteId equals the stored "finger_editing_sheet_id" read as an
        // integer. Example: a stored "57" matches voteId 57. A missing or non-numeric stored id
        // gives null, which matches no numeric voteId.
        editAdapter.setItemClickListener { position, item ->
            if(item.canEdit==1){
                openEditSheetPage(item)
            }else{
                if(item.status==1){
                    // 仅当本地记录的编辑中曲谱 id 与之相同时进入编辑页
                    val sheetId = PreferenceStore.getInstance()
                        .getString("finger_editing_sheet_id", "").toString()
                    if(item.voteId==sheetId.toIntOrNull()){
                        openEditSheetPage(item)
                    }
                }
            }
        }
        // Voting needs a VIP level above 0. Other users see errorDialog and no request is sent.
        editAdapter.setOnVoteClickListener {
            if(PNApp.getVipLevel()>0){
                loadingDialog.show()
                viewModel.vote(it.voteId.toString())
            }else{
                errorDialog.show()
            }

        }
    }

    override fun setupData() {
        // The loading dialog is dismissed before the result type is checked, so it closes on both
        // success and error.
        viewModel.searchResult2.observe(this) { result: Result<SearchResultBean> ->
            loadingDialog.dismiss()

            if (result is Result.Success) {
                showSearchResult(result.data)
            } else if (result is Result.Error) {
                postToast(this, result.exception.message)
            }
        }
        // The same pattern applies to the empty-data message: the dialog is closed, then the
        // message or the error text is shown as a toast.
        viewModel.emptyDataMsg.observe(this) { result: Result<EmptyDataMsgBean> ->
            loadingDialog.dismiss()
            if (result is Result.Success) {
                postToast(this, result.data.msg)
            }else if(result is Result.Error){
                postToast(this, result.exception.message)
            }
        }
    }
    /**
     * The item's voteId is sent as the "staffId" extra, as a string.
     */
    private fun openEditSheetPage(item:VotingEditData){
        ARouter.getInstance().build("/pop/EditSheetFingerActivity")
            .with(Bundle().apply {
                putString("staffId", item.voteId.toString())
            })
            .navigation()
    }

    /**
     * If both lists are null or empty, this goes to the upload page with the result's upload
     * fields and finishes this screen.
     */
    private fun showSearchResult(s: SearchResultBean) {
        searchResult = s
        if((s.waitingEditSheets.isNullOrEmpty()) && s.sheets.isNullOrEmpty()){
            ARouter.getInstance().build("/pop/SheetUploadActivity")
                .with(Bundle().apply {
                    putString("uploadDemand", s.uploadDemand)
                    putString("uploadRule", s.uploadRule)
                    putString("searchWord", s.searchWord)
                })
                .navigation(this, DefaultNavigationCallback())
            finish()
        }else{
            if(s.filledHeader!=null){
                binding.topTipLl.visibility=View.VISIBLE
                // The suited text is parsed as HTML in legacy mode, so its markup is shown as
                // styled text.
                binding.matchSheetCountTv.text=Html.fromHtml(s.filledHeader?.suited,Html.FROM_HTML_MODE_LEGACY)
                binding.searchTipTv.text=s.filledHeader?.tip
            }else{
                binding.topTipLl.visibility=View.GONE
            }

            binding.bottomTipTv.text=s.bottomTip
            binding.bottomTitleTv.text=s.bottomTitle
            // Each section is filled on its own. Either section hides the input row and search
            // button. Clearing the adapter before addAll makes a repeated search replace the old
            // rows instead of adding to them.
            if(!s.waitingEditSheets.isNullOrEmpty()){
                binding.searchSheetLl.visibility = View.GONE
                binding.searchTv.visibility = View.GONE
                binding.sheetsSv.visibility = View.VISIBLE
                binding.editLl.visibility = View.VISIBLE
                binding.bottomLl.visibility = View.VISIBLE
                binding.waitingEditTitleTv.text=s.waitingEditTitle
                editAdapter.clear()
                editAdapter.addAll(s.waitingEditSheets)
            }
            // The sheets section follows the same steps as the waiting-edit section, using its own
            // title, container and adapter.
            if(!s.sheets.isNullOrEmpty()){
                binding.searchSheetLl.visibility = View.GONE
                binding.searchTv.visibility = View.GONE
                binding.sheetsSv.visibility = View.VISIBLE
                binding.sheetsLl.visibility = View.VISIBLE
                binding.bottomLl.visibility = View.VISIBLE
                binding.sheetsTitleTv.text=s.sheetsTitle
                sheetAdapter.clear()
                sheetAdapter.addAll(s.sheets)
            }
        }

    }
}
