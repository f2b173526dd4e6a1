/*
 * Holds the mutable, non-null share fields nested in MedalCardDetail.shareContent.
 */
package cn.ixdalia.pianist.pojo

data class MedalCardShareContent(
    var title: String,
    var desc: String,
    var link: String,
    var imgUrl: String,
    var onlySystem: Boolean,
)
