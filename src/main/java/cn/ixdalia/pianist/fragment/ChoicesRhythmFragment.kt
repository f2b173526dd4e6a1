/*
 * Shows the rhythms of one sheet, loaded through SheetViewModel, and opens the rhythm play or
 * rhythm creation routes through ARouter. initData reads the id and tag arguments, shows the
 * loading state, loads a sound font and wires the adapter and click handlers. initViews asks the
 * view model for the list 100 ms later, and initListeners observes sheetRhythmList. Each result
 * waits another 100 ms before showSheetResult switches between the empty, "none" and list layouts.
 * onReceiveArgs reloads when a different sheet id arrives, and onDestroyView drops this fragment's
 * tag from FragmentStack.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.tone.SoundFontManager
import app.util.showToastFromFragment
import cn.ixdalia.pianist.adapter.SheetRhythmAdapter
import cn.ixdalia.pianist.databinding.ActivityChoicesRhythmBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetRhythmListBean
import fragment.FragmentStack
import fragment.TaggedFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChoicesRhythmFragment : BaseVMFragment2_0<SheetViewModel, ActivityChoicesRhythmBinding>(),
    TaggedFragment {

    /**
     * Defaults to 0. Used for the list request and sent as "sheetId" on every route this screen
     * opens.
     */
    @Autowired(name = "id")
    @JvmField
    var sheetId: Int = 0

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    /**
     * Controls whether the creation entry appears above a non-empty list.
     */
    @Autowired(name = "canAddRhythm")
    @JvmField
    var canAddRhythm: Boolean = false

    /**
     * cover and star are only forwarded to the rhythm creation route.
     */
    @Autowired(name = "cover")
    @JvmField
    var cover: String = ""

    @Autowired(name = "star")
    @JvmField
    var star: String = ""

    /**
     * A single adapter instance, cleared and refilled on each successful result.
     */
    private val adapter = SheetRhythmAdapter()

    /** [binding], under the name this screen reads. */
    private val mBinding get() = binding

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityChoicesRhythmBinding {
        return ActivityChoicesRhythmBinding.inflate(inflater, container,false)
    }

    /**
     * Set from the "tag" argument in initData and null if that key is absent. onDestroyView
     * removes this tag from FragmentStack.
     */
    private var fragmentTag: String? = ""

    override fun onReceiveArgs(args: Bundle?) {
        // Reloads only when the new id differs, so the same id sends no repeat request. Only id
        // and title are taken from the new bundle; the other fields keep their values.
        if (args != null && sheetId != args.getInt("id")){
            sheetId = args.getInt("id")
            // The two-argument getString returns "" when the key is missing.
            title = args.getString("title", "")
            initViews()
        }
    }

    override fun initViews() {
        // Posted to the root view's queue, so the request starts about 100 ms after this call.
        mBinding.root.postDelayed({
            loadRhythms()
        }, 100)
    }

    private fun loadRhythms() {
        // The view model takes the id as a string, for example 42 becomes "42".
        mViewModel.rhythmList(sheetId.toString())
    }

    override fun initListeners() {
        // Uses the fragment as lifecycle owner, so results are delivered only while it is active.
        mViewModel.sheetRhythmList.observe(this) {
            onRhythmResult(it)
        }
    }

    private fun showSheetResult(it: Result<SheetRhythmListBean>) {
        when (it) {
            is Result.Success -> {
                mBinding.emptyView.visibility = View.GONE
                // Only a non-null empty list shows the "none" layout. A null rhythms list goes to
                // the else branch.
                if (it.data.rhythms?.isEmpty() == true) {
                    mBinding.creationNoneLayout.visibility = View.VISIBLE
                    mBinding.rhythmCreationLayout.visibility = View.GONE
                    mBinding.rhythmList.visibility = View.GONE
                } else {
                    // The creation entry shows only when canAddRhythm is true and rhythms exist.
                    if (canAddRhythm) {
                        mBinding.rhythmCreationLayout.visibility = View.VISIBLE
                    } else {
                        mBinding.rhythmCreationLayout.visibility = View.GONE
                    }
                    mBinding.titleText.text = title
                    mBinding.creationNoneLayout.visibility = View.GONE
                    mBinding.rhythmList.visibility = View.VISIBLE
                    adapter.clear()
                    // onEach mutates and returns the same list. It numbers each rhythm's rank
                    // entries from 1, so three ranks get indexes 1, 2 and 3.
                    adapter.addAll(it.data.rhythms?.onEach { sheetRhythmBean ->
                        sheetRhythmBean.rank?.onEachIndexed { i, ranking ->
                            ranking.index = (i + 1)
                        }
                    })
                }
            }
            is Result.Error -> {
                // The empty view stays visible in its error state, because only Success hides it.
                showToastFromFragment(it.exception.message)
                mBinding.emptyView.showError()
            }
            else -> {
            }
        }
    }

    override fun initData() {
        // The loading state stays until the first Success or Error result is rendered.
        mBinding.emptyView.visibility = View.VISIBLE
        mBinding.emptyView.showLoading()
        // requireArguments throws if no bundle was set. The id read here overrides the injected
        // value.
        sheetId = requireArguments().getInt("id")
        fragmentTag = requireArguments().getString("tag")
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)

        mBinding.rhythmList.adapter = adapter
        mBinding.rhythmList.layoutManager = LinearLayoutManager(requireActivity())
        // Both branches send type 0. creater_type 1 maps to createType 3, and any other value maps
        // to createType 0.
        adapter.setItemClickListener { _, rhythmsBean ->
            if (rhythmsBean.creater_type == 1){
                ARouter.getInstance().build("/pop/SheetRhythmPlayActivity")
                    .with(Bundle().apply {
                        putInt("sheetId", sheetId)//乐谱id
                        putInt("playId", rhythmsBean.id)//节奏id
                        putInt("type", 0)
                        putInt("createType", 3) //节奏类型
                        putString("sheetTitle", rhythmsBean.title)//乐谱名称
                    }).navigation(requireActivity(), DefaultNavigationCallback())
            }else{
                ARouter.getInstance().build("/pop/SheetRhythmPlayActivity")
                    .with(Bundle().apply {
                        putInt("sheetId", sheetId)//乐谱id
                        putInt("playId", rhythmsBean.id)//节奏id
                        putInt("type", 0)
                        putInt("createType", 0) //节奏类型
                        putString("sheetTitle", rhythmsBean.title)//乐谱名称
                    }).navigation(requireActivity(), DefaultNavigationCallback())
            }
        }
        // This inner rhythm click sends type 1 and no createType.
        adapter.setRhythmItemClickListener { rhythmsBean ->
            ARouter.getInstance().build("/pop/SheetRhythmPlayActivity")
                .with(Bundle().apply {
                    putInt("sheetId", sheetId)//乐谱id
                    putInt("playId", rhythmsBean.id)//节奏id
                    putInt("type", 1)
                    putString("sheetTitle", rhythmsBean.title)//乐谱名称
                }).navigation(requireActivity(), DefaultNavigationCallback())
        }
        mBinding.backImage.setOnClickListener {
            navigateBack()
        }
        // Opens rhythm creation. The sheet title comes from titleText's current text, not from the
        // title field.
        mBinding.rhythmCreateIcon.setOnClickListener{
            ARouter.getInstance().build("/pop/rhythmCreate").with(Bundle().apply {
                putInt("sheetId", sheetId)//乐谱id
                putString("sheetTitle", mBinding.titleText.text.toString())//乐谱名称
                putString("cover", cover)
                putString("star", star)
            }).navigation(requireActivity(), DefaultNavigationCallback())
        }
        // titleText is set only when a non-empty list arrives, so from the "none" state the
        // sheetTitle is whatever text the view already holds.
        mBinding.rhythmCreateNoneIcon.setOnClickListener{
            ARouter.getInstance().build("/pop/rhythmCreate").with(Bundle().apply {
                putInt("sheetId", sheetId)//乐谱id
                putString("sheetTitle", mBinding.titleText.text.toString())//乐谱名称
                putString("cover", cover)
                putString("star", star)
            }).navigation(requireActivity(), DefaultNavigationCallback())
        }
    }

    /**
     * 节奏请求结果
     * @param: result
     */
    private fun onRhythmResult(result: Result<SheetRhythmListBean>) {
        // A second 100 ms delay before rendering. With initViews' delay, the first result appears
        // no sooner than about 200 ms after setup.
        mBinding.root.postDelayed({
            showSheetResult(result)
        },100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the tag is dropped only once the view is torn down.
        FragmentStack.removeFragment(fragmentTag)
    }

    companion object {
        /**
         * The bundle must carry "id" for initData, and may carry "tag", "title" and the other
         * autowired keys.
         */
        fun newInstance(parameters: Bundle): ChoicesRhythmFragment {
            val fragment = ChoicesRhythmFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

}
