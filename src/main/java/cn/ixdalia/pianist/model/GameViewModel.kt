/*
 * Fetches game, course, listening, rhythm and purchase data from GameRepository and
 * UserRepository, and exposes each response as a Result in its own MutableLiveData. Each request
 * method launches a coroutine with launchOnUI, runs the repository call inside
 * withContext(Dispatchers.IO), then assigns the result to the matching LiveData. The methods
 * return nothing, so callers must observe the LiveData to get results. The listening-practice
 * start path also keeps two shared pieces of state keyed by course id: a cache of ListenUnitBean
 * and a set of ids whose request is still running. The query and clear methods read or reset these
 * two.
 */
package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import cn.ixdalia.pianist.pojo.CourseUnitBean
import cn.ixdalia.pianist.pojo.CourseUnitDetailBean
import cn.ixdalia.pianist.pojo.GameActivitiesBean
import cn.ixdalia.pianist.pojo.GameDetailBean
import cn.ixdalia.pianist.pojo.ListenBadgeBean
import cn.ixdalia.pianist.pojo.ListenResultBean
import cn.ixdalia.pianist.pojo.ListenUnitBean
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUnitBean
import cn.ixdalia.pianist.pojo.RhythmUnitRankBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger
import app.repository.GameRepository
import app.repository.UserRepository

/**
 * @Description: 闯关ViewModel（带完整缓存管理和并发控制）
 */
class GameViewModel : BaseViewModel() {

    /**
     * Each field receives the outcome of exactly one request method and is never reset between
     * calls, so an observer that subscribes later still gets the last posted Result.
     */
    val courseUnitLiveData = MutableLiveData<Result<CourseUnitBean>>()

    val payOrderLiveData = MutableLiveData<Result<PayOrderBean>>()

    val courseUnitDetailLiveData = MutableLiveData<Result<CourseUnitDetailBean>>()

    val gameDetailLiveData = MutableLiveData<Result<GameDetailBean>>()

    val courseListenLiveData = MutableLiveData<Result<GameDetailBean>>()

    val listenBadgeLiveData = MutableLiveData<Result<ListenBadgeBean>>()

    val listenUnitLiveData = MutableLiveData<Result<ListenUnitBean>>()

    val answerQuestionLiveData = MutableLiveData<Result<Any>>()

    val finishListenLiveData = MutableLiveData<Result<ArrayList<ListenResultBean>>>()

    val gameActivitiesLiveData = MutableLiveData<Result<GameActivitiesBean>>()

    val rhythmUnitLiveData = MutableLiveData<Result<RhythmUnitBean>>()

    val rhythmUnitRankLiveData = MutableLiveData<Result<RhythmUnitRankBean>>()
    // 听音练习数据缓存
    private val listenUnitCache = mutableMapOf<String, ListenUnitBean>()

    // 加载锁，防止重复请求
    private val loadingCourseIds = mutableSetOf<String>()

