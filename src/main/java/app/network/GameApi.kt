/*
 * Declares the Retrofit endpoints for game, listening and rhythm units, each a suspend call that
 * returns a nullable ResponseData wrapper. Reads are GET requests keyed by an id query parameter,
 * except getCurrentActivities and getRhythmUnit, which take no parameters. Answering a listening
 * question and finishing a listening unit are multipart POSTs, so callers must first wrap every
 * value in a RequestBody, including numbers such as score.
 */
package app.network

import cn.ixdalia.pianist.pojo.CourseUnitBean
import cn.ixdalia.pianist.pojo.CourseUnitDetailBean
import cn.ixdalia.pianist.pojo.GameActivitiesBean
import cn.ixdalia.pianist.pojo.GameDetailBean
import cn.ixdalia.pianist.pojo.ListenBadgeBean
import cn.ixdalia.pianist.pojo.ListenResultBean
import cn.ixdalia.pianist.pojo.ListenUnitBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.RhythmUnitBean
import cn.ixdalia.pianist.pojo.RhythmUnitRankBean

import okhttp3.RequestBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import java.util.ArrayList

interface GameApi {

    /**
     * These are held as const values because Retrofit annotation arguments must be compile-time
     * constants.
     */
    companion object GameApiPaths {
        const val yayaUnitsPath = "/yaya/units"
        const val yayaUnitDetailPath = "/yaya/unitDetail"
        /**
         * Both courseDetailPath and listenCoursePath are parsed into GameDetailBean, so the two
         * responses share one model.
         */
        const val courseDetailPath = "/course/detail"
        const val listenCoursePath = "/course/getListenCourse"
        const val listenUnitBadgePath = "/course/listenUnitBadge"
        const val startListenUnitPath = "/course/startListenUnit"
        /**
         * answerListenQuestion declares ResponseData<Any>, so its payload has no fixed type and
         * callers can rely only on the wrapper itself.
         */
        const val answerListenQuestionPath = "/course/answerListenQuestion"
        /**
         * finishListenUnit sends the id and score parts and receives a list of ListenResultBean.
         */
        const val finishListenUnitPath = "/course/finishListenUnit"
        const val currentActivityPath = "/activity/current"
        const val rhythmUnitPath = "/course/rhythmUnit"
        const val rhythmUnitRankPath = "/course/rhythmUnitRank"
    }

    @GET(currentActivityPath)
    suspend fun getCurrentActivities(): ResponseData<GameActivitiesBean>?

    @GET(yayaUnitsPath)
    suspend fun getYayaUnits(@Query("id") id: String): ResponseData<CourseUnitBean>?

    @GET(yayaUnitDetailPath)
    suspend fun getYayaUnitDetail(@Query("id") id: String): ResponseData<CourseUnitDetailBean>?

    @GET(rhythmUnitPath)
    suspend fun getRhythmUnit(): ResponseData<RhythmUnitBean>?

    @GET(rhythmUnitRankPath)
    suspend fun getRhythmUnitRank(
        @Query("id") unitId: String
    ): ResponseData<RhythmUnitRankBean>?

    @GET(courseDetailPath)
    suspend fun getCourseDetail(@Query("id") id: String): ResponseData<GameDetailBean>?

    @GET(listenCoursePath)
    suspend fun getListenCourse(@Query("id") id: String): ResponseData<GameDetailBean>?

    @GET(listenUnitBadgePath)
    suspend fun getListenUnitBadge(@Query("id") id: String): ResponseData<ListenBadgeBean>?

    @GET(startListenUnitPath)
    suspend fun startListenUnit(@Query("id") id: String): ResponseData<ListenUnitBean>?

    @Multipart
    @POST(answerListenQuestionPath)
    suspend fun answerListenQuestion(
        @Part("id") id: RequestBody,
        @Part("pass") pass: RequestBody,
        @Part("answer") answer: RequestBody,
    ): ResponseData<Any>?

    @Multipart
    @POST(finishListenUnitPath)
    suspend fun finishListenUnit(
        @Part("id") id: RequestBody,
        @Part("score") score: RequestBody,
    ): ResponseData<ArrayList<ListenResultBean>>?

}
