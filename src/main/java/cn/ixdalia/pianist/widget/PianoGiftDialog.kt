package cn.ixdalia.pianist.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.adapter.PianoGiftAdapter
import cn.ixdalia.pianist.databinding.PianoGiftDialogLayoutBinding
import cn.ixdalia.pianist.pojo.GiftBean

/**
 * Offers the gifts that come with a newly connected piano. Confirming runs the callback (accept
 * the gift, or sign in first); [showEmptyView] turns the dialog into its "received" state.
 */
class PianoGiftDialog(context: Context) : Dialog(context) {

    private val binding = PianoGiftDialogLayoutBinding.inflate(LayoutInflater.from(context))
    private val adapter = PianoGiftAdapter()
    private var onConfirm: (() -> Unit)? = null
    private var showConfirm = true

    init {
        setContentView(binding.root)
        binding.recyclerGift.layoutManager = LinearLayoutManager(context)
        binding.recyclerGift.adapter = adapter
        binding.cancelTv.setOnClickListener { dismiss() }
        binding.startTv.setOnClickListener { dismiss() }
        binding.confirmTv.setOnClickListener { onConfirm?.invoke() }
        binding.startTv.visibility = View.GONE
    }

    fun setTitleText(text: String) {
        binding.tvTitle.text = text
    }

    fun setDescriptionText(text: String) {
        binding.userNicknameTv.text = text
    }

    fun showGiftList(gifts: List<GiftBean>?) {
        adapter.setGifts(gifts)
        binding.recyclerGift.visibility = View.VISIBLE
        binding.confirmTv.visibility = if (showConfirm) View.VISIBLE else View.GONE
        binding.cancelTv.visibility = View.VISIBLE
        binding.startTv.visibility = View.GONE
    }

    /** Whether the confirm button shows with the gift list. */
    fun setShowConfirm(show: Boolean) {
        showConfirm = show
        binding.confirmTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnConfirmCallback(callback: () -> Unit) {
        onConfirm = callback
    }

    /** The gifts have been received: the list and its buttons give way to one "start" button. */
    fun showEmptyView() {
        binding.recyclerGift.visibility = View.GONE
        binding.confirmTv.visibility = View.GONE
        binding.cancelTv.visibility = View.GONE
        binding.startTv.visibility = View.VISIBLE
    }
}
