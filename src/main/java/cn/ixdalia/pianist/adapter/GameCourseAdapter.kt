/*
 * Shows each GamePart as a row with a background image and a FrameLayout node area; each GameNode
 * is placed in that area by margins computed from its x and y. A negative part y pulls the
 * background up and shrinks the node area by the same amount, and that amount is also subtracted
 * from every node's top margin. Nodes with style "badge" use one layout, and all other nodes use a
 * unit layout with a three-slot FlashRatingBar. Taps on any node go to nodeClickListener.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.log.AppUtils
import app.util.dpToPx
import app.util.loadUrlWithTransformation
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemGameCourseLayoutBinding
import cn.ixdalia.pianist.pojo.GameNode
import cn.ixdalia.pianist.pojo.GamePart
import cn.ixdalia.pianist.widget.FlashRatingBar
import device.DeviceUtils
import kotlin.math.abs
import log.Logger

class GameCourseAdapter : BaseBindingAdapter<GamePart, ItemGameCourseLayoutBinding>() {

    /**
     * Read only while unit nodes are being built, so changing it affects only rows bound
     * afterwards.
     */
    var listenMode = false
    /**
     * Receives the tapped node; while it is null, taps do nothing.
     */
    var nodeClickListener: ((GameNode) -> Unit)? = null

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemGameCourseLayoutBinding>,
        position: Int
    ) {
        val gamePart = mList[position]
        holder.binding.setGamePart(gamePart)
        // For y = -30, topMargin is the converted -30 and outHeight is the converted 30; for any y
        // of zero or more, both are 0.
        val topMargin = if (gamePart.y < 0) gamePart.y.dpToPx().toInt() else 0
        val outHeight = if (gamePart.y < 0) abs(gamePart.y.dpToPx().toInt()) else 0
        (holder.binding.partBg.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
        // Only logs the screen height minus outHeight; nothing here uses it for layout.
        Logger.log("transform outHeight : ${AppUtils.getScreenHeight(holder.binding.partBg.context) - outHeight}")
        com.bumptech.glide.Glide.with(holder.binding.partBg.context).load(gamePart.image).apply(
            com.bumptech.glide.request.RequestOptions()).into(
            holder.binding.partBg
        )
        // One params object is shared and mutated by every add call in this bind; each child gets
        // its own copy, so later nodes do not move earlier ones.
        val lp: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val layoutParams: ViewGroup.LayoutParams = holder.binding.nodeFl.layoutParams
        // The node area is the part height minus the hidden part. For example, height 600 and y
        // -30 give the converted 600 minus the converted 30.
        layoutParams.height = (gamePart.height.dpToPx().toInt()) - outHeight

        holder.binding.nodeFl.layoutParams = layoutParams
        // Recycled rows still hold the previous part's nodes, so they must be cleared or nodes
        // would pile up.
        holder.binding.nodeFl.removeAllViews()
        for (gameNode in gamePart.nodes) {
            // Only the exact string "badge" picks the badge layout; any other style, including
            // null, gets the unit layout.
            if("badge" == gameNode.style) {
                addBadgeNode(holder.binding.nodeFl, gameNode, lp,outHeight)
            } else {
                addUnitNode(holder.binding.nodeFl, gameNode,lp,outHeight)
            }
        }
        holder.binding.executePendingBindings()
    }

    private fun addBadgeNode(group: ViewGroup, gameNode: GameNode,layoutParams: FrameLayout.LayoutParams, outHeight: Int) {
        val v = LayoutInflater.from(group.context).inflate(
            R.layout.item_game_part_node_layout, null
        )
        val node_iv = v.findViewById<ImageView>(R.id.node_iv)
        val node_text = v.findViewById<TextView>(R.id.node_text)
        node_iv.loadUrlWithTransformation(gameNode.icon, R.drawable.icon_cover_default_bg)

        node_text.text = (gameNode.text)

        if (v.parent != null) {
            (v.parent as ViewGroup).removeAllViews()
        }

        // A badge is shifted left by 40 on phones and 20 on tablets, and up by 25 plus outHeight.
        // For example, x = 100 on a phone gives a left margin of the converted 100 minus the
        // converted 40.
        val leftMargin = (if (DeviceUtils.isTablet(group.context)) 20 else 40).dpToPx()
            .toInt()
        val offSetHeight = (if (DeviceUtils.isTablet(group.context)) 25 else 25).dpToPx()
            .toInt()
        layoutParams.leftMargin = (gameNode.x).dpToPx()
            .toInt() - leftMargin
        layoutParams.topMargin = (gameNode.y).dpToPx().toInt() - offSetHeight - outHeight
        v.setOnClickListener{
            nodeClickListener?.invoke(gameNode)
        }
        // Copies the shared params so this view keeps its own margins.
        v.layoutParams = FrameLayout.LayoutParams(layoutParams)
        group.addView(v)
    }

    private fun addUnitNode(group: ViewGroup, gameNode: GameNode,layoutParams: FrameLayout.LayoutParams, outHeight: Int) {
        val v = LayoutInflater.from(group.context).inflate(
            R.layout.item_game_part_unit_node_layout, null
        )
        val nodeIv = v.findViewById<ImageView>(R.id.node_iv)
        val nodeTxt = v.findViewById<TextView>(R.id.node_txt)
        val flashBar = v.findViewById<FlashRatingBar>(R.id.flash_bar)
        nodeIv.loadUrlWithTransformation(gameNode.icon, R.drawable.icon_cover_default_bg)
        nodeTxt.text = (gameNode.text)
        if (v.parent != null) {
            (v.parent as ViewGroup).removeAllViews()
        }

        // A unit node is shifted left by 20 on phones and not at all on tablets, and up by 20 plus
        // outHeight.
        val leftMargin = (if (DeviceUtils.isTablet(group.context)) 0 else 20).dpToPx()
            .toInt()
        val offSetHeight = (if (DeviceUtils.isTablet(group.context)) 20 else 20).dpToPx()
            .toInt()
        layoutParams.leftMargin = (gameNode.x).dpToPx()
            .toInt() - leftMargin
        layoutParams.topMargin = (gameNode.y).dpToPx().toInt() - offSetHeight - outHeight

        // Three slots. In listen mode they use the listen icons and show the notes count;
        // otherwise they show flashes with the bar's existing icons.
        flashBar.setTotal(3)
        if (listenMode) {
            flashBar.setStarIcons(R.drawable.icon_notes_listen_light, R.drawable.icon_notes_listen_dark)
            flashBar.setStar(gameNode.notes)
        } else {
            flashBar.setStar(gameNode.flashes)
        }

        v.setOnClickListener{
            nodeClickListener?.invoke(gameNode)
        }
        v.layoutParams = FrameLayout.LayoutParams(layoutParams)
        group.addView(v)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemGameCourseLayoutBinding> {
        return DataBindingViewHolder(
            ItemGameCourseLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
