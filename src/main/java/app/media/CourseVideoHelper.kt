package app.media

import app.router.PopRouter
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback

/** Opens a course's video in the video player screen, under the course's title. */
object CourseVideoHelper {
    fun open(url: String?, title: String?) {
        ARouter.getInstance().build(PopRouter.PATH_VIDEO_PLAYER)
            .withString("video", url)
            .withString("title", title ?: "")
            .navigation(null, DefaultNavigationCallback())
    }
}
