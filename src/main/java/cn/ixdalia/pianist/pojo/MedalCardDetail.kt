/*
 * Holds one medal's mutable fields; shareContent may be null, and data-class equality compares all
 * eight properties.
 */
package cn.ixdalia.pianist.pojo

data class MedalCardDetail(
    var id: String,
    var icon: String,
    var title: String,
    var subTitle: String,
    var achieved: Boolean,
    var bottomTitle: String,
    var color: String,
    var shareContent: MedalCardShareContent?,
)
