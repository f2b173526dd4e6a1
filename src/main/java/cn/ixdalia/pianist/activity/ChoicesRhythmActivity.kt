/*
 * Lists a sheet's rhythms and opens either a rhythm play screen or a rhythm creation screen. The
 * generated injector fills the annotated fields from intent extras. setupViews then asks the view
 * model for the sheet's rhythm list. setupListeners shows the loading view, loads a sound font and
 * wires the adapter and buttons. setupData observes the list result and switches between the
 * empty-state layout and the list. Every outgoing route carries sheetId, so it must be set before
 * any click.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.SheetRhythmAdapter
import cn.ixdalia.pianist.databinding.ActivityChoicesRhythmBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.tone.SoundFontManager

import app.util.showToastWithContext

import navigation.DefaultNavigationCallback

import app.util.StatusBarUtil

/**
 * 选择节奏界面
 */
@Route(path = "/pop/rhythms", extras = RouterConfig.LIMIT)
class ChoicesRhythmActivity : BaseVMActivity2_0<SheetViewModel, ActivityChoicesRhythmBinding>() {

    /**
     * Comes from the "id" extra and stays 0 when it is absent. It is sent as text to rhythmList
     * and as "sheetId" on every route opened here.
     */
    @Autowired(name = "id")
    @JvmField
    var sheetId = 0

    /**
     * Matters only when the returned list is non-empty, where it decides whether the creation bar
     * is shown.
     */
    @Autowired(name = "canAddRhythm")
    @JvmField
    var canAddRhythm = false

    /**
     * Not displayed here. It is passed unchanged to the rhythm creation route, as is star.
     */
    @Autowired(name = "cover")
    @JvmField
    var cover = ""

    @Autowired(name = "star")
    @JvmField
    var star = ""

    /**
     * Shown in the title bar. The creation buttons read the title back from that view, not from
     * this field.
     */
    @Autowired(name = "title")
    @JvmField
    var title = ""

    /**
     * One adapter for the activity's lifetime. It is filled only by the success branch in
     * setupData.
     */
    val sheetRhythmAdapter = SheetRhythmAdapter()

    override fun createBinding(): ActivityChoicesRhythmBinding =
        ActivityChoicesRhythmBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_choices_rhythm

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun setupViews() {
        // The id is sent as a string, so 12 becomes "12". The result arrives through the
        // sheetRhythmList observer.
        viewModel.rhythmList(sheetId.toString())
    }

    override fun setupListeners() {
        // The loading view stays visible until a result arrives. Success hides it, while an error
        // only stops the animation.
        binding.emptyView.isVisible = true
        binding.emptyView.startLoading()
        // Loads the congas sound font for the left hand before any play screen can be opened.
        SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)
        StatusBarUtil.init(this)
        binding.titleText.text = title
        binding.rhythmList.adapter = sheetRhythmAdapter
        binding.rhythmList.layoutManager = LinearLayoutManager(this)

        // Both branches open the same play route with type 0. They differ only in createType,
        // which is 3 when creater_type is 1 and 0 otherwise.
        sheetRhythmAdapter.setItemClickListener { position, data ->
            if (data.creater_type == 1) {
                ARouter.getInstance().build("/pop/SheetRhythmPlayActivity")
                    .with(Bundle().apply {
                        putInt("sheetId", sheetId)
                        putInt("playId", data.id)
                        putInt("type", 0)
                        putInt("createType", 3)
                        putString("sheetTitle", data.title)
                    })
                    .navigation(this, DefaultNavigationCallback())
            } else {
                ARouter.getInstance().build("/pop/SheetRhythmPlayActivity")
                    .with(Bundle().apply {
                        putInt("sheetId", sheetId)
                        putInt("playId", data.id)
                        putInt("type", 0)
                        putInt("createType", 0)
                        putString("sheetTitle", data.title)
                    })
                    .navigation(this, DefaultNavigationCallback())
            }
        }

        // A click on a rhythm item opens the play route with type 1 and sets no createType.
        sheetRhythmAdapter.setRhythmItemClickListener {
            ARouter.getInstance().build("/pop/SheetRhythmPlayActivity")
                .with(Bundle().apply {
                    putInt("sheetId", sheetId)
                    putInt("playId", it.id)
                    putInt("type", 1)
                    putString("sheetTitle", it.title)
                })
                .navigation(this, DefaultNavigationCallback())
        }

        binding.backImage.setOnClickListener {
            finish()
        }

        // This button and the empty-state button below send identical bundles to the creation
        // route.
        binding.rhythmCreationBtnLayout.setOnClickListener {
            ARouter.getInstance().build("/pop/rhythmCreate")
                .with(Bundle().apply {
                    putInt("sheetId", sheetId)
                    putString("sheetTitle", binding.titleText.text.toString())
                    putString("cover", cover)
                    putString("star", star)
                })
                .navigation(this, DefaultNavigationCallback())
        }

        // The empty-state variant is shown only when the returned list is empty.
        binding.rhythmCreationNoneBtnLayout.setOnClickListener {
            ARouter.getInstance().build("/pop/rhythmCreate")
                .with(Bundle().apply {
                    putInt("sheetId", sheetId)
                    putString("sheetTitle", binding.titleText.text.toString())
                    putString("cover", cover)
                    putString("star", star)
                })
                .navigation(this, DefaultNavigationCallback())
        }
    }

    override fun setupData() {
        viewModel.sheetRhythmList.observe(this) {
            when (it) {
                is Result.Success -> {
                    binding.emptyView.isVisible = false
                    // A null rhythms list makes this comparison false. That branch therefore shows
                    // the list and hands addAll a null.
                    if (it.data.rhythms?.isEmpty() == true) {
                        binding.creationNoneLayout.isVisible = true
                        binding.rhythmCreationLayout.isVisible = false
                        binding.rhythmList.isVisible = false
                    } else {
                        // The creation bar appears above a non-empty list only when canAddRhythm
                        // is set.
                        if (canAddRhythm) {
                            binding.rhythmCreationLayout.isVisible = true
                        } else {
                            binding.rhythmCreationLayout.isVisible = false
                        }
                        binding.creationNoneLayout.isVisible = false
                        binding.rhythmList.isVisible = true
                        // Number each ranking from 1 before handing the list to the adapter
                        sheetRhythmAdapter.addAll(it.data.rhythms?.onEach { rhythm ->
                            rhythm.rank?.forEachIndexed { index, ranking ->
                                ranking.index = index + 1
                            }
                        })
                    }
                }
                is Result.Error -> {
                    // An exception without a message produces an empty toast.
                    showToastWithContext(this, it.exception.message ?: "")
                    binding.emptyView.stopLoading()
                }
            }
        }
    }

}
