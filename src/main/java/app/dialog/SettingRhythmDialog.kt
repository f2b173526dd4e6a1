/*
 * Lets the user pick a rhythm from a two-column grid or, when there are none, tap an add button
 * instead. Callers should set the selected id before the list, because setRhythmList copies the id
 * into the adapter. setRhythmList also reads binding, so it must follow onCreate. A tap on a grid
 * item reports its index and id and moves the highlight. The add button runs its callback and
 * dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.RhythmListDialogAdapter
import cn.ixdalia.pianist.databinding.SettingRhythmDialogLayoutBinding
import cn.ixdalia.pianist.pojo.Rhythm

class SettingRhythmDialog constructor(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private lateinit var binding: SettingRhythmDialogLayoutBinding
    private var selectedCallback: ((Int, Int) -> Unit)? = null
    private var additionRhythmCallback: (() -> Unit)? = null
    /**
     * Starts at 0. It reaches the adapter only through setRhythmList or an item tap, so changing
     * it later does not redraw the grid.
     */
    private var selectedRhythmId: Int = 0
    private val adapter = RhythmListDialogAdapter()
    private var rhythmList: List<Rhythm>? = null

    fun handleAdditionClick(view: View) {
        additionRhythmCallback?.invoke()
        dismiss()
    }

    fun setSelectedRhythmId(id: Int) {
        selectedRhythmId = id
    }

    fun setAdditionRhythmCallback(onAdditionRhythmClick: () -> Unit) {
        additionRhythmCallback = onAdditionRhythmClick
    }

    fun setRhythmSelectedListener(onRhythmSelectedListener: (Int, Int) -> Unit) {
        selectedCallback = onRhythmSelectedListener
    }

    fun setRhythmList(data: List<Rhythm>) {
        rhythmList = data
        adapter.selectedId = selectedRhythmId
        // Clearing before addAll replaces the items instead of appending them. An empty list hides
        // the grid and shows the add button.
        adapter.clear()
        adapter.addAll(data)
        val hasRhythmData = !adapter.items.isEmpty()
        if (hasRhythmData) {
            binding.rhythmRv?.visibility = View.VISIBLE
            binding.addRhythmBt?.visibility = View.GONE
        } else {
            binding.rhythmRv?.visibility = View.GONE
            binding.addRhythmBt?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = SettingRhythmDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val window = getWindow()
        if (window != null) {
            val params = window.getAttributes()
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setAttributes(params)
        }
        setupViews()
    }

    private fun setupViews() {
        binding.rhythmRv.setAdapter(adapter)
        binding.rhythmRv.setLayoutManager(GridLayoutManager(context, 2))
        adapter.setItemClickListener { v, data ->
            selectedCallback?.invoke(data.index, data.id)
            // The callback fires even when the same rhythm is tapped again; only the redraw is
            // skipped. Every row is refreshed because the old highlight's position is not tracked.
            if (selectedRhythmId != data.id) {
                selectedRhythmId = data.id
                adapter.selectedId = selectedRhythmId
                adapter.notifyItemRangeChanged(0, adapter.getItemCount())
            }
        }
        binding.addRhythmBt.setOnClickListener(View.OnClickListener { view -> handleAdditionClick(view) })
        // Sets the starting visibility from the adapter's items at onCreate. With an empty
        // adapter, the add button shows until setRhythmList fills the grid.
        val hasRhythmData = !adapter.items.isNullOrEmpty()
        if (hasRhythmData) {
            binding.rhythmRv.visibility = View.VISIBLE
            binding.addRhythmBt.visibility = View.GONE
        } else {
            binding.rhythmRv.visibility = View.GONE
            binding.addRhythmBt.visibility = View.VISIBLE
        }
    }
}
