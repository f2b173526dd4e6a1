package cn.ixdalia.pianist.event

/** Posted when a sheet's stage progress changes or play should continue at [stage]. */
class SheetEvent(var type: Int, var stage: Int = 0) {

    companion object {
        const val STAGE_NORMAL = 0
        const val STAGE_REFRESH = 1
        const val STAGE_REFRESH_AND_REENTER = 2
        const val CONTINUE_PLAY_ENTRY = 3
        const val CONTINUE_PLAY = 4
    }
}
