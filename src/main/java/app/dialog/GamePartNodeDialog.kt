/*
 * Shows a centred dialog sized to its content for a game part node, filling an icon, three text
 * lines and an optional progress row from a GameDialog. onCreate inflates the layout and caches
 * the views, so bindGameDialog must come after it. Before onCreate the cached views are null and
 * the progress row access fails on the uninitialized binding. A null GameDialog is stored but
 * leaves the views untouched.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.loadUrlWithTransformation
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.GamePartNodeDialogLayoutBinding
import cn.ixdalia.pianist.pojo.GameDialog
import java.math.BigDecimal

class GamePartNodeDialog constructor(context: Context) :
    BaseBlurDialog(context, R.style.CommonDialog) {
    private lateinit var binding: GamePartNodeDialogLayoutBinding
    var gameDialog: GameDialog? = null
    var iconView: ImageView? = null
    var titleView: TextView? = null
    var subTitleView: TextView? = null
    var bottomTitleView: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = GamePartNodeDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Width and height wrap the content and the window is centred; if there is no window, the
        // style's sizing stays.
        val window = getWindow()
        if (window != null) {
            val layoutParams = window.getAttributes()
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.CENTER)
            window.setAttributes(layoutParams)
        }
        iconView = findViewById(R.id.game_node_iv)
        titleView = findViewById(R.id.game_node_title_tv)
        subTitleView = findViewById(R.id.game_node_sub_title_tv)
        bottomTitleView = findViewById(R.id.game_node_bottom_title_tv)
    }

    @SuppressLint("SetTextI18n")
    fun bindGameDialog(gameDialog: GameDialog?) {
        this.gameDialog = gameDialog
        if (gameDialog != null) {
            iconView?.loadUrlWithTransformation(
                gameDialog.icon,
                R.drawable.icon_cover_default_bg
            )
            titleView?.text = gameDialog.title
            subTitleView?.text = gameDialog.subTitle
            bottomTitleView?.text = gameDialog.bottomTitle
            // Zero or negative counts hide the row instead of dividing by zero. INVISIBLE keeps
            // its space, so the layout does not shift.
            if (gameDialog.flashNeed <= 0 || gameDialog.flashGot <= 0) {
                binding.gameProgressLl.visibility = View.INVISIBLE
            } else {
                runSafely {
                    val base: BigDecimal = java.math.BigDecimal(gameDialog.flashGot)
                    // Worked example: flashGot 3 and flashNeed 4 give 0.75, which HALF_DOWN rounds
                    // to 0.7 at one decimal, so the bar gets 7. flashGot 5 over 4 gives 1.3 and
                    // 13, which is above ten.
                    val result: BigDecimal = base.divide(
                        BigDecimal(gameDialog.flashNeed),
                        1,
                        BigDecimal.ROUND_HALF_DOWN
                    )
                    val progress: Float = result.toFloat()
                    // ratio has one decimal place, so the bar counts in tenths
                    val `val` = (progress * 10.0f).toInt()
                    binding.gameProgress.progress = `val`
                    // Shows the raw counts, for example "3/4".
                    binding.progressTv.text = "" + gameDialog.flashGot + '/' + gameDialog.flashNeed
                    binding.gameProgressLl.visibility = View.VISIBLE
                }
            }
        }
    }
}
