/*
 * Serializable avatar and nickname, carried as PianoVerifyBean's user.
 */
package cn.ixdalia.pianist.pojo

import java.io.Serializable

data class PianoVerifyUser(
    var avatar: String,
    var nickname: String
):Serializable{

}
