/*
 * Immutable reward image entry whose title, image URL and store URL may each be null.
 */
package cn.ixdalia.pianist.pojo

data class ActivitiesRewardImg(
        val title: String?,
        val imgUrl: String?,
        val storeUrl: String?
)
