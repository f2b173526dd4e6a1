/*
 * Holds one entry's badge, icon, uri and subtitle colour; its title and subtitle can be changed in
 * place.
 */
package cn.ixdalia.pianist.pojo

data class MineEntry(
    val badge: Int,
    val icon: String,
    var subTitle: String,
    val subTitleColor: String,
    var title: String,
    val uri: String
)
