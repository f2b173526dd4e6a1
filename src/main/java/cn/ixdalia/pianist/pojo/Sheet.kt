/*
 * Holds one sheet's display fields and uri; star, subTitle and title may be null.
 */
package cn.ixdalia.pianist.pojo

data class Sheet(
    val bottomTitle: String,
    val cover: String,
    val id: Int,
    val isFreeToday: Boolean,
    val star: String?,
    val subTitle: String?,
    val title: String?,
    val uri: String
)
