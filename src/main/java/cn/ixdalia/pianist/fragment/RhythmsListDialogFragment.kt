/*
 * Shows a numbered list of every rhythm name for the connected device type and reports the one the
 * user taps. Names come from one of two string arrays, picked by the device's pop-piano flag, and
 * each name's array index becomes its value. The caller sets a slot position and a listener before
 * showing the dialog. A tap sends that stored position plus the chosen item to the listener and
 * then dismisses the dialog.
 */
package cn.ixdalia.pianist.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ProtocolToneListAdapter
import cn.ixdalia.pianist.databinding.DialogFragmentToneListLayoutBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.ProtocolParams

class RhythmsListDialogFragment :
    BaseDialogFragment<DialogFragmentToneListLayoutBinding>() {

    override val layoutResId: Int = R.layout.dialog_fragment_tone_list_layout

    // The layout's views, by the names the dialog uses for them.
    private val title_tv: android.widget.TextView get() = requireView().findViewById(R.id.title_tv)
    private val tone_rv: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.tone_rv)

    private val adapter = ProtocolToneListAdapter()

    private var rhythmsList: List<ProtocolParams>? = null

    /**
     * The caller's slot index, returned unchanged with the chosen item. It stays 0 unless
     * setPosition is called before the dialog is shown.
     */
    private var position = 0

    private var choseRhythmsListener: ((position: Int, rhythms: ProtocolParams) -> Unit)? = null

    /**
     * Left-pads the number to three digits and adds two spaces and the name: 7 gives "007  name",
     * 42 gives "042  name", 123 gives "123  name". A negative value falls into the first branch
     * and gets "00".
     */
    fun formatItemName(value: Int, name: String): String {
        val zero: String = if (value < 10) {
            "00"
        } else if (10 <= value && value < 100) {
            "0"
        } else {
            ""
        }
        return "$zero$value  $name"
    }

    override fun initViews() {
        // The pop-piano flag picks which array is used, so the same index can mean a different
        // rhythm on each device type.
        val rhythmNames = if (DeviceManager.connectingDevice.isPopPiano) {
            resources.getStringArray(R.array.pop_rhythms_list)
        } else {
            resources.getStringArray(R.array.rhythms_list)
        }

        rhythmsList = rhythmNames
            .mapIndexed { index, rhythms ->
                ProtocolParams(formatItemName(index, rhythms), index)
            }
            .apply {
                // The items are appended each time the view is built, so onDestroyView must clear
                // the adapter or the list would fill with duplicates on reopening.
                adapter.addAll(this)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.clear()
    }

    override fun initData() {
        title_tv.text = getString(R.string.rhythm_library_title)
        tone_rv.adapter = adapter
        tone_rv.layoutManager = LinearLayoutManager(requireContext())
        // The clicked row's own index is ignored; the reported position is the one given to
        // setPosition.
        adapter.setItemClickListener { _, rhythms ->
            choseRhythmsListener?.invoke(position, rhythms)
            dismiss()
        }
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setOnChoseRhythmsListener(onChoseRhythmsListener: (position: Int, rhythms: ProtocolParams) -> Unit) {
        this.choseRhythmsListener = onChoseRhythmsListener
    }

}
