package app.network

import app.sign.SignInterceptor
import cn.ixdalia.pianist.base.PNApp
import java.io.File
import java.net.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.properties.Delegates
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object ServiceManager {
    var popService: HomeAPI by Delegates.notNull()
    var userService: UserAPI by Delegates.notNull()
    var deviceService: DeviceAPI by Delegates.notNull()
    var sheetService: SheetAPI by Delegates.notNull()
    var gameService: GameApi by Delegates.notNull()
    var courseService: CourseApi by Delegates.notNull()
    var voiceService: VoiceAPI by Delegates.notNull()
    var toService: FeedbackApi by Delegates.notNull()

    val client: OkHttpClient
    val shortTimeoutClient: OkHttpClient

    init {
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // networking configs
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Configured but not attached to either client
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val timeoutMs = TimeUnit.MILLISECONDS
        val cacheDir = File(PNApp.instance.cacheDir, "responses")
        val cache = Cache(cacheDir, 10 * 1024 * 1024L)

        val builder = OkHttpClient.Builder()
            .callTimeout(60000, timeoutMs)
            .connectTimeout(60000, timeoutMs)
            .readTimeout(20000, timeoutMs)
            .writeTimeout(20000, timeoutMs)
            .connectionPool(ConnectionPool(5, 500, timeoutMs))
            .cache(cache)

        builder.addInterceptor(SignInterceptor())
            .sslSocketFactory(createSslSocketFactory(), createTrustManager())
            .hostnameVerifier { hostname, session ->
                verifyHostname(hostname, session)
            }

        builder.proxy(Proxy.NO_PROXY)

        shortTimeoutClient = OkHttpClient.Builder()
            .callTimeout(6000, timeoutMs)
            .connectTimeout(6000, timeoutMs)
            .readTimeout(20000, timeoutMs)
            .writeTimeout(20000, timeoutMs)
            .sslSocketFactory(createSslSocketFactory(), createTrustManager())
            .hostnameVerifier { hostname, session ->
                verifyHostnameForShortTimeout(hostname, session)
            }
            .build()

        client = builder
            .build()

        val service = Retrofit.Builder()
            .addCallAdapterFactory(bu.g.d())
            .addConverterFactory(ResponseConverterFactory.create())
            .client(client)
            .baseUrl("https://c.keysapp.example")
            .build()
        popService = service.create(HomeAPI::class.java)
        userService = service.create(UserAPI::class.java)
        deviceService = service.create(DeviceAPI::class.java)
        sheetService = service.create(SheetAPI::class.java)
        gameService = service.create(GameApi::class.java)
        courseService = service.create(CourseApi::class.java)
        voiceService = service.create(VoiceAPI::class.java)
        toService = service.create(FeedbackApi::class.java)
    }

    private fun verifyHostname(hostname: String, session: SSLSession?): Boolean {
        return (hostname in "https://c.keysapp.example" || hostname in "https://intc.keysapp.example" || "keysapp" in hostname) &&
            session != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    private fun verifyHostnameForShortTimeout(hostname: String, session: SSLSession?): Boolean {
        return (hostname in "https://c.keysapp.example" || hostname in "https://intc.keysapp.example" || "keysapp" in hostname) &&
            session != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    private fun createSslSocketFactory(): SSLSocketFactory {
        val sSLContext = SSLContext.getInstance("SSL")
        sSLContext.init(null, arrayOf<TrustManager>(createTrustManager()), SecureRandom())
        return sSLContext.socketFactory
    }

    private fun createTrustManager() : X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
