/*
 * Resets the rating bar to zero stars once its star count reaches the total; with no bar, nothing
 * changes.
 */
package cn.ixdalia.pianist.fragment

internal class StarRatingResetAction(private val fragment: PianoPlayerFragment) : () -> Unit {

    override fun invoke() {
        val star = fragment.binding.playTimeRatingBar?.star ?: 0
        val total = fragment.binding.playTimeRatingBar?.getTotal() ?: 0
        if (star >= total) {
            fragment.binding.playTimeRatingBar?.star = 0
        }
    }
}
