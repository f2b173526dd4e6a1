/*
 * A dialog where the user assembles a list of rhythms. The full rhythm list comes from the
 * arguments. The add button hands that list and the currently selected ids to a RhythmListFragment
 * picker. The picker's one callback then adds the chosen rhythm to settingAdapter or takes it out,
 * and dismisses the picker. selectedRhythmIds is updated on every add and delete so that it
 * matches the adapter's ids. getAddedRhythms exposes the resulting list to callers.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.RhythmSettingListAdapter
import cn.ixdalia.pianist.databinding.RhythmAdditionFragmentLayoutBinding
import cn.ixdalia.pianist.pojo.Rhythm
import app.util.showDialogSafely

class RhythmAdditionFragment: BaseDialogFragment<RhythmAdditionFragmentLayoutBinding>() {
    private val settingAdapter = RhythmSettingListAdapter()
    /**
     * Stays null until initViews reads the "rhythmList" argument, and remains null if that
     * argument is absent.
     */
    private var rhythms: ArrayList<Rhythm>? = null
    /**
     * The ids of the rhythms now in settingAdapter. They are passed to the picker as
     * "selectedRhythms" so it can mark them.
     */
    private val selectedRhythmIds = arrayListOf<Int>()
    // The layout's views, by the names the screen uses for them.
    private val back_iv: View get() = requireView().findViewById(R.id.back_iv)
    private val add_rhythm_bt: View get() = requireView().findViewById(R.id.add_rhythm_bt)
    private val rhythm_rv: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rhythm_rv)

    /**
     * Created once on first access by invoking RhythmListFactory and then reused, so the listener
     * set in initData stays attached each time the picker is shown.
     */
    private val rhythmListFragment by lazy { RhythmListFactory() }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onAddRhythmClicked(view: View) {
        // With a null or empty list the button does nothing.
        if (rhythms?.isNotEmpty() == true) {
            val fragment = rhythmListFragment
            val bundle = Bundle()
            bundle.putParcelableArrayList("rhythmList", rhythms)
            bundle.putIntegerArrayList("selectedRhythms", selectedRhythmIds)
            fragment.showDialogSafely(childFragmentManager, "rhythmList", bundle)
        }
    }

    /**
     * Holds the rhythms picked and not yet deleted, in the order they were added.
     */
    fun getAddedRhythms(): ArrayList<Rhythm> = settingAdapter.items

    override val layoutResId: Int
        get() = R.layout.rhythm_addition_fragment_layout

    override fun initViews() {
        // Only the argument list is read here. Click listeners and the adapter are wired in
        // initData.
        rhythms = arguments?.getParcelableArrayList("rhythmList")
    }

    override fun initData() {
        back_iv.setOnClickListener { onBackClicked(it) }
        add_rhythm_bt.setOnClickListener { onAddRhythmClicked(it) }
        // One callback handles both select and deselect, and it always ends by dismissing the
        // picker.
        rhythmListFragment.setOnSelectRhythm { id, isSelected ->
            if (isSelected) {
                // An id already in the adapter is not added again. An id not found in rhythms is
                // ignored.
                if (settingAdapter.items.none { it.id == id }) {
                    rhythms?.firstOrNull { it.id == id }?.let { rhythm ->
                        settingAdapter.addData(rhythm)
                        selectedRhythmIds.add(id)
                    }
                }
            } else {
                // Deselecting an id that was never added changes nothing, but the picker is still
                // dismissed.
                if (settingAdapter.items.any { it.id == id }) {
                    settingAdapter.items.firstOrNull { it.id == id }?.let { rhythm ->
                        settingAdapter.items.remove(rhythm)
                        selectedRhythmIds.remove(id)
                        // The item was taken out of the adapter's list directly, so the whole list
                        // is redrawn.
                        settingAdapter.notifyDataSetChanged()
                    }
                }
            }
            rhythmListFragment.dismiss()
        }
        // Removes by the row's position, but only while its id is still present, and drops the id
        // from selectedRhythmIds so the picker stops marking it.
        settingAdapter.setOnDeleteListener { position, id ->
            if (settingAdapter.items.any { it.id == id }) {
                settingAdapter.remove(position)
                selectedRhythmIds.remove(id)
            }
        }

        rhythm_rv.adapter = settingAdapter
        rhythm_rv.layoutManager = LinearLayoutManager(requireContext())
    }
}
