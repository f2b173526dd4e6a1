package cn.ixdalia.pianist.pojo

/**
 * 勋章数据
 */
data class AwardItem(
        // icon
        val icon: String,
        // 勋章阶级
        val quality: String,
        // 标题
        val title: String,
        var users: List<HonorUser>?
)
