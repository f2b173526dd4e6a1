/*
 * Shows a dialog listing tones from the tone_list string array, each labelled with its zero-padded
 * position, and reports the tapped tone to a listener. Callers set the selected index, the checked
 * flag and the listener; on a tap those two values go back unchanged with the tapped item, and the
 * dialog closes. initViews fills the adapter, initData attaches it to the RecyclerView and sets
 * the click handler, and onDestroyView empties the adapter.
 */
package cn.ixdalia.pianist.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ProtocolToneListAdapter
import cn.ixdalia.pianist.databinding.DialogFragmentToneListLayoutBinding
import cn.ixdalia.pianist.pojo.ProtocolParams

class ToneListDialogFragment() : BaseDialogFragment<DialogFragmentToneListLayoutBinding>() {
    private var selectedIndex = 0
    private var checkedTone = false
    private lateinit var toneItems: MutableList<ProtocolParams>;

    /**
     * Pads the number to three digits, so 7 gives "007  name", 42 gives "042  name" and 120 stays
     * "120  name".
     */
    fun formatToneLabel(index: Int, name: String): String {
        val indexText: String =
            if (index < 10) "00" else if (index >= 10 && index < 100) "0" else ""
        return indexText + index + "  " + name
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun setCheckedTone(checkedTone: Boolean) {
        this.checkedTone = checkedTone
    }

    private val toneAdapter = ProtocolToneListAdapter()
    override val layoutResId: Int = R.layout.dialog_fragment_tone_list_layout
    private var choseToneListener: ((selectedIndex: Int, checkedTone: Boolean, protocolParams: ProtocolParams) -> Unit)? =
        null

    fun setChoseToneListener(onChoseToneListener: ((selectedIndex: Int, checkedTone: Boolean, protocolParams: ProtocolParams) -> Unit)) {
        this.choseToneListener = onChoseToneListener
    }

    override fun initViews() {
        toneItems = resources.getStringArray(R.array.tone_list).mapIndexed { index, it ->
            ProtocolParams(formatToneLabel(index, it), index)
        }.toMutableList()
        toneAdapter.addAll(toneItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toneAdapter.clear()
    }


    override fun initData() {
        with(requireView().findViewById<RecyclerView>(R.id.tone_rv)) {
            adapter = toneAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The listener is optional, and the dialog dismisses itself even when no listener is set.
        toneAdapter.setItemClickListener { _, data ->
            choseToneListener?.let {
                it(selectedIndex, checkedTone, data)
            }
            this.dismiss()
        }

    }

}
