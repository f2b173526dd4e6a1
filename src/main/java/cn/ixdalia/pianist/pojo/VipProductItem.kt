/*
 * Describes one VIP product entry; every field is mutable and defaults to an empty string, false
 * or zero, so it can be built with no arguments.
 */
package cn.ixdalia.pianist.pojo

data class VipProductItem(
    var action: String = "",
    var author: String = "",
    var cover: String = "",
    var highlight: Boolean = false,
    var priceOriginTitle: String = "",
    var priceSubTitle: String = "",
    var priceTitle: String = "",
    var productId: String = "",
    var promotionTitle: String = "",
    var star: Int = 0,
    var subTitle: String = "",
    var tag: String = "",
    var title: String = "",
    var type: String = "",
    var uri: String = "",
    var rightHand: String = "",
    var bothHand: String = ""
) {
    /**
     * Plain accessor returning rightHand as is.
     */
    fun getRightHandStr(): String = rightHand

    fun getBothHandStr(): String = bothHand
}
