package cn.ixdalia.pianist.video

/**
 * How a video view plays: whether it loops, whether the player keeps its playback defaults, and
 * whether the view registers itself with [app.player.VideoViewHolder] when it starts. The cache,
 * rotation, progress, codec and audio-focus options are kept as given; the platform player here
 * plays every address directly.
 */
class VideoPlayerConfig private constructor(
    val looping: Boolean,
    val playbackDefaults: Boolean,
    val addToPlayerManager: Boolean,
    val enableCache: Boolean,
    val autoRotate: Boolean,
    val savingProgress: Boolean,
    val enableMediaCodec: Boolean,
    val disableAudioFocus: Boolean
) {

    class PlayerConfigBuilder {
        private var looping = false
        private var playbackDefaults = false
        private var addToPlayerManager = false
        private var enableCache = false
        private var autoRotate = false
        private var savingProgress = false
        private var enableMediaCodec = false
        private var disableAudioFocus = false

        fun defaults() = apply { playbackDefaults = true }

        fun loop() = apply { looping = true }

        fun addToPlayerManager() = apply { addToPlayerManager = true }

        fun enableCache() = apply { enableCache = true }

        fun autoRotate() = apply { autoRotate = true }

        fun savingProgress() = apply { savingProgress = true }

        fun enableMediaCodec() = apply { enableMediaCodec = true }

        fun disableAudioFocus() = apply { disableAudioFocus = true }

        fun build() = VideoPlayerConfig(
            looping, playbackDefaults, addToPlayerManager, enableCache, autoRotate,
            savingProgress, enableMediaCodec, disableAudioFocus
        )
    }
}
