/*
 * Binds recharge-reward rows, each showing the price, a struck-through original price, the product
 * title and the days added, and then one of three states taken from the item: ended, already
 * rewarded, or active with an open-VIP button and a live countdown. Active rows get a
 * once-per-second timer from startCountdown that works out the time left until PNApp.rewardEndTime
 * and writes days and h:m:s into the row. Each timer is tracked twice: in disposables for bulk
 * disposal through disposeAll, and in holderTimers keyed by holder, so a rebind stops the timer
 * left from that holder's previous item. Open-VIP clicks go to the callback set with
 * setOpenVipListener.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.util.dpToPx
import app.util.runIfAlive
import app.util.setCornerBackground
import app.util.subscribeSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ItemRechargeRewardBinding
import cn.ixdalia.pianist.pojo.RechargeRewardItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class RechargeRewardAdapter : BaseBindingAdapter<RechargeRewardItem, ItemRechargeRewardBinding>() {

    private var openVipListener: ((RechargeRewardItem) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRechargeRewardBinding> {
        return DataBindingViewHolder(
            ItemRechargeRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemRechargeRewardBinding>, i: Int) {
        super.onBindViewHolder(holder, i)
        val binding = holder.binding
        // Holders are recycled, so the old timer has to stop before this bind; otherwise it would
        // keep writing another item's countdown into this binding, and ended or rewarded rows
        // would keep ticking.
        holderTimers.remove(holder)?.let {
            it.dispose()
            disposables.remove(it)
        }

        binding.productInfoRl.setCornerBackground(
            floatArrayOf(
                10.dpToPx(), 10.dpToPx(), 10.dpToPx(), 10.dpToPx(),
                0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx()
            ),
            Color.parseColor("#FFFFF1C4")
        )

        binding.openVipTv.setCornerBackground(
            floatArrayOf(
                24.dpToPx(), 24.dpToPx(), 24.dpToPx(), 24.dpToPx(),
                24.dpToPx(), 24.dpToPx(), 24.dpToPx(), 24.dpToPx()
            ),
            Color.WHITE
        )

        binding.timeLimitDayTv.setCornerBackground(
            floatArrayOf(
                2.dpToPx(), 2.dpToPx(), 2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(), 2.dpToPx(), 2.dpToPx()
            ),
            Color.WHITE
        )

        binding.timeLimitTimeTv.setCornerBackground(
            floatArrayOf(
                2.dpToPx(), 2.dpToPx(), 2.dpToPx(), 2.dpToPx(),
                2.dpToPx(), 2.dpToPx(), 2.dpToPx(), 2.dpToPx()
            ),
            Color.WHITE
        )

        //划线
        binding.originPriceTv.paint.flags = binding.originPriceTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The price title and the localized suffix are joined with one space.
        binding.priceTv.text = "${(items[i].priceTitle)} ${
            binding.priceTv.context.getString(
                R.string.frist_open
            )
        }"
        //原价，带划线
        binding.originPriceTv.text = (items[i].priceOriginTitle)
        //商品名称
        binding.productTv.text = items[i].productTitle
        //天数
        binding.rewardDaysTv.text = items[i].addDays.toString()

        // Expiry is checked before gotReward, so an item that is both expired and rewarded shows
        // the ended state.
        if (items[i].expire) {
            binding.stateRl.setCornerBackground(
                floatArrayOf(
                    0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx(),
                    10.dpToPx(), 10.dpToPx(), 10.dpToPx(), 10.dpToPx()
                ),
                Color.parseColor("#FFCCCCCC")
            )
            // Each branch sets the visibility of openVipRl, countdownLl and stateTv itself,
            // because a recycled holder may still show the opposite state.
            binding.openVipRl.isGone = true
            binding.countdownLl.isGone = true
            binding.stateTv.isVisible = true
            binding.stateTv.text = binding.stateTv.context.getString(R.string.time_limit_end)

        } else {

            if (items[i].gotReward) {
                binding.stateRl.setCornerBackground(
                    floatArrayOf(
                        0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx(),
                        10.dpToPx(), 10.dpToPx(), 10.dpToPx(), 10.dpToPx()
                    ),
                    Color.parseColor("#FF66CC66")
                )
                binding.openVipRl.isGone = true
                binding.countdownLl.isGone = true
                binding.stateTv.isVisible = true
                binding.stateTv.text =
                    binding.stateTv.context.getString(R.string.rewarded_success_tip)

            } else {
                // Only the active state takes its background from a drawable resource rather than
                // from computed corner radii.
                binding.stateRl.setBackgroundResource(R.drawable.shape_recharge_reward_bg)

                binding.openVipRl.isVisible = true
                binding.countdownLl.isVisible = true
                binding.stateTv.isGone = true

                binding.openVipTv.setOnClickListener {
                    // The click captures the bound position, and the item is looked up in items
                    // when the click happens.
                    onOpenVipClick(i)
                }

                //计时器开始
                val endTime = PNApp.rewardEndTime
                // Each bind of an active row starts a timer and stops the holder's previous one.
                // disposeAll stops the rest, so the owner must call it when the list goes away.
                holderTimers[holder] = startCountdown(endTime) { day, time ->
                    binding.timeLimitDayTv.text = day
                    binding.timeLimitTimeTv.text = time
                }

            }

        }

        holder.binding.executePendingBindings()
    }

    private fun onOpenVipClick(position: Int) {
        // The callback gets whatever item sits at that position when the click happens; clicks do
        // nothing until a listener is set.
        openVipListener?.invoke(items[position])
    }

    /**
     * Holds every timer that startCountdown has created, including those also listed in
     * holderTimers.
     */
    private val disposables = ArrayList<Disposable>()
    /**
     * Maps each holder to the timer started by its latest active bind, so the next bind of that
     * holder can stop it.
     */
    private val holderTimers = HashMap<DataBindingViewHolder<*>, Disposable>()
    /**
     * Timers in holderTimers are also in disposables, so this loop stops every one of them before
     * both collections are cleared.
     */
    fun disposeAll() {
        disposables.forEach {
            it.dispose()
        }
        disposables.clear()
        holderTimers.clear()
    }

    /**
     * A later call replaces the earlier callback.
     */
    fun setOpenVipListener(onOpenVipListener: ((RechargeRewardItem) -> Unit)) {
        this.openVipListener = onOpenVipListener
    }

    /**
     * interval with an initial delay of 0 fires right away and then once per second on the main
     * thread, so the row is filled on bind and not one second later.
     */
    @SuppressLint("SetTextI18n")
    fun startCountdown(endTimeInSeconds: Long, onTick: (String, String) -> Unit): Disposable {
        // 使用RxJava创建每秒触发一次的Observable
        val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(
                onNext = {
                    this@RechargeRewardAdapter.runIfAlive {
                        // endTimeInSeconds has to be in epoch seconds to match this wall-clock
                        // value.
                        val currentTimeInSeconds = System.currentTimeMillis() / 1000 // 转换成秒

                        // The value is clamped to 0, so once the end is reached the row shows 0
                        // and 0:0:0 while the timer keeps firing.
                        val diffDuration = (endTimeInSeconds - currentTimeInSeconds).coerceAtLeast(0)
                        //根据计算出的时间差，得到相应的day，hour，min，sec
                        val days = diffDuration / 86400
                        // Example: 90061 seconds left gives days 1, and 3661 remaining seconds
                        // give hour 1, min 1, sec 1.
                        val hour = diffDuration % 86400 / 3600
                        val min = diffDuration % 86400 % 3600 / 60
                        val sec = diffDuration % 86400 % 3600 % 60

                        // The fields are not zero-padded, so 90061 seconds shows as "1" and
                        // "1:1:1".
                        onTick(days.toString(), "$hour:$min:$sec")
                    }
                }
            )


        // The timer is recorded here so that disposeAll reaches it even if the caller drops the
        // returned value.
        disposables.add(disposable)
        return disposable
    }

}
