/*
 * Holds a nullable user list alongside a single non-null rhythm item.
 */
package cn.ixdalia.pianist.pojo

data class TogetherListBean(
    val users: List<TogetherListItemBean>?,
    val rhythm: TogetherListItemBean
)
