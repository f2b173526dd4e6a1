/*
 * Command payload for piano verification, with prompt texts, an optional connection id, a user and
 * gifts.
 */
package cn.ixdalia.pianist.pojo

import java.io.Serializable

class PianoVerifyBean(
    var prompt: Boolean,
    var title: String,
    var subTitle: String,
    var connectId:String?,
    var user:PianoVerifyUser?,
    var gifts: List<GiftBean>?
) : CommandBean(), Serializable {
}
