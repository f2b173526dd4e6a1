package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.tone.SoundFontManager
import util.showToast
import cn.ixdalia.pianist.adapter.SheetRhythmAdapter
import cn.ixdalia.pianist.databinding.ActivityChoicesRhythmBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetRhythmListBean
import fragment.FragmentStack
import fragment.TaggedFragment
import router.RouteCallback
import xs.b_2

class ChoicesRhythmFragment : BaseVMFragment2_0<SheetViewModel, ActivityChoicesRhythmBinding>(),
    TaggedFragment {

    @f4.a_2(name = "id")
    @JvmField
    var sheetId: Int = 0

    @f4.a_2(name = "title")
    @JvmField
    var title: String = ""

    @f4.a_2(name = "canAddRhythm")
    @JvmField
    var canAddRhythm: Boolean = false

    @f4.a_2(name = "cover")
    @JvmField
    var cover: String = ""

    @f4.a_2(name = "star")
    @JvmField
    var star: String = ""

    private val adapter = SheetRhythmAdapter()

    override fun createViewModel(): SheetViewModel {
        return b_2.c(this, SheetViewModel::class, null, null)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityChoicesRhythmBinding {
        return ActivityChoicesRhythmBinding.inflate(inflater, container,false)
    }

    private var fragmentTag: String? = ""

    override fun onReceiveArgs(args: Bundle?) {
        // Reloads only when the incoming id differs from the current one. Bundle.getInt returns 0
        // for a missing key, so a bundle without "id" resets a non-zero sheetId to 0 and reloads.
        if (args != null && sheetId != args.getInt("id")){
            sheetId = args.getInt("id")
            title = args.getString("title").toString()
            initViews()
        }
    }

    override fun initViews() {
        // The request goes out 100 ms after this is posted on the root view, and every call queues
        // its own request, so a new id from onReceiveArgs starts another load.
        mBinding.root.postDelayed({
            loadRhythms()
        }, 100)
    }

    private fun loadRhythms() {
        mViewModel.rhythmList(sheetId.toString())
    }

    override fun initListeners() {
        mViewModel.sheetRhythmList.observe(this) {
            onRhythmResult(it)
        }
    }

    private fun showSheetResult(it: Result<SheetRhythmListBean>) {
        when (it) {
            is Result.Success -> {
                mBinding.emptyView.visibility = View.GONE
                // A null rhythms list makes this test false, so null goes to the list branch
                // below, not to the empty layout.
                if (it.data.rhythms?.isEmpty() == true) {
                    mBinding.creationNoneLayout.visibility = View.VISIBLE
                    mBinding.rhythmCreationLayout.visibility = View.GONE
                    mBinding.rhythmList.visibility = View.GONE
                } else {
                    // canAddRhythm comes from the route arguments and only controls the creation
                    // bar shown above a non-empty list.
                    if (canAddRhythm) {
                        mBinding.rhythmCreationLayout.visibility = View.VISIBLE
                    } else {
                        mBinding.rhythmCreationLayout.visibility = View.GONE
                    }
                    mBinding.titleText.text = title
                    mBinding.creationNoneLayout.visibility = View.GONE
                    mBinding.rhythmList.visibility = View.VISIBLE
                    adapter.clear()
                    // onEach hands back the same list after setting a 1-based index on each rank,
                    // e.g. three ranks get 1, 2, 3 before the items reach the adapter.
                    adapter.addAll(it.data.rhythms?.onEach { sheetRhythmBean ->
                        sheetRhythmBean.rank?.onEachIndexed { i, ranking ->
                            ranking.index = (i + 1)
                        }
                    })
                }
            }
            is Result.Error -> {
                // Only Success hides emptyView. Here it keeps its current visibility and switches
                // to its error state.
                showToast(it.exception.message)
                mBinding.emptyView.showError()
            }
            else -> {
            }
        }
    }

    override fun initData() {
        mBinding.emptyView.visibility = View.VISIBLE
        mBinding.emptyView.showLoading()
        // This reads "id" again from the arguments, replacing any value already injected from that
        // key. "tag" is null when absent.
        sheetId = requireArguments().getInt("id")
        fragmentTag = requireArguments().getString("tag")
        // The congas sound font is loaded for the left hand when the screen opens, before any play
        // screen can be reached from it.
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)

        mBinding.rhythmList.adapter = adapter
        mBinding.rhythmList.layoutManager = LinearLayoutManager(requireActivity())
        adapter.setItemClickListener { _, rhythmsBean ->
            if (rhythmsBean.creater_type == 1){
                k4.a_2.i().c("/pop/SheetRhythmPlayActivity")
                    .S(Bundle().apply {
                        putInt("sheetId", sheetId)//乐谱id
                        putInt("playId", rhythmsBean.id)//节奏id
                        putInt("type", 0)
                        putInt("createType", 3) //节奏类型
                        putString("sheetTitle", rhythmsBean.title)//乐谱名称
                    }).L(requireActivity(), RouteCallback())
            }else{
                k4.a_2.i().c("/pop/SheetRhythmPlayActivity")
                    .S(Bundle().apply {
                        putInt("sheetId", sheetId)//乐谱id
                        putInt("playId", rhythmsBean.id)//节奏id
                        putInt("type", 0)
                        putInt("createType", 0) //节奏类型
                        putString("sheetTitle", rhythmsBean.title)//乐谱名称
                    }).L(requireActivity(), RouteCallback())
            }
        }
        // The rhythm button opens the same play screen with type 1 and no createType.
        adapter.setRhythmItemClickListener { rhythmsBean ->
            k4.a_2.i().c("/pop/SheetRhythmPlayActivity")
                .S(Bundle().apply {
                    putInt("sheetId", sheetId)//乐谱id
                    putInt("playId", rhythmsBean.id)//节奏id
                    putInt("type", 1)
                    putString("sheetTitle", rhythmsBean.title)//乐谱名称
                }).L(requireActivity(), RouteCallback())
        }
        mBinding.backImage.setOnClickListener {
            navigateBack()
        }
        mBinding.rhythmCreateIcon.setOnClickListener{
            k4.a_2.i().c("/pop/rhythmCreate").S(Bundle().apply {
                putInt("sheetId", sheetId)//乐谱id
                // titleText is set only after a non-empty result. Before that, and in the empty
                // layout, it holds the layout's own text.
                putString("sheetTitle", mBinding.titleText.text.toString())//乐谱名称
                putString("cover", cover)
                putString("star", star)
            }).L(requireActivity(), RouteCallback())
        }
        mBinding.rhythmCreateNoneIcon.setOnClickListener{
            k4.a_2.i().c("/pop/rhythmCreate").S(Bundle().apply {
                putInt("sheetId", sheetId)//乐谱id
                putString("sheetTitle", mBinding.titleText.text.toString())//乐谱名称
                putString("cover", cover)
                putString("star", star)
            }).L(requireActivity(), RouteCallback())
        }
    }

    /**
     * 节奏请求结果
     * @param: result
     */
    private fun onRhythmResult(result: Result<SheetRhythmListBean>) {
        // Each result is drawn 100 ms later. Posts with equal delays run in the order they were
        // queued, so results keep their arrival order.
        mBinding.root.postDelayed({
            showSheetResult(result)
        },100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops this fragment's tag from FragmentStack when its view goes. A null tag is passed
        // through unchanged.
        FragmentStack.removeFragment(fragmentTag)
    }

    companion object {
        /**
         * Only sets the arguments. The fields are filled from them by the injector and initData.
         */
        fun newInstance(parameters: Bundle): ChoicesRhythmFragment {
            val fragment = ChoicesRhythmFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

}
