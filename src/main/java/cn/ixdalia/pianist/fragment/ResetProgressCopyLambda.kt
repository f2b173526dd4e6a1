package cn.ixdalia.pianist.fragment

private class ResetProgressCopyLambda(private val
        fragment: PianoPlayerFragment) {
    /**
     * Same effect as resetProgress; the callback argument is unused here too.
     */
    val resetProgressCopy: (PianoPlayerFragment.PlayerCallback) -> Unit = 
                        {

                            this.fragment.getBinding().run {
                                playProgressBar?.progress = 0
                            }
                        }    
}
