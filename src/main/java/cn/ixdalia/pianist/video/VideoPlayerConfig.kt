package cn.ixdalia.pianist.video

/** How a video view plays: whether it loops, and whether the player keeps its playback defaults. */
class VideoPlayerConfig private constructor(val looping: Boolean, val playbackDefaults: Boolean) {

    class PlayerConfigBuilder {
        private var looping = false
        private var playbackDefaults = false

        fun defaults() = apply { playbackDefaults = true }

        fun loop() = apply { looping = true }

        fun build() = VideoPlayerConfig(looping, playbackDefaults)
    }
}
