/*
 * Holds a player-callback function that writes a fixed percentage into the fragment's progress
 * bars. In preview mode it updates only the play bar, clamped to 0..100, and skips it while a
 * result is shown. Otherwise it writes the value unclamped to both the play and practice bars.
 */
package cn.ixdalia.pianist.fragment

import logger.LogUtil

private class UpdateProgressLambda(private val
        fragment: PianoPlayerFragment, private val
        progress: Long) {
    val updateProgress: (PianoPlayerFragment.PlayerCallback) -> Unit = 
                        {
                            if (PianoPlayerFragment.isPreview(this.fragment)) {
		
		
			
			                if (!PianoPlayerFragment.isResultShown(this.fragment)) {
                                this.fragment.getBinding().run {
                                    // E.g. 130 becomes 100 and -5 becomes 0.
                                    playProgressBar?.progress = this@UpdateProgressLambda.progress.toInt().coerceIn(0, 100)
                                }
		

		

		
		
			

                                LogUtil.debug("Using time-based progress as fallback: ${this@UpdateProgressLambda.progress.toInt()}%")
                            }
		
	} else {
                                this.fragment.getBinding().run {
                                    playProgressBar?.progress = this@UpdateProgressLambda.progress.toInt()
                                }
		
		
			this.fragment.getBinding().run {
                                    practiceProgressBar?.progress = this@UpdateProgressLambda.progress.toInt()
                                }
		
	}
                        }    
}
