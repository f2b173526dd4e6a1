/*
 * Binds PhoneToneData items to tone tiles for one hand. The tile whose tone name matches the name
 * saved for that hand in PreferenceStore is highlighted, and each tile shows its download state.
 * setHand picks which saved name is compared, so it must be called before binding for the
 * highlight to follow the hand. Items that need a download get a listener on their DownloadManager
 * task. The listener updates the item's loading, existed and toneFilePath fields and, while the
 * holder still shows that item, its progress bar and icon. detach and attach toggle a flag that
 * makes the listener ignore progress and finish events.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import app.download.DownloadManager
import app.download.DownloadTask
import app.download.listener.DownloadListener
import app.log.PreferenceStore
import app.util.dpToPx

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemPhoneToneLayoutBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pojo.PhoneToneData

import java.io.File
import java.math.BigDecimal

class PhoneToneAdapter : BaseBindingAdapter<PhoneToneData, ItemPhoneToneLayoutBinding>() {
    /**
     * Background for tiles that are not selected: eight radii, an x and a y value for each of the
     * four corners, all 10dp, with a fixed fill color.
     */
    val normalBackground = createBackground(
        floatArrayOf(
            10.dpToPx(),
            10.dpToPx(),
            10.dpToPx(),
            10.dpToPx(),
            10.dpToPx(),
            10.dpToPx(),
            10.dpToPx(),
            10.dpToPx()
        ),
        Color.parseColor("#33000000")
    )

    /**
     * Reloaded from R.drawable.img_select_tone_bg on every bind and used for the tile that matches
     * the saved tone.
     */
    private var selectedBackground: Drawable? = null
    private var hand = PlayHand.right

    private var downloadFailCallback: (() -> Unit)? = null
    private var selectedPosition = -1
    /**
     * When true, download progress and finish events are ignored, data updates included.
     */
    private var detached = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemPhoneToneLayoutBinding> {
        return DataBindingViewHolder(
            ItemPhoneToneLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemPhoneToneLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        selectedBackground = ContextCompat.getDrawable(
            holder.binding.root.context,
            R.drawable.img_select_tone_bg
        )
        val data = mList[position]
        holder.binding.phoneToneData = data
        holder.binding.apply {
            //左右手选择的声音样式不同
            if (hand == PlayHand.left) {
                // The saved name is read on each bind, with a fixed tone name as the default when
                // none is stored. A match gets the selected background and white text; any other
                // tile gets the normal background and a fixed text color.
                val selectedLeftToneName = PreferenceStore.getInstance()
                    .get("phone_left_tone", "\u4e09\u89d2\u94a2\u7434")
                if ("${selectedLeftToneName}" == data.toneName) {
                    toneSelectedBg.background = selectedBackground
                    toneNameTv.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.white
                        )
                    )
                } else {
                    toneNameTv.setTextColor(
                        Color.parseColor("#FF9FABF7")
                    )
                    toneSelectedBg.background = normalBackground
                }
            } else {
                val selectedRightToneName =
                    PreferenceStore.getInstance().get("phone_right_tone", "\u4e09\u89d2\u94a2\u7434")
                if ("${selectedRightToneName}" == data.toneName) {
                    toneSelectedBg.background = selectedBackground
                    toneNameTv.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.white
                        )
                    )
                } else {
                    toneNameTv.setTextColor(
                        Color.parseColor("#FF9FABF7")
                    )
                    toneSelectedBg.background = normalBackground
                }
            }
        }
        // Tones already present, or not downloadable, hide both the download icon and the progress
        // bar. A tone still to fetch shows the icon, or the progress bar instead while loading is
        // true.
        if (data.needToDownload) {
            // setOnDownloadListener is called again each time this holder is bound.
            observeDownload(holder, data)
            if (data.existed) {
                holder.binding.downloadIv.visibility = View.GONE
                holder.binding.downloadPb.visibility = View.GONE
            } else {
                holder.binding.downloadIv.visibility = View.VISIBLE
                if (data.loading) {
                    holder.binding.downloadPb.visibility = View.VISIBLE
                    holder.binding.downloadIv.visibility = View.GONE
                } else {
                    holder.binding.downloadPb.visibility = View.GONE
                }
            }
        } else {
            holder.binding.downloadIv.visibility = View.GONE
            holder.binding.downloadPb.visibility = View.GONE
        }
        holder.binding.executePendingBindings()
    }

    fun detach() {
        detached = true
    }

    fun attach() {
        detached = false
    }

    fun setDownloadFailCallback(onDownloadFail: () -> Unit) {
        this.downloadFailCallback = onDownloadFail
    }

    fun setHand(hand: PlayHand) {
        this.hand = hand
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun observeDownload(
        holder: DataBindingViewHolder<out ItemPhoneToneLayoutBinding>,
        data: PhoneToneData
    ) {
        // The task is looked up by toneFileName; when there is no task, nothing is observed.
        val task = DownloadManager.getInstance().getTaskByKey(data.toneFileName)
        task?.setOnDownloadListener(object : DownloadListener {
            override fun onProgress(downloaded: Long, total: Long, task: DownloadTask?) {
                if (!detached) {
                    data.loading = true
                    // Rounded to one decimal with ROUND_HALF_DOWN and scaled by 10, giving 0 to
                    // 10: downloaded 37 of total 100 gives 0.4 and bar progress 4. A total of 0
                    // makes divide throw ArithmeticException.
                    val progress = BigDecimal(downloaded)
                        .divide(BigDecimal(total), 1, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    // The identity check skips the views if the holder was rebound to another
                    // item. The data fields still change, so the next bind shows the right state.
                    if (holder.binding.phoneToneData === data) {
                        holder.binding.downloadPb.progress = (progress * 10).toInt()
                        holder.binding.downloadPb.visibility = View.VISIBLE
                        holder.binding.downloadIv.visibility = View.GONE
                    }
                }
            }

            override fun onFinish(file: File, isCached: Boolean, task: DownloadTask?) {
                if (!detached) {
                    // Only an existing file marks the item as downloaded and is stored as
                    // toneFilePath.
                    if (file.exists()) {
                        data.existed = true
                        data.loading = false
                        data.toneFilePath = file
                        if (holder.binding.phoneToneData === data) {
                            holder.binding.downloadPb.visibility = View.GONE
                            holder.binding.downloadIv.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onFail(
                downloaded: Long,
                total: Long,
                message: String?,
                isCancelled: Boolean
            ) {
                // Failures call downloadFailCallback without checking detached.
                downloadFailCallback?.invoke()
            }
        })
    }

    fun createBackground(radius: FloatArray, @ColorInt color: Int): GradientDrawable {
        val drawable = GradientDrawable().apply {
            cornerRadii = radius
            setColor(color)
        }
        return drawable
    }
}
