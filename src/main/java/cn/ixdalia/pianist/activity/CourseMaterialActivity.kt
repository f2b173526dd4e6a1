/*
 * Shows a lesson's course materials in a list and plays audio materials inline through one shared
 * media player. Each resume asks the view model for the lesson detail, and the observed result is
 * flattened into one list with category headers flagged, replacing the loading or error view. A
 * click dispatches on the item's stuffType: it routes to a page, toggles audio playback, or either
 * opens a purchase dialog or routes to the item's play target, depending on whether the lesson was
 * bought. The player's state and the last started source decide whether a click starts, switches,
 * pauses or resumes audio.
 */
package cn.ixdalia.pianist.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CatalogMaterialAdapter
import cn.ixdalia.pianist.databinding.ActivityCourseMaterialBinding
import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.pojo.CourseMaterialBean
import cn.ixdalia.pianist.pojo.MaterialItem
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.dialog.CoursePurchasedDialog
import render.StatefulMediaPlayer
import render.StatefulMediaPlayer.PlayerState
import app.router.PopRouter
import app.util.runSafely
import app.util.showToastFromActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/CourseMaterial")
class CourseMaterialActivity : BaseVMActivity2_0<CourseViewModel, ActivityCourseMaterialBinding>() {

    @Autowired(name = "title")
    @JvmField
    var title: String = ""
    @Autowired(name = "lessonId")
    @JvmField
    var lessonId: String = ""

    /**
     * Defaults to false, so type 1 items open the purchase dialog unless the route passes isBought
     * as true.
     */
    @Autowired(name = "isBought")
    @JvmField
    var bought: Boolean = false

    private val catalogAdapter: CatalogMaterialAdapter = CatalogMaterialAdapter()

    private val player = StatefulMediaPlayer()

    /**
     * Set only inside the prepared callback, so it holds the source that actually began playing.
     * Clicks compare it with the item's sourceUri to choose between switching tracks and toggling
     * the current one.
     */
    private var currentSource: String? = null

    /**
     * Created on first use and reused for later clicks.
     */
    private var dialog: CoursePurchasedDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_course_material

    override fun createViewModel(): CourseViewModel {
        return getViewModel<CourseViewModel>()
    }

    override fun createBinding(): ActivityCourseMaterialBinding {
        return ActivityCourseMaterialBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        // The loading state stays up and the list stays hidden until handleCourseResult reports
        // success or error.
        binding.emptyView.visibility = View.VISIBLE
        binding.materialRv.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.materialRv.adapter = catalogAdapter
        binding.materialRv.layoutManager = LinearLayoutManager(this@CourseMaterialActivity)
        bindListeners()
    }

