/*
 * Lists rhythm sheets the user created but has not published, all read from PreferenceStore, and
 * publishes one on request. reloadSheets runs on every resume and builds RhythmCreateBean rows
 * from a comma-separated id list plus a description stored per id. Edit opens the create screen.
 * Publish shows a dialog whose confirm uploads that id's stored JSON, Base64-encoded, through
 * SheetViewModel. On success, the observer moves the id from the unpublished list to the published
 * list, moves its stored records under "publish"-suffixed keys and reloads. selectedId is shared
 * state: both adapter clicks set it, and the dialog callback and the result observer read it.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.activity.splitOldRhythmDesc
import cn.ixdalia.pianist.adapter.RhythmCreateUnpublishedListAdapter
import cn.ixdalia.pianist.databinding.FragmentRhythmUnpublishedBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmCreateBean
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.RhythmPublishDialog
import app.log.PreferenceStore
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.showToastFromFragment

class RhythmUnpublishedFragment : BaseVMFragment2_0<SheetViewModel, FragmentRhythmUnpublishedBinding>() {
    private val adapter: RhythmCreateUnpublishedListAdapter =
        RhythmCreateUnpublishedListAdapter()
    private var unpublishedIds: ArrayList<String>? = arrayListOf()
    private var publishedIds: ArrayList<String>? = arrayListOf()
    private var sheets: ArrayList<RhythmCreateBean>? = arrayListOf()
    /**
     * Set by the edit and publish clicks; the upload and the bookkeeping after it both use
     * whatever id was selected last.
     */
    private var selectedId: String? = ""
    private val dialog: RhythmPublishDialog by lazy { RhythmPublishDialog(requireContext()) }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRhythmUnpublishedBinding {
        return FragmentRhythmUnpublishedBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    private fun bindAdapterEvents() {
        adapter.setOnRhythmEditClick { sheet: RhythmCreateBean ->
            selectedId = sheet.id.toString()
            val intent = ARouter.getInstance().build("/pop/rhythmCreate")
            val bundle = Bundle()
            bundle.putInt("sheetId", sheet.id)
            bundle.putString("sheetTitle", sheet.title)
            bundle.putString("cover", sheet.cover)
            bundle.putString("star", sheet.difficulty.toString())
            intent.with(bundle).navigation(requireContext(), DefaultNavigationCallback())
        }
        adapter.setOnRhythmPublishClick { id: String ->
            selectedId = id
            dialog.show()
        }
        // The stored JSON is looked up by selectedId at confirm time. When nothing is stored under
        // that key, the empty default causes no upload and no result.
        dialog.setConfirmCallback { //调用dialog确认后接口
            val joinStr = PreferenceStore.getInstance()
                .get("rhythm_create_json$selectedId", "").toString()
            if (joinStr != "") viewModel.clientUploadRhythmCreate(
                Base64.encodeToString(
                    joinStr.toByteArray(),
                    Base64.DEFAULT
                )
            )
        }
    }

    private fun reloadSheets() {
        // TextUtils.split returns an empty array for an empty string, so an unset list yields zero
        // ids and the empty layout.
        unpublishedIds = ArrayList(
            listOf(
                *TextUtils.split(
                    PreferenceStore.getInstance()
                        .get("rhythm_create_list_unpublished", "").toString(), ","
                )
            )
        )
        sheets?.clear()
        if (unpublishedIds?.size == 0) {
            binding.unpublishedRv.visibility = View.GONE
            binding.creationNoneLayout.visibility = View.VISIBLE
            return
        }
        for (i in unpublishedIds!!.indices) {
            val sheetDesc =
                PreferenceStore.getInstance()
                    .get("rhythm_sheet_desc_unpublished" + unpublishedIds!![i], "").toString()
            // Ids with no stored description, including those cleared after publishing, are
            // skipped without a row.
            if (sheetDesc == "") continue
            var descArr =
                sheetDesc.split("||||")
            // If "||||" does not split the description, it is read around its two numbers, as the
            // cover or title may hold "-" too. For example, "c.png-3-My-Song-40" gives
            // ["c.png", "3", "My-Song", "40"].
            if (descArr.size <= 1) descArr =
                splitOldRhythmDesc(sheetDesc)
            var m: RhythmCreateBean
            m = RhythmCreateBean(0, 0, "", "", "", 0, 0, 0, 0, 0)
            m.id=unpublishedIds!![i].toInt()
            m.cover=descArr[0]
            m.difficulty=descArr[1].toInt()
            m.title=descArr[2]
            // A description with no usable fourth field, whether missing or non-numeric, is erased
            // from the store, so it is skipped on later loads.
            try {
                m.progress=descArr[3].toInt()
            } catch (e: Exception) {
                PreferenceStore.getInstance()
                    .put("rhythm_sheet_desc_unpublished" + unpublishedIds!![i], null)
                continue
            }
           sheets?.add(m)
        }
        // Ids can exist while every description is skipped, so emptiness is checked again after
        // parsing.
        if (sheets != null && sheets!!.size == 0) {
            binding.unpublishedRv.visibility = View.GONE
            binding.creationNoneLayout.visibility = View.VISIBLE
        } else {
            binding.unpublishedRv.visibility = View.VISIBLE
            binding.creationNoneLayout.visibility = View.GONE
            adapter.clear()
            // The adapter receives a copy, so clearing sheets on the next reload does not touch
            // its data.
            adapter.addAll(sheets?.toMutableList())
        }
    }

    override fun initViews() {}
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume picks up sheets saved or edited on the create screen.
        reloadSheets()
    }

    override fun initData() {
        binding.unpublishedRv.layoutManager = LinearLayoutManager(requireContext())
        binding.unpublishedRv.adapter = adapter
        bindAdapterEvents()
    }

    override fun initListeners() {
        viewModel.getRhythmResult2().observe(
            this
        ) { result ->
            if (result is Result.Success) {
                //发布后重新同步记录顺序
                unpublishedIds = ArrayList(
                    listOf(
                        *TextUtils.split(
                            PreferenceStore.getInstance()
                                .get("rhythm_create_list_unpublished", "").toString(), ","
                        )
                    )
                )
                if (unpublishedIds?.contains(selectedId) == true) {
                    unpublishedIds?.remove(selectedId)
                    PreferenceStore.getInstance()
                        .put(
                            "rhythm_create_list_unpublished",
                            TextUtils.join(
                                ",",
                                unpublishedIds!!.toTypedArray() as Array<CharSequence>
                            )
                        )
                }
                publishedIds = ArrayList(
                    listOf(
                        *TextUtils.split(
                            PreferenceStore.getInstance().get("rhythm_create_list_published", "").toString(), ","
                        )
                    )
                )
                // The id is added only when absent, so publishing the same id twice leaves a
                // single entry.
                if (publishedIds?.contains(selectedId.toString()) != true) {
                    publishedIds?.add(selectedId.toString())
                    PreferenceStore.getInstance()
                        .put(
                            "rhythm_create_list_published",
                            TextUtils.join(",", publishedIds!!.toTypedArray() as Array<CharSequence>)
                        )
                }
                // Each per-sheet record is copied to a key with "publish" appended, then the
                // original key is blanked. For example, with selectedId "7",
                // "rhythm_create_record7" moves to "rhythm_create_record7publish".
                PreferenceStore.getInstance()
                    .put(
                        "rhythm_create_record" + selectedId + "publish",
                        PreferenceStore.getInstance().get("rhythm_create_record$selectedId", "")
                    )
                PreferenceStore.getInstance().put("rhythm_create_record$selectedId", "")
                PreferenceStore.getInstance()
                    .put(
                        "rhythm_create_id_order" + selectedId + "publish",
                        PreferenceStore.getInstance().get("rhythm_create_id_order$selectedId", "")
                    )
                PreferenceStore.getInstance().put("rhythm_create_id_order$selectedId", "")
                PreferenceStore.getInstance()
                    .put(
                        "rhythm_sheet_desc_unpublished" + selectedId + "publish",
                        PreferenceStore.getInstance().get("rhythm_sheet_desc_unpublished$selectedId", "")
                    )
                // Blanking the description makes reloadSheets skip this id even if it is still
                // listed.
                PreferenceStore.getInstance().put("rhythm_sheet_desc_unpublished$selectedId", "")
                showToastFromFragment("Success")
                reloadSheets()
            } else showToastFromFragment("Fail")
        }
    }

    companion object Factory {
        /**
         * Takes no parameters; it attaches an empty Bundle as the arguments.
         */
        fun create(): RhythmUnpublishedFragment {
            val fragment = RhythmUnpublishedFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
