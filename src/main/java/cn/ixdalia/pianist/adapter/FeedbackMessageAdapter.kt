/*
 * Shows a chat-style feedback conversation from FeedbackMessageItem entries. A message goes in the
 * right-hand column when its user _id equals 1 and in the left-hand column otherwise. Each side
 * shows either trimmed text or a rounded thumbnail; an image takes priority over a video, and a
 * video uses its preview picture and shows an extra indicator view. Tapping a thumbnail opens the
 * image viewer or routes to the video player screen. Long-pressing text opens a popup that copies
 * it to the clipboard. formatDate and formatTime build the date header and time labels from
 * createdAt through parseDateTime.
 */
package cn.ixdalia.pianist.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import app.util.loadRoundedUrl
import app.util.loadUrlRounded
import app.util.parseDateTime
import app.util.showToast
import navigation.DefaultNavigationCallback
import cc.shinichi.library.ImagePreview
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemFeedbackMessageLayoutBinding
import cn.ixdalia.pianist.pojo.FeedbackMessageItem
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Calendar

class FeedbackMessageAdapter :
    BaseBindingAdapter<FeedbackMessageItem, ItemFeedbackMessageLayoutBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemFeedbackMessageLayoutBinding> {
        return DataBindingViewHolder(
            ItemFeedbackMessageLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemFeedbackMessageLayoutBinding>, position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val message = items[position]
        holder.binding.feedbackMessage = message
        // The date text is always computed, but isShowTime alone decides whether it is visible, so
        // only flagged messages show a date header.
        holder.binding.dayTv.text = formatDate(message.createdAt)
        if (message.isShowTime) {
            holder.binding.dayTv.isVisible = true
        } else {
            holder.binding.dayTv.isVisible = false
        }

        // Returning true consumes the long press, so the text view does not also run a normal
        // click after the popup opens.
        holder.binding.messageRightTv.setOnLongClickListener {
            showCopyPopup(
                holder.binding.messageRightTv,
                holder.binding.root.context,
                holder.binding.messageRightTv.text.toString()
            )
            true
        }

        holder.binding.messageLeftTv.setOnLongClickListener {
            showCopyPopup(
                holder.binding.messageLeftTv,
                holder.binding.root.context,
                holder.binding.messageLeftTv.text.toString()
            )
            true
        }

        // The right column falls back to the default avatar drawable and the left column to the
        // launcher icon. Each branch hides the other column so recycled rows don't show both.
        if (1 == message.user._id) {
            holder.binding.messageRight.isVisible = true
            holder.binding.messageLeft.isVisible = false
            holder.binding.imgRightHead.loadRoundedUrl(
                message.user.avatar, R.drawable.icon_avatar_default
            )

            // A message counts as text only when both image and video are null or empty. A message
            // with text and media shows only the media.
            if (message.image.isNullOrEmpty() && message.video.isNullOrEmpty()) {
                holder.binding.messageRightTv.isVisible = true
                holder.binding.rightImgRl.isVisible = false
                holder.binding.messageRightTv.setText(message.text?.trim())
            } else {
                holder.binding.messageRightTv.isVisible = false
                holder.binding.rightImgRl.isVisible = true

                // Image wins when both are present. In that case the video indicator is hidden and
                // a tap opens the image preview rather than the player.
                val imageUrl = if (!message.image.isNullOrEmpty()) {
                    holder.binding.rightVideoIv.isVisible = false
                    message.image
                } else {
                    holder.binding.rightVideoIv.isVisible = true
                    message.videoPreview
                }
                holder.binding.messageRightIv.loadUrlRounded(
                    imageUrl, R.drawable.icon_cover_default_bg, 6
                )

                holder.binding.messageRightIv.setOnClickListener {
                    if (!message.image.isNullOrEmpty()) {
                        previewImage(holder.binding.root.context, message.image ?: "")
                    } else {
                        // The player is reached through the router path "/pop/VideoPlayer" with
                        // the video URL under the "video" key. A null video is still passed
                        // through.
                        ARouter.getInstance().build("/pop/VideoPlayer").with(Bundle().apply {
                            putString("video", message.video)
                        }).navigation(holder.binding.messageRightIv.context, DefaultNavigationCallback())
                    }
                }
            }
            holder.binding.timeRightTv.text = formatTime(message.createdAt)
        } else {
            holder.binding.messageRight.isVisible = false
            holder.binding.messageLeft.isVisible = true
            holder.binding.imgLeftHead.loadRoundedUrl(message.user.avatar, R.drawable.ic_launcher)

            if (message.image.isNullOrEmpty() && message.video.isNullOrEmpty()) {
                holder.binding.messageLeftTv.isVisible = true
                holder.binding.leftImgRl.isVisible = false
                holder.binding.messageLeftTv.setText(message.text?.trim())
            } else {
                holder.binding.messageLeftTv.isVisible = false
                holder.binding.leftImgRl.isVisible = true

                // Same selection as in the right-hand branch, written as a plain if instead of an
                // if-expression.
                val imageUrl: String?
                if (!message.image.isNullOrEmpty()) {
                    holder.binding.leftVideoIv.isVisible = false
                    imageUrl = message.image
                } else {
                    holder.binding.leftVideoIv.isVisible = true
                    imageUrl = message.videoPreview
                }
                holder.binding.messageLeftIv.loadUrlRounded(
                    imageUrl, R.drawable.icon_cover_default_bg, 6
                )

                holder.binding.messageLeftIv.setOnClickListener {
                    if (!message.image.isNullOrEmpty()) {
                        previewImage(holder.binding.root.context, message.image ?: "")
                    } else {
                        ARouter.getInstance().build("/pop/VideoPlayer").with(Bundle().apply {
                            putString("video", message.video)
                        }).navigation(holder.binding.messageLeftIv.context, DefaultNavigationCallback())
                    }
                }
            }
            holder.binding.timeLeftTv.text = formatTime(message.createdAt)
        }

        holder.binding.executePendingBindings()
    }

    /**
     * The popup is created each time it is called and anchored just below the pressed view. It is
     * dismissed only after a successful copy tap or through its outside-touch setting.
     */
    fun showCopyPopup(view: View?, context: Context, copyText: String) {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.item_pop_copy_layout, null, false
        )
        val tvCopy: TextView = contentView.findViewById(R.id.tv_copy)
        val popWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // The constructor makes the window focusable, but this overrides it to false; outside
        // touches are still delivered because isOutsideTouchable is set.
        popWindow.isFocusable = false
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = true
        popWindow.showAsDropDown(view, 0, 0)
        tvCopy.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is stored as plain text under the fixed label "Label". The toast confirms
            // the copy before the popup closes.
            val clip = ClipData.newPlainText("Label", copyText)
            clipboard.setPrimaryClip(clip)
            context.showToast(R.string.copied)
            popWindow.dismiss()
        }
    }

    fun formatDate(createdAt: String): String {
        val calendar = createdAt.parseDateTime()

        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded, so month
        // index 2 and day 7 give "-3-7" at the end.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return "$year-$month-$day"
    }

    fun formatTime(createdAt: String): String {
        val calendar = createdAt.parseDateTime()

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // Only minutes are padded. For example, hour 9 and minute 5 give "9:05", and hour 14 and
        // minute 30 give "14:30".
        return "$hour:${minute.toString().padStart(2, '0')}"
    }

    fun previewImage(context: Context, url: String) {
        // The download button is turned off; the image is shown from the given URL using the
        // passed context.
        ImagePreview.getInstance().setContext(context).setImage(url).setShowDownButton(false).start()
    }

}
