/*
 * Holds a no-argument function that restarts the fragment's practice player view; nothing happens
 * when that view is absent.
 */
package cn.ixdalia.pianist.fragment

private class ResetPracticeViewLambda(private val
        fragment: PianoPlayerFragment) {
    val resetPracticeView: () -> Unit = 
                        {

                            this.fragment.getBinding().run {
                                practicePlayerView?.restart()
                            }
                        }    
}
