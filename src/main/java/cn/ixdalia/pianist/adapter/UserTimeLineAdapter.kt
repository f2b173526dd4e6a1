/*
 * Shows a user's learning timeline in a RecyclerView, with each TimeLineNode drawn either as a
 * sheet card or as a stack of styled text blocks. The nodes list is the one source for item count,
 * view type and binding, and addNodes and clearNodes are the only methods here that change it and
 * notify the adapter. getItemViewType turns the node's type string into a view-type constant, and
 * onCreateViewHolder maps that constant to a sheet or text holder. Each holder's bind rebuilds its
 * whole view state, because RecyclerView reuses holders across positions.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemLearnSheetTimeLineLayoutBinding
import cn.ixdalia.pianist.databinding.ItemLearnTextTimeLineLayoutBinding
import cn.ixdalia.pianist.pojo.Content
import cn.ixdalia.pianist.pojo.TimeLineNode
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import app.router.PopRouter
import app.util.dpToPx
import app.util.loadUrlRounded

class UserTimeLineAdapter :
    RecyclerView.Adapter<UserTimeLineAdapter.AbsTimeLineVH>() {

    /**
     * Public and mutable, but a change made straight to this list is not reported to the adapter;
     * only addNodes and clearNodes send notifications.
     */
    val nodes = ArrayList<TimeLineNode>()

    fun addNodes(nodes: List<TimeLineNode>?) {
        // The insert start is read before the null check and the addAll, so new rows begin at the
        // old size. For example, with 4 nodes, adding 3 more reports an insert of 3 items at
        // position 4.
        val start = this.nodes.size

        // A null list is ignored and nothing is notified. An empty list goes on and reports an
        // insert of zero items.
        if (nodes == null) return

        this.nodes.addAll(nodes)
        notifyItemRangeInserted(start, nodes.size)
    }

    fun clearNodes() {
        nodes.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AbsTimeLineVH, position: Int) {
        val node = nodes[position]
       holder.bind(node)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbsTimeLineVH {
        // Any view type other than TYPE_SHEET gets a text holder, matching the two values that
        // getItemViewType returns.
        return if (viewType == TYPE_SHEET) {
            SheetTimeLineVH(ItemLearnSheetTimeLineLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            TextTimeLineVH(ItemLearnTextTimeLineLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int {
        return nodes.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact string "text" picks the text layout. Any other type, including an unknown
        // one, is drawn as a sheet.
        return if (nodes[position].type == "text") TYPE_TEXT else TYPE_SHEET
    }


    inner class SheetTimeLineVH(binding: ItemLearnSheetTimeLineLayoutBinding) :
        AbsTimeLineVH(binding) {
        /**
         * Only the first content entry of the node is shown. When the node has no content, every
         * field is reset, so a recycled holder shows nothing from its previous node.
         */
        override fun bind(timeLineNode: TimeLineNode) {
            (binding as? ItemLearnSheetTimeLineLayoutBinding)?.let { vhBinding ->
                if (timeLineNode.content.isNotEmpty()) {
                    val content = timeLineNode.content.first()
                    vhBinding.sheetIv.loadUrlRounded(
                        content.cover,
                        R.drawable.icon_cover_default_bg,
                        3
                    )
                    vhBinding.sheetTitleTv.text = content.title

                    // A new row adapter and a 2-column grid layout manager are attached on every
                    // bind, so rows never carry over from a recycled holder.
                    val adapter = LearnSheetRowAdapter()
                    vhBinding.rowRv.adapter = adapter
                    vhBinding.rowRv.layoutManager =
                        ScrollGridLayoutManager(vhBinding.root.context, 2)
                    adapter.clear()
                    adapter.addAll(content.rows)

                    vhBinding.starNumTv.text = "${content.star}"

                    // Setting a click listener also makes the view clickable again, which undoes
                    // the isClickable = false set in the empty-content branch.
                    vhBinding.sheetRl.setOnClickListener { v ->
                        openSheet(content, v)
                    }
                } else {
                    vhBinding.sheetIv.setImageResource(R.drawable.icon_cover_default_bg)
                    vhBinding.sheetTitleTv.text = ""
                    vhBinding.rowRv.adapter = null
                    vhBinding.starNumTv.text = ""
                    vhBinding.sheetRl.setOnClickListener(null)
                    // The listener is removed and clicking is turned off, so an empty card does
                    // not navigate using a stale content item.
                    vhBinding.sheetRl.isClickable = false
                }
                vhBinding.node = timeLineNode
                // Applies the binding at once, so the data-bound views are correct before the
                // recycled row is drawn.
                vhBinding.executePendingBindings()
            }
        }

        private fun openSheet(nodeContent: Content, v: View) {
            PopRouter.navigate(
                nodeContent.uri
            )
        }

    }


    inner class TextTimeLineVH(binding: ItemLearnTextTimeLineLayoutBinding) :
        AbsTimeLineVH(binding) {
        /**
         * Every child of the log container is removed first, since a recycled holder would
         * otherwise keep adding to its old views. Each content entry is then added in order
         * according to its style, and entries with a style not listed here add nothing.
         */
        override fun bind(timeLineNode: TimeLineNode) {
            (binding as? ItemLearnTextTimeLineLayoutBinding)?.let { vhBinding ->
                vhBinding.textLogLl.removeAllViews()
                for ((index, nodeContent) in timeLineNode.content.withIndex()) {
                    when (nodeContent.style) {
                        "normal" -> addNormalText(vhBinding.root.context, nodeContent.text, vhBinding.textLogLl)
                        "numberLarge" -> addNumberLarge(vhBinding.root.context, nodeContent.text, vhBinding.textLogLl)
                        "numberBold" -> addNumberBold(vhBinding.root.context, nodeContent.text, index, vhBinding.textLogLl)
                        "keyValueColumns" -> addKeyValueColumns(
                            vhBinding.root.context,
                            nodeContent,
                            index,
                            vhBinding.textLogLl)
                        "iconTextColumns" -> addIconTextColumns(vhBinding.root.context, nodeContent, vhBinding.textLogLl)
                    }
                }

                vhBinding.node = timeLineNode
                vhBinding.executePendingBindings()
            }
        }

        fun addNormalText(context: Context, text: String, textLogLl: LinearLayout) {
            val normalTv = TextView(context)
            normalTv.textSize = 13f
            normalTv.text = text
            normalTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            textLogLl.addView(normalTv)
        }

        fun addNumberLarge(context: Context, text: String, textLogLl: LinearLayout) {
            val numberTv = TextView(context)
            numberTv.textSize = 20f
            numberTv.text = text
            numberTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            textLogLl.addView(numberTv)
        }

        /**
         * The top margin depends on the entry's position in the node's content list, not on its
         * position among the added views. For content [normal, numberBold], the numberBold entry
         * at index 1 gets the 5dp gap, while at index 0 it would get none.
         */
        fun addNumberBold(context: Context, text: String, index: Int, textLogLl: LinearLayout) {
            val numberTv = TextView(context)
            numberTv.textSize = 13f
            numberTv.text = text
            numberTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            if (index > 0) {
                numberTv.layoutParams = createTopMarginParams()
            }
            textLogLl.addView(numberTv)
        }

        @SuppressLint("SetTextI18n")
        fun addKeyValueColumns(context: Context, nodeContent: Content, index: Int, textLogLl: LinearLayout) {
            val llColumn = LinearLayout(context)
            llColumn.orientation = LinearLayout.VERTICAL
            for (column in nodeContent.columns) {
                when (column.valueStyle) {
                    "score" -> {
                        val scoreTv = TextView(context)
                        scoreTv.text = column.key + " " + column.value
                        scoreTv.textSize = 13f
                        scoreTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                        scoreTv.layoutParams = createStartMarginParams()
                        llColumn.addView(scoreTv)
                    }
                    "time" -> {
                        val timeTv = TextView(context)
                        timeTv.text = column.key + " " + column.value
                        timeTv.textSize = 13f
                        timeTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                        timeTv.layoutParams = createStartMarginParams()
                        llColumn.addView(timeTv)
                    }
                    "stars" -> {
                        // The row is inflated with no parent, so it has no layout params of its
                        // own until the start-margin params are set below.
                        val rowView = LayoutInflater.from(context).inflate(R.layout.learn_sheet_stars_text_layout, null)
                        val textTv = rowView.findViewById<TextView>(R.id.text)
                        val starTv = rowView.findViewById<TextView>(R.id.star_tv)
                        textTv.text = column.key
                        starTv.text = column.value
                        rowView.layoutParams = createStartMarginParams()
                        llColumn.addView(rowView)
                    }
                }
            }
            if (index > 0) {
                llColumn.layoutParams = createTopMarginParams()
            }
            textLogLl.addView(llColumn)
        }

        /**
         * The column entries go into a nested RecyclerView laid out as a 3-column grid, sized to
         * wrap its content inside the log container.
         */
        fun addIconTextColumns(context: Context, nodeContent: Content, textLogLl: LinearLayout) {
            val recyclerView = RecyclerView(context)
            val adapter = LearnSheetColumnsAdapter()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = ScrollGridLayoutManager(context, 3)
            adapter.clear()
            adapter.addAll(nodeContent.columns)
            recyclerView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textLogLl.addView(recyclerView)
        }

        /**
         * Returns a new params object on every call, because each view needs its own LayoutParams
         * instance.
         */
        fun createStartMarginParams(): LinearLayout.LayoutParams {
            val scoreParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            scoreParams.marginStart = 2.dpToPx().toInt()
            return scoreParams
        }

        fun createTopMarginParams(): LinearLayout.LayoutParams {
            val starParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            starParam.topMargin = 5.dpToPx().toInt()
            return starParam
        }
    }

    /**
     * Holds the generic binding, and each subclass casts it back to its own binding type inside
     * bind.
     */
    abstract class AbsTimeLineVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(timeLineNode: TimeLineNode)
    }

    companion object {
        /**
         * The two constants only need to differ from each other, since getItemViewType and
         * onCreateViewHolder compare against them.
         */
        private const val TYPE_SHEET = 0x101

        private const val TYPE_TEXT = 0x202
    }
}
