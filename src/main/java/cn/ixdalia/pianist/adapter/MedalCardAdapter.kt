/*
 * Shows medal cards, each containing a nested four-column grid of its cards. When a card is bound,
 * its rows (a list of lists) are flattened into one list for a new MedalCardRowAdapter. Taps on
 * any cell are forwarded to the listener set through setOnMedalCardClickListener.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemMedalCardLayoutBinding
import cn.ixdalia.pianist.pojo.CardRow
import cn.ixdalia.pianist.pojo.MedalCard
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager

class MedalCardAdapter : BaseBindingAdapter<MedalCard, ItemMedalCardLayoutBinding>() {

    /**
     * This listener is read when a cell is tapped, not when the card is bound, so a listener set
     * after binding still receives clicks. While it is null, taps are ignored.
     */
    private var cardClickListener: ((CardRow) -> Unit)? = null

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemMedalCardLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.medalCard = items[position]
        val cadAdapter = MedalCardRowAdapter()
        holder.binding.cardRowView.adapter = cadAdapter
        holder.binding.cardRowView.layoutManager =
            ScrollGridLayoutManager(holder.binding.root.context, 4)
        // Flatten all rows of the card into a single grid list
        val list = ArrayList<CardRow>()
        // Example: rows [[a, b, c, d, e], [f]] become [a, b, c, d, e, f]. Cell e then wraps to the
        // second grid line, so the original row breaks are not kept.
        items[position].rows.forEach {
            it.forEach {
                list.add(it)
            }
        }
        cadAdapter.addAll(list)
        cadAdapter.setItemClickListener { _, data ->
            cardClickListener?.invoke(data)
        }

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemMedalCardLayoutBinding> = DataBindingViewHolder(
        ItemMedalCardLayoutBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )

    /**
     * Replaces any earlier listener. Already bound cards pick up the new one, because their cell
     * handlers look up this listener at tap time.
     */
    fun setOnMedalCardClickListener(onMedalCardClickListener: (CardRow) -> Unit) {
        cardClickListener = onMedalCardClickListener
    }
}
