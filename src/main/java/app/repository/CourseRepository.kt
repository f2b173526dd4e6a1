/*
 * Exposes course-related server calls as suspend functions on a singleton repository. Every method
 * follows the same path: it calls one endpoint on ServiceManager.courseService, hands the response
 * to handleResponse, and runs that inside request inherited from BaseRepository, yielding a Result
 * typed to the endpoint's bean. The object declares no fields of its own, so its methods do not
 * depend on being called in any particular order. Only requestBuy reaches another repository,
 * reading the user's sign from UserRepository.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.BeyerCourseBean
import cn.ixdalia.pianist.pojo.BeyerFreePlayBean
import cn.ixdalia.pianist.pojo.BeyerLessonDetailsBean
import cn.ixdalia.pianist.pojo.CourseCatalogBean
import cn.ixdalia.pianist.pojo.CourseDetailsBean
import cn.ixdalia.pianist.pojo.CourseMaterialBean
import cn.ixdalia.pianist.pojo.HomeCourseItem
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.ZeroBasedBean
import cn.ixdalia.pianist.pojo.ZeroBasedDetailsBean

object CourseRepository : BaseRepository() {

    /**
     * Takes no arguments and returns the home screen's course list as HomeCourseItem entries
     * wrapped in a Result.
     */
    suspend fun getCourses(): Result<List<HomeCourseItem>> {
        return request {
            handleResponse(ServiceManager.courseService.getHomeCourses())
        }
    }

    /**
     * Both ids are forwarded unchanged to fetch the sheets recommended for one unit of one course.
     */
    suspend fun getUnitRecommend(
        courseId: String,
        unitId: String
    ): Result<List<SheetItem>> {
        return request {
            handleResponse(
                ServiceManager.courseService.getRecommendedSheets(courseId, unitId)
            )
        }
    }

    /**
     * directLesson is passed through as a string with no parsing or checking here.
     */
    suspend fun getZeroBasedUnits(id: String, directLesson: String): Result<ZeroBasedBean> {
        return request {
            handleResponse(
                ServiceManager.courseService.getZeroBasedUnit(id, directLesson)
            )
        }
    }

    suspend fun getZeroBasedDetailsUnits(id: String): Result<ZeroBasedDetailsBean> {
        return request {
            handleResponse(
                ServiceManager.courseService.getZeroBasedLessonDetail(
                    id
                )
            )
        }
    }

    suspend fun getCourseUnits(id: String): Result<CourseDetailsBean> {
        return request {
            handleResponse(
                ServiceManager.courseService.getCourseDetails(id)
            )
        }
    }

    /**
     * courseId and unitId are both plain strings passed by position, so swapping them would still
     * compile but query the wrong catalog.
     */
    suspend fun getCourseLessons(
        courseId: String,
        unitId: String
    ): Result<CourseCatalogBean> {
        return request {
            handleResponse(
                ServiceManager.courseService.getCourseCatalog(
                    courseId,
                    unitId
                )
            )
        }
    }

    suspend fun getCourseLessonsDetail(lessonId: String): Result<CourseMaterialBean> {
        return request {
            handleResponse(
                ServiceManager.courseService.getCourseMaterial(
                    lessonId
                )
            )
        }
    }

    suspend fun getBeyerCourseUnits(id: String): Result<BeyerCourseBean> {
        return request {
            handleResponse(
                ServiceManager.courseService.getBeyerCourse(id)
            )
        }
    }


    suspend fun getBeyerFreePlay(courseId: String): Result<BeyerFreePlayBean> {
        return request {
            handleResponse(ServiceManager.courseService.getFreePlay(courseId))
        }
    }


    /**
     * The same positional order applies here: courseId first, then unitId, into getLessons.
     */
    suspend fun getBeyerLessons(
        courseId: String,
        unitId: String
    ): Result<BeyerLessonDetailsBean> {
        return request {
            handleResponse(
                ServiceManager.courseService.getLessons(
                    courseId,
                    unitId
                )
            )
        }
    }

    /**
     * Each of the three values is turned into a separate request body, and
     * UserRepository.userSign() is read once per part. Kotlin evaluates arguments left to right,
     * so way, productId and type are built in that order before buyCourse runs.
     */
    suspend fun requestBuy(
        way: String,
        productId: String,
        type: String
    ): Result<PayOrderBean> {
        return request {
            handleResponse(
                ServiceManager.courseService.buyCourse(
                    way.toRequestBody(UserRepository.userSign()),
                    productId.toRequestBody(UserRepository.userSign()),
                    type.toRequestBody(
                        UserRepository.userSign()
                    )
                )
            )
        }
    }

    /**
     * The reward response is typed as a plain String rather than a bean.
     */
    suspend fun beyerReward(
        rewardId: String
    ): Result<String> {
        return request {
            handleResponse(ServiceManager.courseService.getReward(rewardId))
        }
    }
}
