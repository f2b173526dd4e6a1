package cn.ixdalia.pianist.fragment

private class ResetProgressLambda(private val
        fragment: PianoPlayerFragment) {
    /**
     * Ignores its callback argument and zeroes the play bar only when that view exists.
     */
    val resetProgress: (PianoPlayerFragment.PlayerCallback) -> Unit = 
                        {

                            this.fragment.getBinding().run {
                                playProgressBar?.progress = 0
                            }
                        }    
}