    override fun setupData() {
        viewModel.courseMaterial.observe(this) {
            handleCourseResult(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        pausePlayerAsync()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means a return to the foreground refetches the materials and
        // rebuilds the list.
        loadCourseMaterial()
    }

    private fun loadCourseMaterial() {
        viewModel.getCourseLessonsDetail(lessonId)
    }

    private fun handleCourseResult(result: Result<CourseMaterialBean>) {
        when (result) {
            is Result.Success -> {
                binding.titleTv.text = result.data.page_title
                // Clearing first keeps a reload from appending a second copy of the materials.
                catalogAdapter.clearMaterials()
                val tempList = ArrayList<MaterialItem>()
                result.data.items.forEach { category ->
                    category.items.forEach {
                        // Copies the category's title and subtitle onto each of its items. For
                        // example, categories A with two items and B with one give the flat list
                        // [A, A, B].
                        it.title = category.title
                        it.subTitle = category.subTitle
                        tempList.add(it)
                    }
                }
                // For [A, A, B], the header flags become true, false, true.
                catalogAdapter.addMaterials(
                    markCategoryHeaders(
                        tempList
                    )
                )
                binding.courseEightyTv.text = result.data.downTip
                // Show success UI
                binding.emptyView.visibility = View.GONE
                binding.materialRv.visibility = View.VISIBLE
            }

            is Result.Error -> {
                // Show error message
                binding.emptyView.visibility = View.VISIBLE
                binding.materialRv.visibility = View.GONE
                binding.emptyView.showError()
                showToastFromActivity(result.exception.message)
            }

            else -> {}
        }
    }

    private fun releasePlayer() {
        // Stops, resets and then releases the player inside runSafely.
        runSafely {
            player.stop()
            player.reset()
            player.release()
        }
    }

    // Flags the first item of each run of equal titles so the adapter shows its category header
    private fun markCategoryHeaders(items: ArrayList<MaterialItem>) : ArrayList<MaterialItem> {
        var previousTitle = ""
        // Each item is compared only with the item before it. A title that reappears after a
        // different one therefore gets a second header.
        items.forEach { item ->
            if (previousTitle != item.title) {
                item.isShowCategory = true
                previousTitle = item.title
            } else {
                item.isShowCategory = false
            }
        }
        return items
    }

    private fun pausePlayerAsync() {
        runSafely { player.pause() }
    }

    private fun playSourceAsync(sourceUri: String?) {
        runSafely {
            if (!TextUtils.isEmpty(sourceUri)) {
                // Resetting before setDataSource lets the player take a new source from whatever
                // state it is in. Playback and the update of currentSource happen later, in the
                // prepared callback.
                player.reset()
                player.setDataSource(sourceUri)
                player.prepareAsync()
                player.setOnPreparedListener {
                    player.start()
                    currentSource = sourceUri
                }
            }
        }
    }

    private fun resumePlayerAsync() {
        runSafely {
            // Resuming only happens from PAUSED, and seekTo(0) makes it restart the clip from the
            // beginning instead of continuing.
            if (player.state == StatefulMediaPlayer.PlayerState.PAUSED) {
                player.seekTo(0)
                player.start()
            }
        }
    }

    private fun bindListeners() {
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.materialRv.visibility = View.GONE
            binding.emptyView.showLoading()
            this@CourseMaterialActivity.loadCourseMaterial()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
        // Type 2 routes to sourceUri with stuffTitle when the URI is not empty, type 3 controls
        // audio, and type 1 checks the purchase flag. Other types do nothing.
        catalogAdapter.setOnMaterialClickListener {
            when (it.stuffType) {
                2 -> {
                    if (!TextUtils.isEmpty(it.sourceUri)) {
                        PopRouter.navigate(
                            it.sourceUri,
                            it.stuffTitle
                        )
                    }
                }

                3 -> {
                    when (player.state) {
                        // With no clip playing, the clicked source starts and the adapter
                        // animates.
                        PlayerState.IDLE, PlayerState.INITIALIZED, PlayerState.COMPLETED -> {
                            playSourceAsync(it.sourceUri)
                            catalogAdapter.setAnimating(true)
                        }

                        PlayerState.STARTED -> {
                            // Clicking a different item while playing switches to its source.
                            // Clicking the same item pauses it and stops the animation.
                            if (currentSource != it.sourceUri) {
                                playSourceAsync(it.sourceUri)
                                catalogAdapter.setAnimating(true)
                            } else {
                                pausePlayerAsync()
                                catalogAdapter.setAnimating(false)
                            }
                        }

                        PlayerState.PAUSED -> {
                            // When paused, a different item starts its own source and the same
                            // item restarts from zero. Both cases turn the animation back on.
                            if (currentSource != it.sourceUri) {
                                playSourceAsync(it.sourceUri)
                            } else {
                                resumePlayerAsync()
                            }
                            catalogAdapter.setAnimating(true)
                        }

                        else -> {}
                    }
                }

                1 -> {
                    if (bought.not()) {
                        showLoadingDialog()
                    } else {
                        PopRouter.navigate(it.playUri)
                    }
                }
            }
        }

        // When a clip finishes, the adapter's music images are reset so no item still looks like
        // it is playing.
        player.setOnCompletionListener {
            catalogAdapter.resetMusicImages()
        }
    }

    private fun showLoadingDialog() {
        if (dialog == null) {
            dialog = CoursePurchasedDialog(this)
        }
        // The isFinishing check keeps the dialog from being shown over an activity that is already
        // closing.
        if (dialog != null && this.isFinishing.not()) {
            dialog?.show()
        }
    }
}
