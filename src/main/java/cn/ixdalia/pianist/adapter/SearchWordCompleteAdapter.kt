/*
 * Shows search-completion words, one per row, each passed with the current keyword to
 * KeywordHighlighter.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import spans.KeywordHighlighter
import cn.ixdalia.pianist.databinding.ItemSearchWordMatchLayoutBinding

class SearchWordCompleteAdapter : BaseBindingAdapter<String, ItemSearchWordMatchLayoutBinding>() {
    /**
     * Starts empty rather than null, so rows bound before setKeyword still get a keyword.
     */
    private var keyword: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemSearchWordMatchLayoutBinding> {
        return DataBindingViewHolder(
            ItemSearchWordMatchLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemSearchWordMatchLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val spannableText = KeywordHighlighter.highlight(Color.parseColor("#F00050"), items[position], keyword)
        holder.binding.wordTv.text = spannableText
        holder.binding.executePendingBindings()
    }

    /**
     * Does not notify the adapter, so only rows bound after this call use the new keyword.
     */
    fun setKeyword(word: String) {
        keyword = word
    }
}
