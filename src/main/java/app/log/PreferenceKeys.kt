/*
 * Gathers the string keys for stored settings and app state as compile-time constants in a
 * companion object, so Kotlin and Java code can refer to them without an instance. The keys are
 * grouped loosely by feature: login and device identity, sound and tone choices, rhythm creation,
 * waterfall and keyboard animation, device connection, and startup or consent flags. Only the
 * string values matter at run time, since the constants themselves carry no behavior.
 */
package app.log

class PreferenceKeys {
    companion object {
        /**
         * If values were stored under one of these strings, changing it would leave those values
         * under the old key, so edit the strings with care.
         */
        const val BETA_LOG_VERSION = "beta_log_version"
        const val BETA_LOG_DATE = "beta_log_date"
        const val IS_LOGIN = "is_login"
        const val API_HOST = "api_host"
        const val AUDITION = "audition" // 试听
        const val JPUSH_REGISTRATION_ID = "jpush_registration_id"
        /**
         * Some keys are camelCase ("uniqueDeviceId", "isSound") and others snake_case. The
         * spelling must stay exactly as written, because a key that is spelled differently is a
         * separate entry.
         */
        const val UNIQUE_DEVICE_ID = "uniqueDeviceId"

        const val PHONE_SOUND = "phone_sound"
        const val PHONE_SOUND_DRUM = "phone_sound_drum"
        const val DISPLAY_KEYBOARD_COLOR = "display_keyboard_color"
        const val RHYTHM_TYPE = "rhythm_type"
        const val LEFT_ACCOMPANY = "left_accompany"
        const val LEFT_CHORD_SIMPLE_ENABLE = "left_chord_simple_enable"
        const val AUTO_ACCOMPANIMENT = "auto_accompaniment"
        const val NOTATION_TIP = "notation_tip"
        const val IS_RHYTHM_COMMENT = "is_rhythm_comment"
        const val IS_SOUND = "isSound"
        const val PHONE_TONE = "phone_tone"
        /**
         * PHONE_TONE_LEFT and PHONE_LEFT_TONE hold different strings ("phone_tone_left" and
         * "phone_left_tone"), so they name two separate entries and are not interchangeable.
         */
        const val PHONE_TONE_LEFT = "phone_tone_left"
        const val PHONE_LEFT_TONE = "phone_left_tone"
        const val PHONE_RIGHT_TONE = "phone_right_tone"
        const val TONE = "tone"
        const val SELECTED_LANGUAGE = "selected_language"//应用语言编码
        const val SHEET_VOLUME = "sheet_volume"
        const val THEME_SHEET_VOLUME = "theme_sheet_volume"
        const val CHOICE_PIANO_LIGHT = "choice_piano_light"
        const val CHOICE_LIGHT_PIANO_ID = "choice_light_piano_id"
        const val PIANO_NO_LIGHT_GUIDE = "piano_no_light_guide"
        const val LIGHT_OPEN = "light_open"
        const val TOGETHER_ROLE_DUPLICATION = "together_role_duplication"
        const val TOUCHABLE_KEYBOARD_CHOSEN = "touchableKeyboardChosen"

        /**
         * The RHYTHM_CREATE_* keys separate published and unpublished lists, ordering, edit length
         * and recording, so each part of that state is read and written under its own name.
         */
        const val RHYTHM_CREATE_JSON = "rhythm_create_json"
        const val RHYTHM_CREATE_LIST_PUBLISHED = "rhythm_create_list_published"
        const val RHYTHM_CREATE_ID_ORDER = "rhythm_create_id_order"
        const val RHYTHM_CREATE_LIST_UNPUBLISHED = "rhythm_create_list_unpublished"
        const val RHYTHM_CREATE_EDIT_LENGTH = "rhythm_create_edit_length"
        const val RHYTHM_CREATE_RECORD = "rhythm_create_record"
        const val RHYTHM_SHEET_DESC_UNPUBLISHED = "rhythm_sheet_desc_unpublished"
        const val CHANGE_LOGO = "change_logo"
        const val CURRENT_LOGO = "current_logo"

        const val BLE_DEBUG_MODEL = "ble_debug_model" // BLE debug

        const val FINGER_EDIT_BEGIN_TIME = "finger_edit_begin_time"
        const val FINGER_EDITING_SHEET_ID = "finger_editing_sheet_id"

        const val LEFT_WATER_FALL = "left_water_fall"
        const val RIGHT_WATER_FALL = "right_water_fall"
        // 水帘自定义颜色
        const val WATER_FALL_USE_CUSTOM_PLAY_COLOR = "water_fall_use_custom_play_color"
        const val WATER_FALL_USE_HAND_COLOR = "water_fall_use_hand_color"
        const val KEYBOARD_ANIM_USE_CUSTOM_COLOR = "keyboard_anim_use_custom_color"
        const val KEYBOARD_ANIM_EFFECT = "keyboard_anim_effect"
        const val KEYBOARD_ANIM_SHAPE = "keyboard_anim_shape"
        const val KEYBOARD_ANIM_QUANTITY = "keyboard_anim_quantity"
        const val KEYBOARD_ANIM_SIZE = "keyboard_anim_size"
        const val KEYBOARD_ANIM_OPACITY = "keyboard_anim_opacity"
        const val FREE_PLAYER_BEAM_ANIM_ENABLED = "free_player_beam_anim_enabled"
        const val FREE_PLAYER_VISUALIZER_OPACITY = "free_player_visualizer_opacity"
        const val FREE_PLAYER_KEYBOARD_ANIM_ENABLED = "free_player_keyboard_anim_enabled"

        const val RHYTHM_DRUM_RECORDER = "rhythm_drum_recorder"
        const val RHYTHM_TONE = "rhythm_tone"// 节奏音色
        const val PER_RHYTHM_CREATE_DURATION = "per_rhythm_create_duration"
        const val RHYTHM_BG_TONE_TYPE = "rhythm_bg_tone_type"

        // 使用grant permission机制
        const val WECHAT_DOWNLOAD_FILE_GRANT_PERMISSION = "wechat_download_file_grant_permission"
        const val SORT_TYPE = "sort_type"
        const val IS_SHOW_ZH = "is_show_zh"

        const val NEW_RECHARGE_VIP = "new_recharge_vip"

        /////// 鼓 ///////
        const val TONGUE_DRUM_SCREEN_MODE = "tongue_drum_screen_mode"

        const val SHOW_ANCIENT_POETRY_LYRICS = "show_ancient_poetry_lyrics"
        const val SHOW_INVITE_DIALOG = "show_invite_dialog"

        // 初次使用引导
        const val SHOW_GUIDE = "show_guide"

        /**
         * The value keeps a capital C ("already_Connected"), unlike its snake_case neighbours, and
         * has to be matched exactly.
         */
        const val ALREADY_CONNECTED = "already_Connected"
        const val LAST_CONNECT_DEVICE = "last_connect_device"
        const val LAST_CONNECTED_USB_ID = "last_connected_usb_id"

        const val CURRENT_TIME = "current_time"
        // 歌词
        const val SHOW_LYRICS = "show_lyrics"
        const val SHOW_NMN = "show_nmn"
        // 接受隐私政策
        const val ACCEPT_PRIVACY = "accept_privacy"
        // 启动页广告素材
        const val SPLASH_AD_MATERIAL = "splash_ad_material"
        /**
         * The user id and the identifier value last reported are kept under two separate keys.
         */
        const val LAST_REPORTED_OAID_USER_ID = "last_reported_oaid_user_id"
        const val LAST_REPORTED_OAID = "last_reported_oaid"
        const val SELECTED_MANUFACTURER = "selectedManufacturer"

        const val PLAY_SING_MODE = "play_sing_mode"
        const val PLAY_SING_USE_ACCOMPANY = "play_sing_use_accompany"
        const val PLAY_SING_MP_DEVICE = "play_sing_mp_device"
        /**
         * Country and locale are stored under separate keys from SELECTED_LANGUAGE, so the app's
         * own language choice has its own entry.
         */
        const val SYSTEM_COUNTRY = "system_country"
        const val SYSTEM_LOCALE = "system_locale"
    }
}
