package startup

import android.app.Application
import app.log.LocalLogManager
import app.log.OaidReporter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.alibaba.android.arouter.utils.PackageUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts what the app needs once the user has accepted the privacy terms (SplashActivity calls
 * [initialize]): the page router with its route tables, downloads, the
 * local log, the advertising-id (OAID) report, the device layer (PPDeviceHolder, which hands a
 * connected piano its receiver). The rest starts on first use: the Room databases (AppDB),
 * ServiceManager, DeviceManager, LayoutMetrics; SoundFontManager and dependency injection with PNApp.
 */
object AppInitializer {

    /** Route tables that ARouter's annotation processor writes for this app and for arouter-api. */
    private val ROUTE_TABLES = listOf("Root", "Interceptors", "Providers").flatMap { kind ->
        listOf("app", "arouterapi").map { module ->
            Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + kind + Consts.SEPARATOR + module
        }
    }

    private var initializedFor: Application? = null

    @JvmStatic
    @Synchronized
    fun initialize() {
        val app = PNApp.application
        if (initializedFor === app) return
        startRouter(app)
        DownloadInitializer.initialize()
        LocalLogManager.getOrCreate(app)
        OaidReporter.init(app)
        PPDeviceHolder.initDeviceHolder()
        initializedFor = app
    }

    /** PNApp starts it with the app, before privacy is accepted: the terms' web page looks up its view model. */
    fun startKoinFor(app: Application) {
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(app)
            modules(di.modules)
        }
    }

    /**
     * ARouter finds its tables by scanning the installed APK's dex files, or, for an unchanged app
     * version, in the list it cached after the last scan. Here the classes are on the class path
     * rather than in a dex file, so the list is written for it and the version marked as seen.
     * PNApp starts it with the app, before privacy is accepted: the privacy dialog's links navigate
     * through it (a second start does nothing).
     */
    @JvmStatic
    fun startRouter(app: Application) {
        val tables = ROUTE_TABLES.filter { name ->
            runCatching { Class.forName(name, false, app.classLoader) }.isSuccess
        }.toSet()
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, android.content.Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables).commit()
        // updateVersion stores the version that isNewVersion has just read.
        if (PackageUtils.isNewVersion(app)) PackageUtils.updateVersion(app)
        ARouter.init(app)
    }
}
