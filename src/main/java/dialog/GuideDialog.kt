package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import cn.ixdalia.pianist.databinding.PlayerHintConnectDialogLayoutBinding

/**
 * The player's connect-the-piano guide (player_hint_connect_dialog_layout), shown at the screen
 * position of the view it points at; a touch outside closes it.
 */
class GuideDialog(context: Context) : Dialog(context) {
    private val binding = PlayerHintConnectDialogLayoutBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
    }

    /** [location] is an (x, y) pair in screen pixels, as View.getLocationOnScreen fills it. */
    fun setAnchorLocation(location: IntArray) {
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.TOP or Gravity.START
            params.x = location[0]
            params.y = location[1]
            it.attributes = params
        }
    }
}
