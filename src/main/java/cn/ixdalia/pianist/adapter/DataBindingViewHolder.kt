/*
 * Row holder that keeps a row's data binding for its adapter.
 */
package cn.ixdalia.pianist.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class DataBindingViewHolder<out T : ViewDataBinding>(val binding: T) :
    RecyclerView.ViewHolder(binding.root)
