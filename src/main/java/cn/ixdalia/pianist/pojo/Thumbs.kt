package cn.ixdalia.pianist.pojo

/** A rhythm's thumbs: how many listeners rated it up and how many down (RhythmCreateReplayActivity). */
class Thumbs(
    var up: Int? = null,
    var down: Int? = null
)
