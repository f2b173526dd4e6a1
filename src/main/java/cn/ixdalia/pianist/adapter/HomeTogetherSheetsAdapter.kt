/*
 * Binds RecentSheetsItem entries to together-sheet rows with two tap targets. rightLayout extracts
 * an rid from the item's play string and passes it to the replay callback. sheetPlayImage passes
 * the whole item to the room callback. Title and together_score are written straight to their
 * views, after the binding is set.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemTogetherSheetsLayoutBinding
import cn.ixdalia.pianist.pojo.RecentSheetsItem

class HomeTogetherSheetsAdapter : BaseBindingAdapter<RecentSheetsItem, ItemTogetherSheetsLayoutBinding>() {

    /**
     * Receives the segment of play between the first "=" and the next one, so "a=b=c" gives "b".
     * It is null until registered, and a tap does nothing while it is null.
     */
    private var replayClickCallback: ((rid: String) -> Unit)? = null
    /**
     * Null until setOnTogetherRoomClickCallback runs; it receives the item captured at bind time.
     */
    private var togetherRoomClickCallback: ((recent: RecentSheetsItem) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemTogetherSheetsLayoutBinding> {
        return DataBindingViewHolder(
            ItemTogetherSheetsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemTogetherSheetsLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val recent = items[position]
        holder.binding.setSheet(recent)
        holder.binding.rightLayout.setOnClickListener {
            // For play "x?rid=42", split gives ["x?rid", "42"] and "42" is passed on. If play has
            // no "=", the callback is not invoked.
            val split = recent.play.split("=")
            split.getOrNull(1)?.let { replayClickCallback?.invoke(it) }
        }
        holder.binding.sheetPlayImage.setOnClickListener {
            togetherRoomClickCallback?.invoke(recent)
        }

        holder.binding.titleText.text = recent.title
        // together_score is shown as plain toString with no formatting, so 0 shows as "0" rather
        // than being hidden.
        holder.binding.rightHandText.text = recent.together_score.toString()

        holder.binding.executePendingBindings()
    }

    /**
     * Replaces any earlier replay callback for all rows.
     */
    fun setOnReplayClickCallback(onReplayClickCallback: ((rid: String) -> Unit)) {
        this.replayClickCallback = onReplayClickCallback
    }

    /**
     * Replaces any earlier room callback for all rows.
     */
    fun setOnTogetherRoomClickCallback(onTogetherRoomClickCallback: ((recent: RecentSheetsItem) -> Unit)) {
        this.togetherRoomClickCallback = onTogetherRoomClickCallback
    }
}
