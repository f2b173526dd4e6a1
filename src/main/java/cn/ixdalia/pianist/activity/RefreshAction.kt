/*
 * Calls onStartClick on the captured activity, not on the argument passed in.
 */
package cn.ixdalia.pianist.activity

class RefreshAction(private val activity: SheetRhythmPlayActivity) :
    (SheetRhythmPlayActivity) -> Unit {
    override fun invoke(it: SheetRhythmPlayActivity) {
        activity.onStartClick()
    }

}
