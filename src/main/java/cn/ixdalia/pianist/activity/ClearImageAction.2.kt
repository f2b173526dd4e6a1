package cn.ixdalia.pianist.activity

import android.widget.ImageView

/**
 * Resource id 0 removes the current image from the view.
 */
class ClearImageAction(private val imageView: ImageView) : () -> Unit {
    override fun invoke() {
        imageView.setImageResource(0)
    }
}
