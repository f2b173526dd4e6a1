/*
 * Shows a paged list of the user's published rhythm creations, fetched through SheetViewModel and
 * topped up with entries kept only on the device. Swipe refresh, onResume, the error reload and
 * the enhance callback ask for a page; the rhythmCreateList observer in initListeners clears the
 * adapter on page 1 and appends on later pages, and the scroll listener asks for the next page
 * after a full one. Locally published ids are a comma-joined list in PreferenceStore, each with a
 * description under a "publish"-suffixed key. The enhance callback moves an id from that list back
 * to the unpublished list, restores its suffixed keys, then reloads page 1.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.activity.splitOldRhythmDesc
import cn.ixdalia.pianist.adapter.RhythmCreateListAdapter
import cn.ixdalia.pianist.databinding.FragmentRhythmPublishedBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmCreateBean
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PreferenceStore
import navigation.DefaultNavigationCallback
import app.util.showToastFromFragment

class RhythmPublishedFragment :
    BaseVMFragment2_0<SheetViewModel, FragmentRhythmPublishedBinding>() {

    /**
     * Holds the last successful page from the server; the scroll listener reads its size to decide
     * whether another page may exist.
     */
    private var sheets: List<RhythmCreateBean>? = null
    /**
     * One-based page number. It is reset to 1 before each full reload and stepped back by the
     * error branch when a later page fails.
     */
    private var page = 1
    /**
     * Set by fetchSheets and cleared by the observer. It keeps the scroll listener from asking for
     * the same next page twice while a request is in flight.
     */
    private var loading = false
    private var pageSize = 20
    private val adapter = RhythmCreateListAdapter()

    /**
     * Both lists are rebuilt from the comma-joined PreferenceStore values each time they are read,
     * so they only mirror the stored lists.
     */
    private var publishedIds: ArrayList<String>? = ArrayList()
    private var unpublishedIds: ArrayList<String>? = ArrayList()

    fun setupListeners() {

        // Opens the replay screen for the tapped item, passing rhythm_id and id as strings in the
        // route's bundle.
        adapter.setOnRhythmItemClickCallback { data ->
            ARouter.getInstance().build("/pop/MyRhythmCreateReplay")
                .with(Bundle().apply {
                    putString(
                        "rhythm_id",
                        data.rhythm_id.toString()
                    )
                    putString(
                        "id",
                        data.id.toString()
                    )
                })
                .navigation(requireContext(), DefaultNavigationCallback())
        }



        // Unpublishes a locally published item. For id 7 with "3,7" stored as published, the
        // published list becomes "3" and "7" is appended to the unpublished list unless already
        // there. The record, order and description move from keys such as "rhythm_create
        // record7publish" back to "rhythm_create_record7".
        adapter.setOnEnhanceClickCallback { data ->
            if (publishedIds?.contains(data.id.toString()) == true) {
                publishedIds?.remove(data.id.toString())
                PreferenceStore.getInstance()
                    .put(
                        "rhythm_create_list_published",
                        TextUtils.join(",", publishedIds!!.toTypedArray<String?>())
                    )
            }
            // The unpublished list is read fresh from the store rather than taken from the field.
            // An empty stored value splits to an empty array, so the first id becomes the whole
            // list.
            var ids: Array<String>
            ids = TextUtils.split(
                PreferenceStore.getInstance()
                    .get(
                        "rhythm_create_list_unpublished",
                        ""
                    ).toString(), ","
            )
            unpublishedIds = ArrayList(ids.asList())
            if (unpublishedIds?.contains(data.id.toString()) == false) {
                unpublishedIds?.add(data.id.toString())
                PreferenceStore.getInstance().put(
                    "rhythm_create_list_unpublished",
                    TextUtils.join(",", unpublishedIds!!.toTypedArray<String?>())
                )
            }


            //把发布时保存的记录、顺序和描述移回未发布的键下
            if (PreferenceStore.getInstance().get("rhythm_create_record" + data.id + "publish", "").toString() != "") {
                PreferenceStore.getInstance().put(
                    "rhythm_create_record" + data.id,
                    PreferenceStore.getInstance()
                        .get("rhythm_create_record" + data.id + "publish", "")
                )
                // The "publish" key is blanked after its value is copied back. The list rebuild
                // skips ids whose published description is empty, so this id no longer shows as a
                // local entry. A second tap finds the keys blank and leaves the restored values.
                PreferenceStore.getInstance().put(
                    "rhythm_create_record" + data.id + "publish",
                    ""
                )
            }


            // Same move as the record above, for the id order of this entry.
            if (PreferenceStore.getInstance().get("rhythm_create_id_order" + data.id + "publish", "").toString() != "") {
                PreferenceStore.getInstance().put(
                    "rhythm_create_id_order" + data.id,
                    PreferenceStore.getInstance()
                        .get("rhythm_create_id_order" + data.id + "publish", "")
                )
                PreferenceStore.getInstance().put(
                    "rhythm_create_id_order" + data.id + "publish",
                    ""
                )
            }

            // Same move for the description. Once this key is blank, the observer's rebuild no
            // longer finds a published description for the id.
            if (PreferenceStore.getInstance().get("rhythm_sheet_desc_unpublished" + data.id + "publish", "").toString() != "") {
                PreferenceStore.getInstance().put(
                    "rhythm_sheet_desc_unpublished" + data.id,
                    PreferenceStore.getInstance()
                        .get("rhythm_sheet_desc_unpublished" + data.id + "publish", "")
                )
                PreferenceStore.getInstance().put(
                    "rhythm_sheet_desc_unpublished" + data.id + "publish",
                    ""
                )
            }

            // Reloads from the first page so the list reflects the moved entry.
            page = 1
            viewModel.publishedRhythmSheet(page, pageSize)
        }


        // A pull restarts at page 1. The observer then clears the adapter before filling it.
        binding.swipeRefresh.setOnRefreshListener {
            page = 1
            fetchSheets()
        }

        binding.votingRv.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires only once the list can no longer scroll down.
                if (!recyclerView.canScrollVertically(1) && !loading) {
                    // A page of 20 items, the page size, means more may follow. A shorter last
                    // page ends paging, so reaching the bottom again asks for nothing.
                    if (sheets!!.size >= 20) {
                        page++
                        fetchSheets()
                    }
                }
            }
        })


        // Swaps back to the loading view and retries the current page number, which is 1 after a
        // failed first page.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
            binding.emptyView.showLoading()
            fetchSheets()
        }
    }

    /**
     * Every fetch except the enhance callback goes through here, so loading is set before the
     * request. The answer arrives through rhythmCreateList, not as a return value.
     */
    private fun fetchSheets() {
        loading = true
        viewModel.publishedRhythmSheet(page, pageSize)
    }


    /**
     * Koin supplies the SheetViewModel instance.
     */
    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRhythmPublishedBinding {
        // Passes false so the view is not attached to the container here. The fragment system adds
        // the returned root itself.
        return FragmentRhythmPublishedBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Starts with an empty arguments bundle; nothing is read from it.
         */
        fun newInstance(): RhythmPublishedFragment {
            return RhythmPublishedFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Each return to this fragment reloads from the first page, so changes made on other screens
     * show up.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        fetchSheets()
    }

    /**
     * Starts in the loading state with the list hidden. The observer swaps them once the first
     * result arrives. Listeners are attached here, after the adapter is set on the RecyclerView.
     */
    override fun initData() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.votingRv.layoutManager = LinearLayoutManager(requireContext())
        binding.votingRv.adapter = adapter
        binding.votingRv.isNestedScrollingEnabled = false
        setupListeners()
    }

    override fun initListeners() {

        // Registered with the fragment as lifecycle owner. Every result, success or error, stops
        // the refresh spinner and clears the loading flag first.
        viewModel.rhythmCreateList.observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false
            loading = false
            when (result) {
                is Result.Success -> {
                    sheets = result.data
                    binding.emptyView.visibility = View.GONE
                    binding.swipeRefresh.visibility = View.VISIBLE
                    // An empty server page still lets locally published entries fill the list. On
                    // page 1 the "none" layout shows only when there are no such entries.
                    if (result.data.isEmpty()) {
                        if (page == 1) {
                            adapter.clear()
                            binding.votingRv.visibility = View.GONE
                            binding.rlCreationNone.visibility = View.VISIBLE
                        } else {
                            binding.rlCreationNone.visibility = View.GONE
                        }
                        var ids: Array<String>
                        ids = TextUtils.split(
                            PreferenceStore.getInstance().get(
                                "rhythm_create_list_published",
                                ""
                            ).toString(), ","
                        )
                        // With nothing stored, TextUtils.split returns an empty array, so the size
                        // check below skips the local rebuild.
                        publishedIds = ArrayList(ids.asList())
                        if (publishedIds?.size != 0) {
                            binding.votingRv.visibility = View.VISIBLE
                            binding.rlCreationNone.visibility = View.GONE
                            // Each stored id gives one local entry, but only if its published
                            // description is not blank.
                            for (i in publishedIds?.indices!!) {
                                val publishedStr = PreferenceStore.getInstance()
                                    .get(
                                        "rhythm_sheet_desc_unpublished" + publishedIds!![i] + "publish",
                                        ""
                                    ).toString()
                                if (publishedStr != "") {
                                    //旧格式用"-"分隔
                                    var infos = publishedStr.split("||||")
                                    // The description must hold at least four fields: cover,
                                    // difficulty, title and progress. Difficulty and progress must
                                    // parse as Int, and the stored id must be numeric.
                                    // The old format joins cover-difficulty-title-progress with "-", which
                                    // the cover or title may hold too: the fields lie around the two numbers.
                                    if (infos.size <= 1) {
                                        infos = splitOldRhythmDesc(publishedStr)
                                    }
                                    // For "cover.png||||3||||My song||||80", infos is [cover.png,
                                    // 3, My song, 80], giving difficulty 3 and progress 80. Status
                                    // 2 is set on every entry rebuilt from local storage.
                                    val info =
                                        RhythmCreateBean(0, 0, "", "", "", 0, 0, 0, 0, 0)
                                    info.id = publishedIds?.get(i)!!.toInt()
                                    info.cover = infos[0]
                                    info.difficulty = infos[1].toInt()
                                    info.sheet_title = infos[2]
                                    info.status = 2
                                    info.progress = infos[3].toInt()

                                    // Later pages do not clear the adapter, so the same stored ids
                                    // are rebuilt on every success. This check skips an entry the
                                    // adapter already holds.
                                    if (!adapter.items.contains(info)) {
                                        adapter.addData(info)
                                    }
                                }
                            }
                        }
                    } else {
                        binding.votingRv.visibility = View.VISIBLE
                        binding.rlCreationNone.visibility = View.GONE
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            adapter.clear()
                            adapter.addAll(result.data)
                        } else {
                            adapter.addAll(result.data)
                        }
                        var ids: Array<String>
                        ids = TextUtils.split(
                            PreferenceStore.getInstance().get(
                                "rhythm_create_list_published",
                                ""
                            ).toString(), ","
                        )
                        publishedIds = ArrayList(ids.asList())
                        if (publishedIds?.size != 0) {
                            // Collects the sheet_id of every item now in the adapter. A stored id
                            // that matches one of them is not added again from local storage, so
                            // the server's entry takes its place.
                            var idInAdapterList = java.util.ArrayList<String>()
                            idInAdapterList.clear()
                            for (i in adapter.items.indices) {
                                val id = (adapter.items[i] as RhythmCreateBean).sheet_id
                                idInAdapterList.add(id.toString())
                            }
                            // Unlike the empty-page branch, visibility is already set above. This
                            // loop only adds stored entries that are missing.
                            for (i in publishedIds?.indices!!) {
                                if (!idInAdapterList.contains(publishedIds!![i])) {
                                    val publishedStr = PreferenceStore.getInstance()
                                        .get(
                                            "rhythm_sheet_desc_unpublished" + publishedIds!![i] + "publish",
                                            ""
                                        ).toString()
                                    if (publishedStr != "") {
                                        var infos = publishedStr.split("||||")
                                        if (infos.size <= 1) {
                                            infos = splitOldRhythmDesc(publishedStr)
                                        }
                                        // Built the same way as in the empty-page branch: status
                                        // 2, with fields parsed from the "||||" or old "-" format.
                                        val info = RhythmCreateBean(0, 0, "", "", "", 0, 0, 0, 0, 0)
                                        info.id = publishedIds?.get(i)!!.toInt()
                                        info.cover = infos[0]
                                        info.difficulty = infos[1].toInt()
                                        info.sheet_title = infos[2]
                                        info.status = 2
                                        info.progress = infos[3].toInt()

                                        if (!adapter.items.contains(info)) {
                                            adapter.addData(info)
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                is Result.Error -> {
                    // Only a failed first page swaps the list for the error view. A failed later
                    // page keeps the loaded items, steps the page back and shows the toast.
                    if (page == 1) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.swipeRefresh.visibility = View.GONE
                        binding.emptyView.showError()
                    } else {
                        // Stepping back means the next scroll to the bottom asks for the same page
                        // again.
                        page--
                    }
                    // The toast shows for both first-page and later-page failures.
                    showToastFromFragment(result.exception.message)
                }

            }
        }

    }


}
