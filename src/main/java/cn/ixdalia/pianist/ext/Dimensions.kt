package cn.ixdalia.pianist.ext

import app.util.dpToPx

/** A size in dp as pixels on this screen. */
val Number.dp: Float
    get() = dpToPx()
