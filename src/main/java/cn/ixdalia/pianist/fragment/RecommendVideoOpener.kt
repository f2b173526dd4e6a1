/*
 * Opens a recommended video by navigating to its uri through PopRouter.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pojo.RecommendVideo
import app.router.PopRouter

fun openRecommendVideo(index: Int, data: RecommendVideo) {
    PopRouter.navigate(data.uri)
}
