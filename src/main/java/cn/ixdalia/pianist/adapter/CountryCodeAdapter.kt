/*
 * Binds each CountryBean into a country-code row by handing it to the generated binding through
 * setCountry.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemCountryCodeLayoutBinding
import cn.ixdalia.pianist.pojo.CountryBean

class CountryCodeAdapter : BaseBindingAdapter<CountryBean, ItemCountryCodeLayoutBinding>() {
    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemCountryCodeLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.setCountry(items[position])
        // Evaluates the bindings immediately, so the row shows the new country before it is
        // measured and drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemCountryCodeLayoutBinding> {
        val inflate = ItemCountryCodeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(inflate)
    }
}
