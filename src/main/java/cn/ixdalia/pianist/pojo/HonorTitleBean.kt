/*
 * CommandBean describing a user's honor, rank and counts as strings; icon may be null.
 */
package cn.ixdalia.pianist.pojo

data class HonorTitleBean(

    val avatar: String,
    val globalHonorCount: String,
    val gotCount: String,
    val gotHonor: Boolean,
    val gotTime: String,
    val honor: String,
    val icon: String?,
    val nickname: String,
    val rank: String,
    var vipLevel: Int = 0
) : CommandBean()
