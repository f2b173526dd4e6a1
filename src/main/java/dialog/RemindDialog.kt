package dialog

import android.content.Context
import app.dialog.BaseBlurDialog
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DifficultyNotSuggestDialogLayoutBinding

/**
 * Warns that a sheet's difficulty (its stars, difficulty_not_suggest_dialog_layout) is above the
 * player's level; confirming lets the next tap open the stage item.
 */
class RemindDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private val binding = DifficultyNotSuggestDialogLayoutBinding.inflate(layoutInflater)
    private var onConfirm: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        binding.doneTv.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    fun setStar(star: Int) {
        binding.sheetStarTv.text = star.toString()
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }
}
