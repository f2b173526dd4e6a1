/*
 * Sets the vertical scroll of the beat colour view to the captured position, doing nothing when
 * that view is null.
 */
package cn.ixdalia.pianist.activity

class SheetRhythmScrollAction(
    private val activity: SheetRhythmPlayActivity,
    private val position: Int
) :
    (SheetRhythmPlayActivity) -> Unit {
    override fun invoke(it: SheetRhythmPlayActivity) {
        activity.binding.beatsColorRectSv?.scrollY = position
    }

}
