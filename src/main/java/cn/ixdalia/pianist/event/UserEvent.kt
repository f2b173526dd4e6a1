package cn.ixdalia.pianist.event

/** Posted on the event bus when the user's session or host changes; receivers compare [msg]. */
class UserEvent(var msg: String, var type: String = "") {

    companion object {
        const val LOGIN_REFRESH = "login_refresh"
        const val LOGOUT = "logout"
        const val USER_REGISTER = "user_register"
        const val REPLACE_HOST = "replace_host"
        const val STOP_PLAY = "stop_play"
        const val SHOW_MY_RHYTHM_LIST = "show_my_rhythm_list"
        const val CHOOSE_COUNTRY = "choose_country"
    }
}
