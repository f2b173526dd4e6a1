/*
 * Shows a list of course materials in two row layouts, picked per item by stuffType: 1 uses the
 * sheet layout and every other value uses the media layout. Items come in through addMaterials and
 * clearMaterials, and both holders read the shared materials list and the single click listener.
 * Media rows with stuffType 3 register their play image in musicImages. A click on such a row
 * resets every registered image and records that row's image as currentImage, which setAnimating
 * then starts or stops.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemCourseMediaMaterialLayoutBinding
import cn.ixdalia.pianist.databinding.ItemCourseSheetMaterialLayoutBinding
import cn.ixdalia.pianist.pojo.MaterialItem
import app.util.runSafely

class CatalogMaterialAdapter : RecyclerView.Adapter<CatalogMaterialAdapter.AbsCourseMaterialVH>() {

    companion object {
        const val TYPE_SHEET = 0x201
        const val TYPE_MEDIA = 0x302
    }

    /**
     * Both holders keep the binding typed as ViewDataBinding, so each bind checks the concrete
     * binding type before touching its fields.
     */
    abstract class AbsCourseMaterialVH(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(material: MaterialItem, position: Int)
    }

    inner class SheetViewHolder(binding: ItemCourseSheetMaterialLayoutBinding) :
        AbsCourseMaterialVH(binding) {
        override fun bind(material: MaterialItem, position: Int) {
            if (binding is ItemCourseSheetMaterialLayoutBinding) {
                binding.materialItem = material
                binding.root.setOnClickListener {
                    clickListener?.invoke(material)
                }
                // Visibility is set in both branches because a recycled holder would otherwise
                // keep whatever the previous item left.
                if (materials[position].isShowCategory) {
                    binding.catalogRl.visibility = View.VISIBLE
                } else {
                    binding.catalogRl.visibility = View.GONE
                }
                binding.executePendingBindings()
            }
        }
    }

    inner class MediaViewHolder(binding: ItemCourseMediaMaterialLayoutBinding) :
        AbsCourseMaterialVH(binding) {
        override fun bind(material: MaterialItem, position: Int) {
            if (binding is ItemCourseMediaMaterialLayoutBinding) {
                binding.material = material
                if (materials[position].isShowCategory) {
                    binding.catalogLayout.visibility = View.VISIBLE
                } else {
                    binding.catalogLayout.visibility = View.GONE
                }
                binding.root.setOnClickListener {
                    // stuff type 3 shows the music icon and can be animated
                    if (material.stuffType == 3) {
                        // Resetting first returns any previously animated music icon to its still
                        // image before the clicked row's image becomes currentImage.
                        resetMusicImages()
                        currentImage = binding.playIv
                    }
                    clickListener?.invoke(material)
                }
                when (material.stuffType) {
                    2 -> {
                        binding.playIv.setImageResource(R.drawable.icon_course_material_play)
                        // A recycled view rebound to a type 2 item leaves musicImages, so later
                        // resets no longer give it the music icon.
                        musicImages.remove(binding.playIv)
                    }
                    3 -> {
                        binding.playIv.setImageResource(R.drawable.icon_course_material_music)
                        musicImages.add(binding.playIv)
                    }
                }
                binding.executePendingBindings()
            }
        }
    }

    private var animating: Boolean = false
    private val materials = arrayListOf<MaterialItem>()
    private var clickListener: ((MaterialItem) -> Unit)? = null
    private val musicImages = arrayListOf<ImageView>()
    private var currentImage: ImageView? = null

    /**
     * A null list returns before anything changes. Otherwise rows are appended after the current
     * ones: with 3 existing and 2 new, an insert of 2 rows is notified at position 3.
     */
    fun addMaterials(list: List<MaterialItem>?) {
        val curSize = materials.size
        val newSize = list?.size ?: return
        materials.addAll(list)
        notifyItemRangeInserted(curSize, newSize)
    }

    fun clearMaterials() {
        materials.clear()
        // musicImages is emptied together with the data because its views belonged to the rows
        // being removed.
        musicImages.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AbsCourseMaterialVH, position: Int) {
        val material = materials[position]
        holder.bind(material, position)
    }

    override fun getItemCount(): Int {
        return materials.size
    }

    override fun getItemViewType(position: Int): Int {
        // stuff type 1 is a sheet, everything else is media
        return if (materials[position].stuffType == 1)
            TYPE_SHEET else TYPE_MEDIA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsCourseMaterialVH {
        val holder: AbsCourseMaterialVH
        // Any view type other than TYPE_SHEET builds a media holder.
        if (viewType == TYPE_SHEET) {
            val binding = ItemCourseSheetMaterialLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            holder = SheetViewHolder(binding)
        } else {
            val binding = ItemCourseMediaMaterialLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            holder = MediaViewHolder(binding)
        }
        return holder
    }

    fun resetMusicImages() {
        // Each registered image has its animation stopped and gets the still music icon back.
        musicImages.forEach {
            runSafely {
                val drawable = it.drawable as AnimationDrawable
                drawable.stop()
            }
            it.setImageResource(R.drawable.icon_course_material_music)
        }
    }

    fun setOnMaterialClickListener(listener: ((MaterialItem) -> Unit)?) {
        clickListener = listener
    }

    /**
     * Both branches load a fresh anim_course_media drawable into currentImage before starting or
     * stopping it. Until a music row has been clicked, currentImage is null and neither branch
     * runs.
     */
    fun setAnimating(start: Boolean) {
        if (start && currentImage != null) {
            currentImage?.setImageResource(R.drawable.anim_course_media)
            val drawable = currentImage?.drawable as AnimationDrawable
            drawable.start()
        } else if (currentImage != null) {
            currentImage?.setImageResource(R.drawable.anim_course_media)
            val drawable = currentImage?.drawable as AnimationDrawable
            drawable.stop()
        }
    }

}
