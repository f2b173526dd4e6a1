/*
 * Declares the Retrofit endpoints for piano courses. Each suspend method maps one GET or multipart
 * POST onto a path constant from the companion and returns the server's ResponseData wrapper as a
 * nullable value that the caller must check. Several paths serve more than one method, so the same
 * endpoint is parsed into a different bean type depending on which method is called. The two
 * download methods take a full URL instead of a path and stream the body. One suspends, and the
 * other returns an RxJava3 Observable, which needs an RxJava3 call adapter on the Retrofit
 * instance.
 */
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

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url


interface CourseApi {

    /**
     * The paths are const because Retrofit annotation arguments must be compile-time constants.
     */
    companion object CourseApiPaths {
        const val coursesPath = "/pianoCourse/courses"
        const val unitsPath = "/pianoCourse/units"
        /**
         * This is the same string as unitsPath, so getZeroBasedUnit, getCourseDetails and
         * getBeyerCourse all call one endpoint and differ only in their query parameters and
         * result type.
         */
        const val unitsAltPath = "/pianoCourse/units"
        const val zbLessonDetailPath = "/pianoCourse/zbLessonDetail"
        /**
         * getCourseCatalog and getLessons both use this path with the same course_id and unit_id
         * queries but parse the response into different beans.
         */
        const val lessonsPath = "/pianoCourse/lessons"
        const val lessonDetailPath = "/pianoCourse/lessonDetail"
        const val requestBuyPath = "/pianoCourse/requestBuy"
        /**
         * This path has no leading slash, unlike the others, so Retrofit resolves it against the
         * base URL's path instead of the host root.
         */
        const val freePlayPath = "pianoCourse/freePlay"
        const val unitRecommendPath = "/pianoCourse/unitRecommned"
        const val rewardPath = "/pianoCourse/reward"
    }

    @GET(coursesPath)
    suspend fun getHomeCourses(): ResponseData<List<HomeCourseItem>>?

    @GET(unitsPath)
    suspend fun getZeroBasedUnit(
        @Query("id") id: String,
        @Query("direct_lesson") directLesson: String
    ): ResponseData<ZeroBasedBean>?

    @GET(lessonsPath)
    suspend fun getCourseCatalog(
        @Query("course_id") courseId: String,
        @Query("unit_id") unitId: String,
    ): ResponseData<CourseCatalogBean>?

    @GET(unitsAltPath)
    suspend fun getCourseDetails(@Query("id") id: String): ResponseData<CourseDetailsBean>?

    @GET(unitsPath)
    suspend fun getBeyerCourse(@Query("id") id: String): ResponseData<BeyerCourseBean>?

    @GET(lessonsPath)
    suspend fun getLessons(
        @Query("course_id") courseId: String,
        @Query("unit_id") unitId: String,
    ): ResponseData<BeyerLessonDetailsBean>?

    @GET(rewardPath)
    suspend fun getReward(@Query("id") rewardId: String): ResponseData<String>?

    @GET(freePlayPath)
    suspend fun getFreePlay(@Query("id") courseId: String): ResponseData<BeyerFreePlayBean>?

    @Multipart
    @POST(requestBuyPath)
    suspend fun buyCourse(
        @Part("way") way: RequestBody,
        @Part("id") productId: RequestBody,
        @Part("type") type: RequestBody,
    ): ResponseData<PayOrderBean>?

    @GET(zbLessonDetailPath)
    suspend fun getZeroBasedLessonDetail(
        @Query("lesson_id") id: String,
    ): ResponseData<ZeroBasedDetailsBean>?

    @GET(unitRecommendPath)
    suspend fun getRecommendedSheets(
        @Query("course_id") courseId: String,
        @Query("unit_id") unitId: String,
    ): ResponseData<List<SheetItem>>?

    @GET(lessonDetailPath)
    suspend fun getCourseMaterial(
        @Query("lesson_id") lessonId: String,
    ): ResponseData<CourseMaterialBean>?

    @Streaming
    @GET
    suspend fun downloadUrl(@Url url: String): retrofit2.Response<ResponseBody>

    @Streaming
    @GET
    fun downloadPdf(@Url pdfUrl: String): io.reactivex.rxjava3.core.Observable<ResponseBody>
}
