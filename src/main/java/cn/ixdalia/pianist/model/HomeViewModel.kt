/*
 * Loads the data behind each part of the home screen and publishes every response as a Result in
 * its own MutableLiveData. Each loader starts in launchOnUI, runs its request inside
 * withContext(Dispatchers.IO), and then sets the LiveData value. For sheets and games, a
 * successful response also refills ObservableArrayLists in place, so bound views see the change
 * without needing a new list. loadHomeTab picks one loader per HomeTab object. gridSheets is
 * shared: getHomeSheet and handleSection both overwrite it, and the later call wins.
 */
package cn.ixdalia.pianist.model

import android.os.Handler
import android.text.TextUtils

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import app.log.PreferenceStore
import app.repository.HomeRepository
import app.repository.UserRepository

import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.pojo.AllMomentBean
import cn.ixdalia.pianist.pojo.GameBean
import cn.ixdalia.pianist.pojo.GameItem
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import cn.ixdalia.pianist.pojo.GlobalMsgBean
import cn.ixdalia.pianist.pojo.HomeSheetListBean
import cn.ixdalia.pianist.pojo.LanguageListBean
import cn.ixdalia.pianist.pojo.NotationPlayLogBean
import cn.ixdalia.pianist.pojo.NumberEntriesBean
import cn.ixdalia.pianist.pojo.PianoGuideBean
import cn.ixdalia.pianist.pojo.PracticeBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchGameModeSheetBean
import cn.ixdalia.pianist.pojo.Section
import cn.ixdalia.pianist.pojo.SheetBean
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.SplashAd
import cn.ixdalia.pianist.pojo.TimelineBean
import cn.ixdalia.pianist.pojo.UpgradeBean
import cn.ixdalia.pianist.pojo.UserBean

import analytics.EventTracker

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import cache.DataCacheKey
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.EmptySignature
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator

/**
 * 首页的 ViewModel
 */
class HomeViewModel : BaseViewModel() {

    // 首页练习数据
    val practice = MutableLiveData<Result<PracticeBean>>()

    // 你已经练习过的五线谱记录
    val practiceStavePlayLog = MutableLiveData<Result<List<NotationPlayLogBean>>>()

    // 主页小节
    val sheet = MutableLiveData<Result<SheetBean>>()
    /**
     * These lists are cleared and refilled, never reassigned, so any observer holding an instance
     * keeps receiving change notifications from that same ObservableArrayList.
     */
    val freeSheets = ObservableArrayList<SheetItem>()
    val gridSheets = ObservableArrayList<SheetItem>()
    val keies24Sheets = ObservableArrayList<SheetItem>()
    val bannerGridSheets = ObservableArrayList<SheetItem>()
    val listSheets = ObservableArrayList<SheetItem>()
    val albums = ObservableArrayList<SheetItem>()
    val albumSheets = ObservableArrayList<SheetItem>()

    // 游戏模块
    val gameResult = MutableLiveData<Result<GameBean>>()
    /**
     * Only getHomeGame writes this list, and only when a successful response carries at least one
     * item.
     */
    val gameItems = ObservableArrayList<GameItem>()

    // 时间流首页
    val timeline: MutableLiveData<Result<TimelineBean>> = MutableLiveData()

    // 时间流详情
    val allMoment: MutableLiveData<Result<AllMomentBean>> = MutableLiveData()

    // 全局消息
    val globalMsg: MutableLiveData<Result<GlobalMsgBean>> = MutableLiveData()

    // 乐器指导信息
    val pianoGuide: MutableLiveData<Result<PianoGuideBean>> = MutableLiveData()

    // 应用版本更新
    val upgrade: MutableLiveData<Result<UpgradeBean>> = MutableLiveData()

    // 上传日志
    val uploadLogsResult: MutableLiveData<Result<Any>> = MutableLiveData()

    // 视频事件上报结果
    val videoEvent: MutableLiveData<Result<Any>> = MutableLiveData()

