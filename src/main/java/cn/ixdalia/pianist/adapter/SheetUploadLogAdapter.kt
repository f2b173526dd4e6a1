/*
 * Binds each UploadLog into a row of upload history: a format label from staff_type, status text
 * with its own colour and rounded background, the upload time, the cover image, and a withdraw
 * area. The host can set the three listener and map fields at any time. They are read only when a
 * row is bound or clicked. Taps on the status text are routed by sheet_status: status 2 passes
 * deny_tips to the reject callback, status 1 opens the finger-edit screen through ARouter, and any
 * other status has its click listener cleared.
 */
package cn.ixdalia.pianist.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemSheetUploadLogLayoutBinding
import cn.ixdalia.pianist.pojo.EditSheetEvent
import cn.ixdalia.pianist.pojo.UploadLog
import com.alibaba.android.arouter.launcher.ARouter
import app.util.dpToPx
import app.util.formatDate
import app.util.loadUrlRounded
import app.util.setCornerBackground

class SheetUploadLogAdapter :
    BaseBindingAdapter<UploadLog, ItemSheetUploadLogLayoutBinding>() {

    /**
     * Called from the withdraw area with the item's id, title, events and timebase. It is never
     * invoked when events is null or empty.
     */
    private var listenerClickListener: ((Int, String, ArrayList<EditSheetEvent>?, Int) -> Unit)? =
        null
    /**
     * Receives a message string: deny_tips when a status 2 row is tapped, or a fixed failure
     * message when an edit is attempted on an item that has no events.
     */
    private var rejectClickListener: ((String?) -> Unit)? = null

    /**
     * Maps deny_sake codes to the reason text appended after the reject label. While this map is
     * null, or when a code is missing from it, the reason part is empty.
     */
    private var denyReasons: Map<Int, String>? = null

    fun setListenerClickListener(onListenerClickListener: (Int, String, ArrayList<EditSheetEvent>?, Int) -> Unit) {
        this.listenerClickListener = onListenerClickListener
    }

    fun setRejectClickListener(onRejectClickListener: (String?) -> Unit) {
        this.rejectClickListener = onRejectClickListener
    }

    fun setDenyReasons(denySakes: Map<Int, String>) {
        this.denyReasons = denySakes
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemSheetUploadLogLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.uploadLog = items[position]
        holder.binding.midiFormatText.text = staffTypeToExtension(items[position].staff_type)
        holder.binding.stateText.text = buildStateText(items[position], holder.binding.root.context)
        applyStateBackground(holder.binding.stateText, items[position].sheet_status)
        applyStateTextColor(holder.binding.stateText, items[position].sheet_status)
        holder.binding.uploadTimeText.text = items[position].date_created.formatDate()
        // The withdraw icon and its caption appear together, and only when status is 0 and
        // can_withdraw is true. Otherwise both are hidden, so a recycled row does not keep them.
        if (items[position].sheet_status == 0 && items[position].can_withdraw) {
            holder.binding.iconLayout.visibility = View.VISIBLE
            holder.binding.retreatContentText.visibility = View.VISIBLE
            holder.binding.iconLayout.setOnClickListener {
                handleListenerClick(position, it)
            }
        } else {
            holder.binding.iconLayout.visibility = View.GONE
            holder.binding.retreatContentText.visibility = View.GONE
        }
        holder.binding.midiImage.loadUrlRounded(items[position].cover, R.drawable.icon_sheet_upload_iv, 4)
        // Status 1 and status 2 both set a 6dp gap between the text and its compound drawable.
        // Other statuses drop the click listener, so a recycled row cannot fire an action left
        // over from earlier.
        if (items[position].sheet_status == 2) {
            holder.binding.stateText.setOnClickListener {
                handleRejectClick(position, it)
            }
            holder.binding.stateText.compoundDrawablePadding = 6.dpToPx().toInt()
        } else if (items[position].sheet_status == 1) {
            holder.binding.stateText.setOnClickListener {
                handleEditClick(position, it)
            }
            holder.binding.stateText.compoundDrawablePadding = 6.dpToPx().toInt()
        } else {
            holder.binding.stateText.setOnClickListener(null)
        }

        // Applies the uploadLog binding immediately, rather than waiting for the next frame, so
        // the row is complete before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemSheetUploadLogLayoutBinding> {
        return DataBindingViewHolder(
            ItemSheetUploadLogLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    private fun handleListenerClick(position: Int, view: View) {
        val identified = items[position].events
        // Missing or empty events make the click do nothing, so the callback only ever receives a
        // non-empty list.
        if (identified.isNullOrEmpty()) {
            return
        }
        listenerClickListener?.invoke(items[position].id,
            items[position].title,
            items[position].events,
            items[position].timebase)
    }

    private fun handleRejectClick(position: Int, view: View) {
        rejectClickListener?.invoke(items[position].deny_tips)
    }

    /**
     * With no events there is nothing to edit, so the user is told through the reject callback and
     * no navigation happens. Otherwise the target screen receives voteId as text under the key
     * staffId; for example, 42 becomes "42".
     */
    private fun handleEditClick(position: Int, view: View) {
        val events = items[position].events
        if (events.isNullOrEmpty()) {
            rejectClickListener?.invoke("操作失败，该谱子无编辑内容")
            return
        }
        val extra = Bundle()
        extra.putString("staffId", items[position].voteId.toString())
        ARouter.getInstance()
            .build("/pop/EditSheetFingerActivity")
            .with(extra)
            .navigation()
    }

    /**
     * Maps staff_type to the file suffix shown in the row: 0 gives .mid, 1 gives .xml, and any
     * other value gives the literal text unknown.
     */
    fun staffTypeToExtension(type: Int) = when (type) {
        0 -> ".mid"
        1 -> ".xml"
        else -> "unknown"
    }

    fun buildStateText(data: UploadLog, ctx: Context): SpannableStringBuilder {
        return if (data.sheet_status == 2) {
            // If deny_sake has an entry in the map, the text becomes the label followed by that
            // reason. If the map or the key is missing, the text is the label alone.
            val reason = denyReasons?.get(data.deny_sake).orEmpty()
            SpannableStringBuilder(ctx.getString(R.string.up_record_reject) + reason).apply {
                // Alert icon shown after the reject reason
                val widthImage = ImageSpan(ctx, R.drawable.icon_upload_reject_alert)
                // Three spaces are appended and only the last one is replaced by the icon, so the
                // first two form a gap. For a label-plus-reason of 10 characters, the text grows
                // to 13 and the span covers index 12 to 13.
                append("   ")
                setSpan(widthImage, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            // Every status other than 2 shows sheet_status_title as plain text with no icon.
            SpannableStringBuilder(data.sheet_status_title)
        }
    }

    fun applyStateBackground(view: TextView, status: Int) {
        val color = when (status) {
            0 -> Color.parseColor("#FF24272E")
            1 -> Color.parseColor("#FF24272E")
            2 -> Color.parseColor("#FF24272E")
            3 -> Color.parseColor("#FF24272E")
            else -> Color.parseColor("#FF24272E")
        }
        // Eight equal values, one x radius and one y radius per corner, give all four corners a
        // 4dp rounding.
        view.setCornerBackground(floatArrayOf(
            4.dpToPx(),
            4.dpToPx(),
            4.dpToPx(),
            4.dpToPx(),
            4.dpToPx(),
            4.dpToPx(),
            4.dpToPx(),
            4.dpToPx()
        ), color)
    }

    /**
     * Each status from 0 to 3 gets its own text colour, and any other value falls back to one
     * shared default.
     */
    fun applyStateTextColor(view: TextView, status: Int) {
        view.setTextColor(
            when (status) {
                0 -> Color.parseColor("#FFFFFFFF")
                1 -> Color.parseColor("#FF3A9E41")
                2 -> Color.parseColor("#FFF23838")
                3 -> Color.parseColor("#FF986BFF")
                else -> Color.parseColor("#FFEEEEEE")
            }
        )
    }
}
