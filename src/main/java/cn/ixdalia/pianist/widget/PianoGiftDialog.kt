package cn.ixdalia.pianist.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.PianoGiftAdapter
import cn.ixdalia.pianist.databinding.PianoGiftDialogLayoutBinding
import cn.ixdalia.pianist.pojo.GiftBean

/**
 * Shown by the base activities when a verified partner piano comes with gifts (VIP time): it lists
 * the gifts for the piano's bound user; confirm hands over to the caller (accept the gift, or sign
 * in first), cancel closes it. After a successful accept the caller sets the title and calls
 * showEmptyView, which leaves only the message and a button that closes the dialog.
 */
class PianoGiftDialog(context: Context) : Dialog(context, R.style.DimEnabledDialog) {

    private val binding = PianoGiftDialogLayoutBinding.inflate(LayoutInflater.from(context))
    private val giftAdapter = PianoGiftAdapter()
    private var onConfirm: (() -> Unit)? = null
    private var showConfirm = true

    init {
        binding.recyclerGift.layoutManager = LinearLayoutManager(context)
        binding.recyclerGift.adapter = giftAdapter
        binding.confirmTv.setOnClickListener { onConfirm?.invoke() }
        binding.cancelTv.setOnClickListener { dismiss() }
        binding.startTv.setOnClickListener { dismiss() }
        binding.startTv.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
    }

    fun setTitleText(title: String) {
        binding.tvTitle.text = title
    }

    fun setDescriptionText(nickname: String) {
        binding.userNicknameTv.text = nickname
    }

    fun setShowConfirm(show: Boolean) {
        showConfirm = show
        binding.confirmTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnConfirmCallback(callback: () -> Unit) {
        onConfirm = callback
    }

    /**
     * A new verify result shows the list again, with the buttons that an accept hid.
     */
    fun showGiftList(gifts: List<GiftBean>?) {
        giftAdapter.setGifts(gifts)
        binding.recyclerGift.visibility = View.VISIBLE
        binding.llFirstBtn.visibility = View.VISIBLE
        binding.cancelTv.visibility = View.VISIBLE
        binding.confirmTv.visibility = if (showConfirm) View.VISIBLE else View.GONE
        binding.contentTv.visibility = View.GONE
        binding.startTv.visibility = View.GONE
    }

    fun showEmptyView() {
        giftAdapter.setGifts(null)
        binding.recyclerGift.visibility = View.GONE
        binding.llFirstBtn.visibility = View.GONE
        binding.confirmTv.visibility = View.GONE
        binding.cancelTv.visibility = View.GONE
        binding.contentTv.visibility = View.VISIBLE
        binding.startTv.visibility = View.VISIBLE
    }
}