    // 记录当前用户
    val userData: MutableLiveData<UserBean> = MutableLiveData()

    // 更多乐谱列表
    val homeSheetList: MutableLiveData<Result<HomeSheetListBean>> = MutableLiveData()

    // 语言列表
    val language = MutableLiveData<Result<LanguageListBean>>()

    // 游戏模式的乐谱列表
    val gameModeLibs: MutableLiveData<Result<List<GameModeSheetBean>>> = MutableLiveData()

    // 游戏模式搜索结果
    val searchGameMode: MutableLiveData<Result<SearchGameModeSheetBean>> = MutableLiveData()

    //记录当前搜索结果
    val searchSheets: MutableLiveData<List<GameModeSheetBean>> = MutableLiveData()

    //最近播放的乐曲
    val recentPlay: MutableLiveData<List<GameModeSheetBean>> = MutableLiveData()

    var pageSize = 2

    /*
    * 加载首页练习数据
    */
    fun getHomePractice() {
        // The value is set only after withContext returns, so the request runs on the IO
        // dispatcher and the assignment runs back in launchOnUI's context; LiveData.setValue must
        // run on the main thread.
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                HomePracticeCoroutine()
            }
            practice.value = result
        }
    }


    /*
    * 加载首页乐谱列表
    */
    fun getHomeSheet(category: String? = null) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                HomeSheetCoroutine(category)
            }
            sheet.value = result
            // The lists are touched only on Success; any other Result reaches observers through
            // sheet alone and leaves the lists unchanged.
            if (result is Result.Success) {
                val sheetBean: SheetBean = result.data
                // 设置免费的乐谱和热门乐谱的适配器数据
                sheetBean.free?.items?.let {
                    // A null or empty section keeps the previous contents. For example, a response
                    // whose free items list is empty leaves freeSheets showing the earlier free
                    // sheets rather than clearing them.
                    if (it.isNotEmpty()) {
                        freeSheets.clear()
                        freeSheets.addAll(it)
                    }
                }
                sheetBean.hot?.items?.let {
                    if (it.isNotEmpty()) {
                        gridSheets.clear()
                        gridSheets.addAll(it)
                    }
                }
                sheetBean.keies24?.items?.let {
                    if (it.isNotEmpty()) {
                        keies24Sheets.clear()
                        keies24Sheets.addAll(it)
                    }
                }
                sheetBean.albums?.items?.let { it ->
                    if (sheetBean.albums?.items != null && it.isNotEmpty()) {
                        albums.clear()
                        albums.addAll(it)
                        // albumSheets only ever holds the first album's sheets. If that album has
                        // no sheets list, albums still updates but albumSheets keeps its old
                        // items.
                        it[0].sheets?.items?.let { it1 -> // 设置专辑的乐谱数据
                            albumSheets.clear()
                            albumSheets.addAll(it1)
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载更多时间流详情
     */
    fun moreTimelineInfo(lastId: Long, pagesize: Int = 20) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                HomeRepository.moreTimelineInfo(lastId, pagesize)
            }
            // Paged results go to allMoment rather than timeline, so loading more does not replace
            // the first page that getHomeTimeline published.
            allMoment.value = result
        }
    }


    /*
    * 加载时间流首页
    */
    fun getHomeTimeline(lastId: Long) { // 加载时间流
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                HomeTimelineCoroutine(lastId)
            }
            timeline.value = result
        }
    }

    /*
    * 获取五线谱练习记录
    */
    fun getPracticeStavePlayLog(userId: String) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                PracticeStavePlayLogCoroutine(userId)
            }
            practiceStavePlayLog.value = result
        }
    }


    /**
     * 语言列表
     */
    fun getLanguageList() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                LanguageListCoroutine()
            }
            language.value = result
        }
    }


    /**
     * 获取当前用户信息
     */

    fun getUserInfo() {
        launchOnUI {
            val user = UserRepository.loginUser()
            userData.value = user
        }
    }


    /**
     * 获取指导信息
     */
    fun guideList() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                GuideListCoroutine()
            }
            pianoGuide.value = result
        }
    }


    fun moreSheetListInfo(type: String, lastId: Int, pagesize: Int = 20) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                MoreSheetListInfoCoroutine(type, lastId, pagesize)
            }
            homeSheetList.value = result
        }
    }

    /**
     * 获取首页入口数据，首次充值前上报邀请后的商品 ID
     */
    fun numberEntries() {
        launchOnUI {
            // The flag is read before the request because it is both sent to the repository and
            // used below to decide whether to report the event.
            val isPayed =
                PreferenceStore.getInstance().getBoolean("new_recharge_vip", false)
            val result = withContext(Dispatchers.IO) {
                HomeRepository.numberEntries(isPayed)
            }
            if (result is Result.Success) {
                val pacticeData: NumberEntriesBean = result.data
                // This global is overwritten on every successful call; a failed call leaves the
                // previous ids in place.
                PNApp.collectedSheetIds = pacticeData.collected
                // A null ad list becomes an empty list, so postSplashAds always receives a
                // non-null value.
                postSplashAds(pacticeData.ads.orEmpty())
                // Example: the flag is false and pIdAfterInvite is "12", so the event is tracked
                // with vipFirst_prd = "12" and the flag is set. Later calls read true and skip
                // this block, and the value "0" never triggers it.
                if (pacticeData.pIdAfterInvite != "0" && !isPayed) {
                    EventTracker.trackEventWithValue(
                        PNApp.context, "vipFirst",
                        mapOf("vipFirst_prd" to pacticeData.pIdAfterInvite)
                    )
                    // Storing true stops the vipFirst event from being reported again on later
                    // calls.
                    PreferenceStore.getInstance()
                        .put("new_recharge_vip", true)
                }
            }
        }
    }

    fun postSplashAds(ads: List<SplashAd>) {
        launchOnUI {
            saveSplashAdMaterial(ads)
        }
    }

    fun searchGameModeResult(page: Int, word: String) {
        launchOnUI {
            val results = withContext(Dispatchers.IO) {
                searchGameModeRequest(page, word)
            }
            // searchGameMode receives every result, failures included, before the Success-only
            // branch below.
            searchGameMode.setValue(results)
            if (results is Result.Success) {

                // The same request serves two purposes. An empty word fills recentPlay from
                // recent_play, while any other word, such as "moon", fills searchSheets from
                // sheets.
                if (word.isEmpty()) {
                    recentPlay.value = results.data.recent_play
                } else {
                    searchSheets.value = results.data.sheets
                }
            }
        }
    }

    /**
     * 按小节样式填充对应的乐谱列表
     */

    fun handleSection(section: Section) {
        // A style other than these three strings does nothing, and both target lists keep their
        // items.
        when (section.style) {
            "bannerGrid" -> {
                bannerGridSheets.clear()
                bannerGridSheets.addAll(section.items)
            }
            "grid" -> {
                gridSheets.clear()
                gridSheets.addAll(section.items)
            }
            "list" -> {
                // The no-argument Handler binds to the calling thread's Looper, so handleSection
                // must be called on a thread that has one. The list is replaced 200 ms later, and
                // if calls overlap, the last runnable posted wins.
                Handler().postDelayed({ replaceListSheets(section) }, 200)
            }
        }
    }

    private fun replaceListSheets(section: Section) {
        listSheets.clear()
        listSheets.addAll(section.items)
    }

    /**
     * check温馨提示
     */
    fun checkMsg() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                CheckMsgCoroutine()
            }
            globalMsg.value = result
        }
    }


    /**
     * 检查应用更新
     */
    fun checkUpgrade() {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                CheckUpgradeCoroutine()
            }
            upgrade.value = result
        }
    }

    /**
     * 从 Glide 的磁盘缓存中取出图片文件
     */
    fun getCachedImageFile(url: String?): File? {
        var file: File? = null
        // A null or empty url returns null without opening the disk cache.
        if (TextUtils.isEmpty(url)) {
            return null
        }
        // The key is built from the GlideUrl and EmptySignature and then hashed by
        // SafeKeyGenerator into the string DiskLruCache uses as the entry name.
        val cacheKey = DataCacheKey(GlideUrl(url), EmptySignature.obtain())
        val diskCacheKey: String = SafeKeyGenerator().getSafeKey(cacheKey)
        try {
            // The arguments are app version 1, one value per entry and a 100,000,000-byte size
            // limit, opened on the image_manager_disk_cache folder under the app's cache dir.
            val diskLruCache = DiskLruCache.open(
                File(PNApp.context.cacheDir, "image_manager_disk_cache"),
                1, 1, 100000000L
            )
            // use closes the cache whether the lookup succeeds or throws.
            diskLruCache.use {
                val value = it.get(diskCacheKey)
                // A missing entry leaves file null, and getFile(0) returns the entry's single
                // value file.
                if (value != null) {
                    file = value.getFile(0)
                }
            }
        } catch (e: IOException) {
            // An IOException from open or get is printed and the method returns null.
            e.printStackTrace()
        }
        return file
    }

    fun uploadLogs(file: File) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                HomeRepository.uploadLogs(file)
            }
            uploadLogsResult.value = result
        }
    }

    /**
     * 上报视频事件
     */
    fun videoEvent(id: String?, type: String, step: Int) {
        // Returning early on a null or empty id means the id!! below cannot throw.
        if (TextUtils.isEmpty(id)) {
            return
        }
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                HomeRepository.videoEvent(id!!, type, step)
            }
            videoEvent.value = result
        }
    }

    /**
     * 游戏模式的网络请求
     */
    fun getGameModeLibs(let: Int, gameModePage: Int, i: Int) {
        // The three arguments go to GameModeLibsCoroutine unchanged, and the Result is published
        // even when it is not Success.
        launchOnUI {
            val results = withContext(Dispatchers.IO) {
                GameModeLibsCoroutine(let, gameModePage, i)
            }
            gameModeLibs.setValue(results)
        }
    }

    /**
     * The objects carry no data; loadHomeTab uses them only to choose which loader to run.
     */
    sealed class HomeTab {
        object PracticeTab : HomeTab()

        object SheetTab : HomeTab()

        object GameTab : HomeTab()

        object TimelineTab : HomeTab()

        object NumberEntriesTab : HomeTab()

    }

    /*
    * 按首页标签加载对应的数据
    */
    fun loadHomeTab(homeTabType: HomeTab, category: String? = null, lastId: Long = 0) {
        // category is used only by SheetTab and lastId only by TimelineTab; the other branches
        // ignore both.
        when (homeTabType) {
            HomeTab.PracticeTab -> {
                getHomePractice()
            }
            HomeTab.TimelineTab -> {
                getHomeTimeline(lastId)
            }
            HomeTab.SheetTab -> {
                getHomeSheet(category)
            }
            HomeTab.GameTab -> {
                getHomeGame()
            }
            HomeTab.NumberEntriesTab -> {
                numberEntries()
            }
        }
    }

    /*
    * 加载游戏页面
    */
    fun getHomeGame(offset: Int = 0) {
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                HomeGameCoroutine(offset)
            }
            gameResult.value = result
            // As in getHomeSheet, an empty items list leaves gameItems with its previous contents
            // instead of clearing the screen.
            if (result is Result.Success) {
                val bean: GameBean = result.data
                // 设置游戏列表的适配器数据
                bean.items.let {
                    if (it.isNotEmpty()) {
                        gameItems.clear()
                        gameItems.addAll(it)
                    }
                }
            }
        }
    }


}
