/*
 * Clears the image view's drawable by setting resource id 0.
 */
package cn.ixdalia.pianist.activity

import android.widget.ImageView

class ClearImageAction(private val view: ImageView) : () -> Unit {
    override fun invoke() {
        view.setImageResource(0)
    }
}
