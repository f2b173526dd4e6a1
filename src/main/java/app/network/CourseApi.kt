package app.network

import cn.ixdalia.pianist.pojo.BeyerCourseBean
import cn.ixdalia.pianist.pojo.BeyerFreePlayBean
import cn.ixdalia.pianist.pojo.BeyerLessonDetailsBean
import cn.ixdalia.pianist.pojo.CourseCatalogBean
import cn.ixdalia.pianist.pojo.CourseDetailsBean
import cn.ixdalia.pianist.pojo.CourseMaterialBean
import cn.ixdalia.pianist.pojo.HomeCourseItem
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.ZeroBasedBean
import cn.ixdalia.pianist.pojo.ZeroBasedDetailsBean

import okhttp3.RequestBody as e0_2
import okhttp3.ResponseBody as g0_2

import retrofit2.http.GET as f_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Query as t_2
import retrofit2.http.Streaming as w_2
import retrofit2.http.Url as y


/**
 * Every call returns a nullable ResponseData, so callers must handle null as well as the
 * response's own contents.
 */
interface CourseApi {

    /**
     * These are const val because annotation arguments must be compile-time constants.
     */
    companion object CourseApiPaths {
        const val coursesPath = "/pianoCourse/courses"
        /**
         * getZeroBasedUnit and getBeyerCourse both use this path, and getCourseDetails uses
         * unitsAltPath. The path is the same for all three, and only the response bean each method
         * declares differs.
         */
        const val unitsPath = "/pianoCourse/units"
        /**
         * Holds the same string as unitsPath. Changing either one alone makes getCourseDetails
         * reach a different path from the other units calls.
         */
        const val unitsAltPath = "/pianoCourse/units"
        const val zbLessonDetailPath = "/pianoCourse/zbLessonDetail"
        /**
         * getCourseCatalog and getLessons both send course_id and unit_id here, and they differ
         * only in the declared response bean.
         */
        const val lessonsPath = "/pianoCourse/lessons"
        const val lessonDetailPath = "/pianoCourse/lessonDetail"
        const val requestBuyPath = "/pianoCourse/requestBuy"
        const val freePlayPath = "pianoCourse/freePlay"
        const val unitRecommendPath = "/pianoCourse/unitRecommned"
        const val rewardPath = "/pianoCourse/reward"
    }

    /**
     * Takes no arguments and parses the body as a list of HomeCourseItem.
     */
    @f_2(coursesPath)
    suspend fun getHomeCourses(): ResponseData<List<HomeCourseItem>>?

    @f_2(unitsPath)
    suspend fun getZeroBasedUnit(
        @t_2("id") id: String,
        @t_2("direct_lesson") directLesson: String
    ): ResponseData<ZeroBasedBean>?

    @f_2(lessonsPath)
    suspend fun getCourseCatalog(
        @t_2("course_id") courseId: String,
        @t_2("unit_id") unitId: String,
    ): ResponseData<CourseCatalogBean>?

    @f_2(unitsAltPath)
    suspend fun getCourseDetails(@t_2("id") id: String): ResponseData<CourseDetailsBean>?

    @f_2(unitsPath)
    suspend fun getBeyerCourse(@t_2("id") id: String): ResponseData<BeyerCourseBean>?

    @f_2(lessonsPath)
    suspend fun getLessons(
        @t_2("course_id") courseId: String,
        @t_2("unit_id") unitId: String,
    ): ResponseData<BeyerLessonDetailsBean>?

    @f_2(rewardPath)
    suspend fun getReward(@t_2("id") rewardId: String): ResponseData<String>?

    @f_2(freePlayPath)
    suspend fun getFreePlay(@t_2("id") courseId: String): ResponseData<BeyerFreePlayBean>?

    @l_2
    @o_2(requestBuyPath)
    suspend fun buyCourse(
        @q_2("way") way: e0_2,
        @q_2("id") productId: e0_2,
        @q_2("type") type: e0_2,
    ): ResponseData<PayOrderBean>?

    @f_2(zbLessonDetailPath)
    suspend fun getZeroBasedLessonDetail(
        @t_2("lesson_id") id: String,
    ): ResponseData<ZeroBasedDetailsBean>?

    @f_2(unitRecommendPath)
    suspend fun getRecommendedSheets(
        @t_2("course_id") courseId: String,
        @t_2("unit_id") unitId: String,
    ): ResponseData<List<SheetItem>>?

    @f_2(lessonDetailPath)
    suspend fun getCourseMaterial(
        @t_2("lesson_id") lessonId: String,
    ): ResponseData<CourseMaterialBean>?

    @w_2
    @f_2
    suspend fun downloadUrl(@y url: String): retrofit2.Response<g0_2>

    @w_2
    @f_2
    fun downloadPdf(@y pdfUrl: String): io.reactivex.rxjava3.core.Observable<g0_2>
}
