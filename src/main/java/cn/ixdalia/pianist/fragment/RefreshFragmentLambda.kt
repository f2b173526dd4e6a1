/*
 * Holds a no-argument function that asks the given fragment to refresh its stage.
 */
package cn.ixdalia.pianist.fragment

private class RefreshFragmentLambda(private val
        fragment: PianoPlayerFragment) {
    val refreshFragment: () -> Unit = 
                        {
                            this.fragment.refreshStage()
                        }    
}