    fun getYaYaUnitDetails(id: String?) {
        // A null id becomes an empty string and is still sent to the repository; unlike
        // startListenUnit, none of the other fetch methods checks for an empty id.
        val courseId = id ?: ""
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.getYaYaUnitDetails(courseId)
            }
            courseUnitDetailLiveData.value = result
        }
    }

    fun getYaYaUnits(id: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.getYaYaUnits(id)
            }
            courseUnitLiveData.value = result
        }
    }

    /**
     * The three query methods treat null and empty ids as absent, so containsListenUnit(null) is
     * false and getListenUnit("") is null without touching the map.
     */
    fun containsListenUnit(courseId: String?): Boolean {
        val id = courseId ?: ""
        return id.isNotEmpty() && listenUnitCache.containsKey(id)
    }

    fun getListenUnit(courseId: String?): ListenUnitBean? {
        val id = courseId ?: ""
        return if (id.isEmpty()) null else listenUnitCache[id]
    }

    fun isCourseLoading(courseId: String?): Boolean {
        val id = courseId ?: ""
        return id.isNotEmpty() && loadingCourseIds.contains(id)
    }

    fun listenUnitBadge(courseId: String?) {
        val id = courseId ?: ""
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.listenUnitBadge(id)
            }
            listenBadgeLiveData.value = result
        }
    }

    /**
     * When the caller omits them, scene and type fall back to "undefined" and "link". The order
     * result arrives only through payOrderLiveData.
     */
    fun requestBuyYaya(way: String, productId: String, scene: String = "undefined", type: String = "link") {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                UserRepository.buyYaya(way, productId, scene, type)
            }
            payOrderLiveData.value = result
        }
    }

    fun rhythmUnitList() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.rhythmUnitList()
            }
            rhythmUnitLiveData.value = result
        }
    }

    fun rhythmUnitRank(unitId: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.rhythmUnitRank(unitId)
            }
            rhythmUnitRankLiveData.value = result
        }
    }

    /**
     * 开始听音练习（带缓存控制和防重复加载）
     *
     * @param courseId 课程ID
     * @param forceReload 是否强制重新加载（忽略缓存）
     */
    fun startListenUnit(courseId: String?, forceReload: Boolean = false) {
        // The checks run in a fixed order: empty id, then in-flight, then cache. A call for an id
        // that is still loading returns silently, even with forceReload true, and posts nothing,
        // so the observer sees only the pending request's result. With course "12" cached and
        // forceReload false, the cached bean is posted at once and no request is made.
        val id = courseId ?: ""
        if (id.isEmpty()) {
            Logger.warn("GameViewModel: 课程ID为空")
            listenUnitLiveData.value = Result.Error(Exception("课程ID不能为空"))
            return
        }

        // 防止重复加载
        if (loadingCourseIds.contains(id)) {
            Logger.info("GameViewModel: 课程 $id 正在加载中，跳过重复请求")
            return
        }

        // 检查缓存
        if (!forceReload && listenUnitCache.containsKey(id)) {
            Logger.info("GameViewModel: 返回课程 $id 的缓存数据")
            // The !! holds because containsKey was just checked. This post and the empty-id error
            // happen in the caller before any coroutine starts.
            listenUnitLiveData.value = Result.Success(listenUnitCache[id]!!)
            return
        }

        Logger.info("GameViewModel: 开始加载课程数据，课程ID: $id, forceReload: $forceReload")

        // The id is marked before launching, so a second call made before the coroutine runs is
        // already rejected by the in-flight check.
        loadingCourseIds.add(id)

        launchOnUI {
            try {
                val result = withContext(Dispatchers.IO) {
                    GameRepository.startListenUnit(id)
                }
                // The id is released before posting, so an observer reacting to this Result can
                // call startListenUnit again for the same id without being skipped. Only a Success
                // is cached; an Error leaves any earlier cached entry in place.
                loadingCourseIds.remove(id)
                // 加载成功后缓存数据
                if (result is Result.Success) {
                    listenUnitCache[id] = result.data
                    Logger.info("GameViewModel: 课程 $id 数据加载成功并缓存")
                } else {
                    Logger.warn("GameViewModel: 课程 $id 数据加载失败")
                }

                listenUnitLiveData.value = result

            } catch (e: Exception) {
                // A thrown exception takes the same release-then-post path, wrapped as
                // Result.Error, so the id does not stay marked as loading after a failure.
                loadingCourseIds.remove(id)
                Logger.warn("GameViewModel: 课程 $id 加载异常: ${e.message}")
                listenUnitLiveData.value = Result.Error(e)
            }
        }
    }

    /**
     * Both Int arguments are sent as decimal strings; for example, questionId 7 and index 2 become
     * "7" and "2".
     */
    fun answerListenQuestion(questionId: Int, index: Int, answer: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.answerListenQuestion(questionId.toString(), index.toString(), answer)
            }
            answerQuestionLiveData.value = result
        }
    }

    /**
     * 清理所有缓存
     */
    fun clearAllCache() {
        listenUnitCache.clear()
        // Emptying the in-flight set lets a new startListenUnit call start a second request for an
        // id that is still loading. The earlier request still writes its Success into the cache
        // when it finishes.
        loadingCourseIds.clear()
        Logger.info("GameViewModel: 清理所有听音练习缓存")
    }

    /**
     * 清理指定课程的缓存
     */
    fun clearCourseCache(courseId: String?) {
        // Null or empty ids are ignored. Otherwise the same reset as clearAllCache is applied to
        // this one course.
        val id = courseId ?: ""
        if (id.isNotEmpty()) {
            listenUnitCache.remove(id)
            loadingCourseIds.remove(id)
            Logger.info("GameViewModel: 清理课程 $id 的缓存")
        }
    }

    /**
     * courseDetail and courseListen call different repository methods but both yield
     * GameDetailBean. Each posts to its own LiveData, so their observers stay separate.
     */
    fun courseDetail(courseId: String?) {
        val id = courseId ?: ""
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.courseDetail(id)
            }
            gameDetailLiveData.value = result
        }
    }

    fun courseListen(courseId: String?) {
        val id = courseId ?: ""
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.courseListen(id)
            }
            courseListenLiveData.value = result
        }
    }

    /**
     * score is passed through unchanged, and the response is posted as a list of ListenResultBean.
     */
    fun finishListenUnit(courseId: String?, score: String) {
        val id = courseId ?: ""
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.finishListenUnit(id, score)
            }
            finishListenLiveData.value = result
        }
    }

    /**
     * Like rhythmUnitList, this method takes no arguments and has no cache here, so each call
     * makes a new repository call.
     */
    fun gameActivities() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GameRepository.gameActivities()
            }
            gameActivitiesLiveData.value = result
        }
    }
}
