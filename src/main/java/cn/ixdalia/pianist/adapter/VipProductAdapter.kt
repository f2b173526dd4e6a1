/*
 * Shows VipProductItem rows in a RecyclerView as one of three holder kinds: getItemViewType maps
 * each item's type string to a view-type constant, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder hands the item to that holder's bind. Product and free-sheet rows
 * report taps through one shared listener, while the recharge-reward row opens a routed page and
 * runs a once-a-second countdown. Countdowns stay in disposables until disposeAll stops them, and
 * clear leaves them running.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.runIfAlive
import app.util.subscribeSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ItemNewRechargeRewardBinding
import cn.ixdalia.pianist.databinding.ItemVipFreeSheetLayoutBinding
import cn.ixdalia.pianist.databinding.ItemVipProductLayoutBinding
import cn.ixdalia.pianist.pojo.VipProductItem
import navigation.DefaultNavigationCallback
import io.reactivex.rxjava3.core.Observable
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class VipProductAdapter :
    RecyclerView.Adapter<VipProductAdapter.AbsVipProductVH>() {

    private val items = ArrayList<VipProductItem>()
    /**
     * Holds every countdown startCountdown has made, finished or not, until disposeAll empties it;
     * a rebind removes only its own holder's previous one.
     */
    private val disposables = ArrayList<Disposable>()
    /**
     * Read at tap time, not bind time, so a listener set after rows are bound still reaches them.
     */
    private var onVipProductItemClick: ((vipProductBean: VipProductItem) -> Unit)? = null

    companion object {
        const val VIEW_TYPE_VIP_PRODUCT = 257
        const val VIEW_TYPE_FREE_SHEET = 258
        const val VIEW_TYPE_NEW_RECHARGE_REWARD = 259
    }

    /**
     * Common base for the three row kinds; each subclass casts binding back to the generated class
     * that onCreateViewHolder built it with.
     */
    abstract class AbsVipProductVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(vipProductItem: VipProductItem)
    }

    inner class VipProductViewHolder(binding: ItemVipProductLayoutBinding) : AbsVipProductVH(binding) {
        override fun bind(vipProductBean: VipProductItem) {
            (binding as ItemVipProductLayoutBinding).apply {
                this.item = vipProductBean
                // Replaced on every bind, so a recycled holder reports the item it shows now.
                buyTv.setOnClickListener {
                    onVipProductItemClick?.invoke(vipProductBean)
                }
                // Both branches set a background, so a recycled holder drops the flash look of an
                // earlier item.
                if (vipProductBean.type == "flash") {
                    vipProductCardLl.setBackgroundResource(R.drawable.icon_flash_card_pausing_bg)
                } else {
                    vipProductCardLl.setBackgroundResource(R.drawable.img_base_main_item_bg)
                }
                // Applies the bound item to the layout now instead of on the next frame.
                executePendingBindings()
            }
        }
    }

    inner class FreeSheetViewHolder(binding: ItemVipFreeSheetLayoutBinding) : AbsVipProductVH(binding) {
        override fun bind(vipProductBean: VipProductItem) {
            (binding as ItemVipFreeSheetLayoutBinding).apply {
                this.item = vipProductBean
                sheetRootLayout.setOnClickListener {
                    onVipProductItemClick?.invoke(vipProductBean)
                }
                executePendingBindings()
            }
        }
    }


    inner class RechargeRewardViewHolder(binding: ItemNewRechargeRewardBinding) :
        AbsVipProductVH(binding) {
        private var countdown: Disposable? = null
        override fun bind(vipProductBean: VipProductItem) {
            (binding as ItemNewRechargeRewardBinding).apply {
                // Every bind starts another countdown and adds it to disposables. The holder's
                // previous countdown is disposed first, so only one writes to these text views.
                countdown?.let { it.dispose(); disposables.remove(it) }
                // The end time comes from PNApp at bind time, not from vipProductBean.
                countdown = startCountdown(PNApp.rechargeRewardEndTime()) { day, time ->
                    (binding as ItemNewRechargeRewardBinding).timeLimitDayTv.text = day
                    (binding as ItemNewRechargeRewardBinding).timeLimitTimeTv.text = time
                }
                // Taps on this row open the routed page and never call onVipProductItemClick.
                root.setOnClickListener {
                    ARouter.getInstance().build("/pop/NewRechargeRewardActivity")
                        .navigation((binding as ItemNewRechargeRewardBinding).root.context, DefaultNavigationCallback())
                }
                executePendingBindings()
            }
        }
    }

    //倒计时
     @SuppressLint("SetTextI18n")
    private fun startCountdown(endTime: Long, onTick: (day: String, time: String) -> Unit): Disposable {
        // The first tick fires at once, so the text is filled as soon as the row binds, and then
        // it fires every second on the main thread so onTick can set views directly; takeUntil
        // still passes on the tick that meets its check, which gives the final zero update.
        val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .takeUntil { endTime - System.currentTimeMillis() / 1000 <= 0 }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribeSafely {
                runIfAlive {
                    // endTime is compared with seconds since the epoch, so it must be in seconds.
                    // For example, 90061 seconds left gives day "1" and time "1:1:1", with no zero
                    // padding. Once the end has passed, every field shows zero and the countdown
                    // completes.
                    val remaining = (endTime - System.currentTimeMillis() / 1000).coerceAtLeast(0)
                    val dayValue = remaining / 86400
                    val hour = remaining % 86400 / 3600
                    val minute = remaining % 86400 % 3600 / 60
                    val second = remaining % 86400 % 3600 % 60
                    onTick("$dayValue", "$hour:$minute:$second")
                }
            }
        // Tracked so disposeAll can stop it; the holder keeps the returned handle so it can stop
        // it on rebind.
        disposables.add(disposable)
        return disposable
    }

    /**
     * start is the first new position: with 3 items and 2 added, positions 3 and 4 are reported as
     * inserted. A null list changes nothing and notifies nothing.
     */
    fun addAll(vipProductList: List<VipProductItem>?) {
        val start = items.size
        vipProductList ?: return
        items.addAll(vipProductList)
        notifyItemRangeInserted(start, vipProductList.size)
    }

    /**
     * Leaves countdowns in disposables running until disposeAll.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, not a copy; changes made through it send no notify call.
     */
    fun itemList() = items

    /**
     * getItemViewType yields only the three constants, so in practice the else branch receives
     * VIEW_TYPE_FREE_SHEET.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsVipProductVH {
        return when (viewType) {
            VIEW_TYPE_VIP_PRODUCT -> {
                VipProductViewHolder(
                    ItemVipProductLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_NEW_RECHARGE_REWARD -> {
                RechargeRewardViewHolder(
                    ItemNewRechargeRewardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                FreeSheetViewHolder(
                    ItemVipFreeSheetLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AbsVipProductVH, position: Int) {
        val vipProductBean = items[position]
        holder.bind(vipProductBean)
    }

    /**
     * Any other type, flash included, becomes a product row.
     */
    override fun getItemViewType(position: Int): Int {
        val type = items[position].type
        return when {
            type == "new_recharge_reward" -> VIEW_TYPE_NEW_RECHARGE_REWARD
            type == "free_sheet" -> VIEW_TYPE_FREE_SHEET
            else -> VIEW_TYPE_VIP_PRODUCT
        }
    }

    /**
     * Also stops the countdowns of rows still on screen; their text stays frozen until the row
     * binds again.
     */
    fun disposeAll() {
        disposables.forEach {
            it.dispose()
        }
        disposables.clear()
    }

    fun setOnVipProductItemClick(listener: (vipProductBean: VipProductItem) -> Unit) {
        onVipProductItemClick = listener
    }
}
