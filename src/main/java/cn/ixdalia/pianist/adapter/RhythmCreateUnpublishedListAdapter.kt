/*
 * Lists a user's unpublished rhythm creations. Each row shows its cover, title, sheet title and
 * difficulty, and the publish button is enabled only when progress is 100. Edit and publish taps
 * go to callbacks that the host registers. A delete tap opens one shared confirmation dialog;
 * confirming clears the item's stored keys in PreferenceStore and removes the row from mList. The
 * dialog is built lazily from the context that onBindViewHolder records, so at least one row must
 * be bound before the dialog is first used.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.dialog.RhythmEditDeleteDialog
import app.log.PreferenceStore
import app.util.loadUrlWithTransformation
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemRhythmCreateUnpublishedListLayoutBinding
import cn.ixdalia.pianist.pojo.RhythmCreateBean

class RhythmCreateUnpublishedListAdapter :
    BaseBindingAdapter<RhythmCreateBean, ItemRhythmCreateUnpublishedListLayoutBinding>() {
    /**
     * Assigned by setOnRhythmEditClick; while it is null, edit taps do nothing because
     * handleEditClick calls it through ?.invoke.
     */
    var onEditClick: ((RhythmCreateBean) -> Unit)? = null
    /**
     * Receives the item's id as a string when an enabled publish button is tapped; while null,
     * taps are ignored.
     */
    var onPublishClick: ((String) -> Unit)? = null
    var context: Context? = null
    /**
     * Working copy of the stored comma-separated unpublished id list, rebuilt from PreferenceStore
     * on each confirmed delete.
     */
    var unpublishedIds: ArrayList<String>? = arrayListOf()
    /**
     * Only ever cleared and then joined, so the deleted item's record key is always written as an
     * empty string.
     */
    var recordIds :ArrayList<String>? = arrayListOf()

    /**
     * Built on first access with context!!, which throws if no row has been bound yet; every row's
     * delete confirmation reuses this one instance.
     */
    val dialog: RhythmEditDeleteDialog by lazy { RhythmEditDeleteDialog(context!!) }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<ItemRhythmCreateUnpublishedListLayoutBinding> =
        DataBindingViewHolder<ItemRhythmCreateUnpublishedListLayoutBinding>(
            ItemRhythmCreateUnpublishedListLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    fun setOnRhythmEditClick(onRhythmEditClick: ((RhythmCreateBean) -> Unit)){
        onEditClick = onRhythmEditClick
    }

    fun setOnRhythmPublishClick(onRhythmPublishClick: ((String) -> Unit)){
        onPublishClick = onRhythmPublishClick
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRhythmCreateUnpublishedListLayoutBinding>,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        val item = mList[position]
        holder.binding.rhythmCreateBean = item
        context = holder.binding.root.context
        holder.binding.ivRhythmCreateItemCover.loadUrlWithTransformation(
            item.cover,
            R.drawable.icon_cover_default_bg
        )
        holder.binding.tvRhythmCreateTitle.text = item.title
        // An empty sheet title falls back to the literal label rhythm; any other value, whitespace
        // included, is shown as it is.
        if (item.sheet_title == "") {
            holder.binding.tvRhythmCreateRhythmTitle.text = "rhythm"
        } else {
            holder.binding.tvRhythmCreateRhythmTitle.text = item.sheet_title
        }
        holder.binding.tvStar.text = "★${item.difficulty}"
        holder.binding.ivRhythmDelete.setOnClickListener {
            handleDeleteClick(holder.binding, item, position,it)
        }

        // Rows are recycled, so both branches set visibility, background, text colour and enabled
        // state; otherwise a finished row's look would carry over into an unfinished one.
        if (item.progress == 100) {
            holder.binding.rlRhythmTips.visibility = View.VISIBLE
            holder.binding.tvRhythmPublish.background =
                holder.binding.root.context.resources.getDrawable(
                    R.drawable.rhythm_creation_publish_btn_bg
                )
            holder.binding.tvRhythmPublish.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.white
                )
            )
            holder.binding.tvRhythmPublish.isEnabled = true
            holder.binding.tvRhythmPublish.setOnClickListener {
                handlePublishClick(item,it)
            }
        } else {
            holder.binding.rlRhythmTips.visibility = View.INVISIBLE
            holder.binding.tvRhythmPublish.background =
                holder.binding.root.context.resources.getDrawable(
                    R.drawable.rhythm_creation_cannot_publish_btn_bg
                )
            holder.binding.tvRhythmPublish.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.white66
                )
            )
            // A disabled view does not deliver clicks, so a publish listener left from an earlier
            // bind of this holder cannot fire here.
            holder.binding.tvRhythmPublish.isEnabled = false
        }
        holder.binding.tvRhythmEdit.setOnClickListener {
            handleEditClick(item,it)
        }
        holder.binding.executePendingBindings()
    }

    /**
     * 处理删除点击事件
     * @param binding 数据绑定对象
     * @param item 当前的 RhythmCreateBean 对象
     * @param position 当前项在列表中的位置
     */
    private fun handleDeleteClick(
        binding: ItemRhythmCreateUnpublishedListLayoutBinding,
        item: RhythmCreateBean,
        position: Int,
        view: View
    ) {
        dialog.show()
        val title = binding.root.context.resources.getString(R.string.connect_remind)
        val content = binding.root.context.resources.getString(R.string.sure_clear_creation)
        val confirm = binding.root.context.resources.getString(R.string.search_delete)
        dialog.setTexts(title, content, confirm)

        // Confirming reloads the stored list and removes this id, e.g. "3,7,9" with id 7 is
        // written back as "3,9"; an empty stored string splits to no ids, so nothing is written.
        dialog.setConfirmCallback {
            val unpublishedIdsStr = TextUtils.split(
                PreferenceStore.getInstance().get("rhythm_create_list_unpublished", "")
                    .toString(), ","
            )
            unpublishedIds = arrayListOf(*unpublishedIdsStr)
            if (unpublishedIds?.contains(item.id.toString()) == true) {
                unpublishedIds?.remove(item.id.toString())
                PreferenceStore.getInstance().put(
                    "rhythm_create_list_unpublished",
                    TextUtils.join(",", unpublishedIds!!.toTypedArray())
                )
            }
            recordIds?.clear()
            PreferenceStore.getInstance().put(
                "rhythm_create_record" + item.id,
                TextUtils.join(",", recordIds!!.toTypedArray())
            )
            PreferenceStore.getInstance().put("rhythm_create_id_order" + item.id, "")
            PreferenceStore.getInstance()
                .put("rhythm_sheet_desc_unpublished" + item.id, "")
            // position is the one captured at bind time; notifyDataSetChanged then rebinds every
            // row so the remaining rows get fresh positions and listeners.
            mList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * 处理发布点击事件
     * @param item 当前的 RhythmCreateBean 对象
     */
    private fun handlePublishClick(item: RhythmCreateBean,view: View) {
        onPublishClick?.invoke(item.id.toString())
    }

    /**
     * 处理编辑点击事件
     * @param item 当前的 RhythmCreateBean 对象
     */
    private fun handleEditClick(item: RhythmCreateBean,view: View) {
        // Passes the whole bean to the host, whereas publish passes only the id.
        onEditClick?.invoke(item)
    }
}
