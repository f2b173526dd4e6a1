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

import okhttp3.RequestBody as e0_2

import retrofit2.http.GET as f_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Query as t_2

import java.util.ArrayList

/**
 * Every call returns a nullable ResponseData, so callers must handle null.
 */
interface GameApi {

    /**
     * These are const val because annotation arguments must be compile-time constants.
     */
    companion object GameApiPaths {
        const val yayaUnitsPath = "/yaya/units"
        const val yayaUnitDetailPath = "/yaya/unitDetail"
        /**
         * getCourseDetail and getListenCourse use different paths but both declare GameDetailBean,
         * so a change to that bean affects both.
         */
        const val courseDetailPath = "/course/detail"
        const val listenCoursePath = "/course/getListenCourse"
        const val listenUnitBadgePath = "/course/listenUnitBadge"
        const val startListenUnitPath = "/course/startListenUnit"
        /**
         * answerListenQuestion sends id, pass and answer under these keys and declares
         * ResponseData<Any>, so its payload arrives untyped.
         */
        const val answerListenQuestionPath = "/course/answerListenQuestion"
        /**
         * finishListenUnit sends id and score and declares a mutable ArrayList of
         * ListenResultBean.
         */
        const val finishListenUnitPath = "/course/finishListenUnit"
        const val currentActivityPath = "/activity/current"
        const val rhythmUnitPath = "/course/rhythmUnit"
        /**
         * getRhythmUnit takes no argument, while this rank call sends the unit id under the key
         * "id".
         */
        const val rhythmUnitRankPath = "/course/rhythmUnitRank"
    }

    @f_2(currentActivityPath)
    suspend fun getCurrentActivities(): ResponseData<GameActivitiesBean>?

    @f_2(yayaUnitsPath)
    suspend fun getYayaUnits(@t_2("id") id: String): ResponseData<CourseUnitBean>?

    @f_2(yayaUnitDetailPath)
    suspend fun getYayaUnitDetail(@t_2("id") id: String): ResponseData<CourseUnitDetailBean>?

    @f_2(rhythmUnitPath)
    suspend fun getRhythmUnit(): ResponseData<RhythmUnitBean>?

    @f_2(rhythmUnitRankPath)
    suspend fun getRhythmUnitRank(
        @t_2("id") unitId: String
    ): ResponseData<RhythmUnitRankBean>?

    @f_2(courseDetailPath)
    suspend fun getCourseDetail(@t_2("id") id: String): ResponseData<GameDetailBean>?

    @f_2(listenCoursePath)
    suspend fun getListenCourse(@t_2("id") id: String): ResponseData<GameDetailBean>?

    @f_2(listenUnitBadgePath)
    suspend fun getListenUnitBadge(@t_2("id") id: String): ResponseData<ListenBadgeBean>?

    @f_2(startListenUnitPath)
    suspend fun startListenUnit(@t_2("id") id: String): ResponseData<ListenUnitBean>?

    @l_2
    @o_2(answerListenQuestionPath)
    suspend fun answerListenQuestion(
        @q_2("id") id: e0_2,
        @q_2("pass") pass: e0_2,
        @q_2("answer") answer: e0_2,
    ): ResponseData<Any>?

    @l_2
    @o_2(finishListenUnitPath)
    suspend fun finishListenUnit(
        @q_2("id") id: e0_2,
        @q_2("score") score: e0_2,
    ): ResponseData<ArrayList<ListenResultBean>>?

}
