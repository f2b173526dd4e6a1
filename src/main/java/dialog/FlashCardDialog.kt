package dialog

import android.content.Context
import app.dialog.BaseBlurDialog
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FlashCardDialogLayoutBinding
import cn.ixdalia.pianist.pojo.FlashCard

/**
 * The flash card of a card-library stage item (flash_card_dialog_layout): its name, title,
 * subtitle and action; either button closes it, and the player starts once it is dismissed.
 */
class FlashCardDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private val binding = FlashCardDialogLayoutBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.laterTv.setOnClickListener { dismiss() }
        binding.actionTv.setOnClickListener { dismiss() }
    }

    fun setFlashCard(card: FlashCard?) {
        binding.cardNameTv.text = card?.name
        binding.cardTitleTv.text = card?.title
        binding.cardSubTitleTv.text = card?.subTitle
        binding.actionTv.text = card?.action?.title
    }
}
