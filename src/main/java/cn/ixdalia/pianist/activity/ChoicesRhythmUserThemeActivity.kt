/*
 * Lets the user choose one of the play records listed for a sheet and returns its log_id. initOnce
 * requests the records with sheetId. initEvents observes getPlaySingUser, marks the record
 * matching the router-injected chooseLogId and lists them. A click puts the record's log_id in the
 * result and closes the screen. initView also locks the screen to portrait and sizes a status-bar
 * spacer.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.RhythmThemeListAdapter
import cn.ixdalia.pianist.databinding.ActivityChoicesRhythmUserThemeBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.StatusBarUtil
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ChoicesRhythmUserThemeActivity")
class ChoicesRhythmUserThemeActivity : BaseVMActivity<SheetViewModel, ActivityChoicesRhythmUserThemeBinding>() {
    /**
     * Shows the ranked records; its click listener produces the result.
     */
    private val themeAdapter = RhythmThemeListAdapter()

    @Autowired(name = "sheetId") @JvmField
    var sheetId: Int = 0

    @Autowired(name = "chooseLogId") @JvmField
    var chooseLogId: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_choices_rhythm_user_theme

    override fun initOnce() {
        // The records arrive through getPlaySingUser, observed in initEvents.
        viewModel.playTop5(sheetId.toString(), 0)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtil.init(this)
        val statusBar = findViewById<View>(R.id.state_bar)
        val lp = statusBar.layoutParams
        // Makes the spacer as tall as the system status bar, so the content starts below it.
        lp.height = StatusBarUtil.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.theme_rv).adapter = themeAdapter
        findViewById<RecyclerView>(R.id.theme_rv).layoutManager = LinearLayoutManager(this)
        themeAdapter.setItemClickListener { pos, data ->
            intent.putExtra("logId", data.log_id)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
    }

    override fun initEvents() {
        viewModel.getPlaySingUser()
            .observe(this) { result ->
                if (result is Result.Success) {
                    // Clearing first stops repeated emissions from duplicating rows.
                    themeAdapter.clear()
                    val ranks = result.data.ranks
                    // Only the first record whose log_id equals chooseLogId is checked; with no
                    // match, none is.
                    val optional = ranks.firstOrNull { chooseLogId == it.log_id }
                    optional?.isChecked = true
                    themeAdapter.addAll(ranks)
                } else {
                    this.showToastFromActivity(R.string.request_failed)
                }
            }
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }
}
