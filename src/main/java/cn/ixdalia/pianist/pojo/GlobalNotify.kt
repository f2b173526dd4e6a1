/*
 * Mutable holder of id, image, uri, and button and text colour strings.
 */
package cn.ixdalia.pianist.pojo

data class GlobalNotify(
    var id: String,
    var image: String,
    var uri: String,
    var buttonColor:String,
    var buttonText: String,
    var textColor: String,
)
