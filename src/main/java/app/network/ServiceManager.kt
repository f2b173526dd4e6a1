/*
 * Builds the OkHttp clients and the single Retrofit instance behind the API interfaces once, when
 * the object is first initialized, and exposes the created services as properties. The init block
 * configures a main client with signing interceptor, response cache, connection pool, direct
 * connection and host check. It also builds a short-timeout client that has only timeouts and the
 * same TLS setup, then creates the eight services from one Retrofit bound to the main client. The
 * alias getters map other names onto userService and sheetService, so callers share those objects.
 * Both clients trust the platform's default certificate store through newly built trust managers.
 */
package app.network

import app.sign.SignInterceptor
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.pojo.DeviceInfo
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
import app.gson.GsonConverterFactory

object ServiceManager {
    /**
     * Delegates.notNull throws IllegalStateException if a property is read before it is assigned;
     * init assigns all eight, so they are set once initialization finishes.
     */
    var popService: HomeAPI by Delegates.notNull()
    var userService: PianistApi3 by Delegates.notNull()
    var deviceService: PianistApi by Delegates.notNull()
    var sheetService: PianistApi2 by Delegates.notNull()
    var gameService: GameApi by Delegates.notNull()
    var courseService: CourseApi by Delegates.notNull()
    var voiceService: VoiceAPI by Delegates.notNull()
    var toService: FeedbackApi by Delegates.notNull()

    // The names the repositories call the account, sign-in, pay and reward endpoints by: all of
    // them are declared by PianistApi3; apiService is the library/practice service.
    val authService: PianistApi3 get() = userService
    val basicService: PianistApi3 get() = userService
    val commonService: PianistApi3 get() = userService
    val rewardService: PianistApi3 get() = userService
    val payService: PianistApi3 get() = userService
    val apiService: PianistApi2 get() = sheetService

    /**
     * The API host the app talks to: the stored `api_host` setting (DeviceInfo.apiHost, which the
     * About and Debug screens switch), else the default host.
     */
    val baseUrl: String get() = DeviceInfo.getApiHost()

    /**
     * These vals have no initializer, so Kotlin requires init to assign each of them exactly once.
     */
    val client: OkHttpClient
    val shortTimeoutClient: OkHttpClient

    init {
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // networking configs
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Configured but not attached to either client
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // Alias that makes the numeric timeouts below read as milliseconds, so 60000 means 60
        // seconds.
        val timeoutMs = TimeUnit.MILLISECONDS
        val cacheDir = File(PNApp.instance.cacheDir, "responses")
        // The response cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes in the responses
        // folder of the app cache, and only the main client uses it.
        val cache = Cache(cacheDir, 10 * 1024 * 1024L)

        // callTimeout bounds the whole call at 60 s while each read or write may stall up to 20 s;
        // the pool keeps at most 5 idle connections, each for 500 ms.
        val builder = OkHttpClient.Builder()
            .callTimeout(60000, timeoutMs)
            .connectTimeout(60000, timeoutMs)
            .readTimeout(20000, timeoutMs)
            .writeTimeout(20000, timeoutMs)
            .connectionPool(ConnectionPool(5, 500, timeoutMs))
            .cache(cache)

        // Every request through the main client passes the signing interceptor. The socket factory
        // and trust manager come from separate calls, but both are built from the same default
        // store.
        builder.addInterceptor(SignInterceptor())
            .sslSocketFactory(createSslSocketFactory(), createTrustManager())
            .hostnameVerifier { hostname, session ->
                verifyHostname(hostname, session)
            }

        // Connects directly and ignores any system proxy setting.
        builder.proxy(Proxy.NO_PROXY)

        // Call and connect time out at 6 s. This client has no signing interceptor, cache or proxy
        // setting, and none of the services created below use it.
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

        // baseUrl is read once here, so every service from this Retrofit keeps that host even if
        // the stored setting changes later. The Rx adapter handles Rx return types, while Retrofit
        // handles the suspend functions in HomeAPI directly.
        val service = Retrofit.Builder()
            .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(NetworkClient.gson))
            .client(client)
            .baseUrl(baseUrl)
            .build()
        // All eight services share this Retrofit and so share the main client, the Gson converter
        // and the base URL.
        popService = service.create(HomeAPI::class.java)
        userService = service.create(PianistApi3::class.java)
        deviceService = service.create(PianistApi::class.java)
        sheetService = service.create(PianistApi2::class.java)
        gameService = service.create(GameApi::class.java)
        courseService = service.create(CourseApi::class.java)
        voiceService = service.create(VoiceAPI::class.java)
        toService = service.create(FeedbackApi::class.java)
    }

    /**
     * A host passes only if it occurs inside one of the two listed URL strings or contains
     * keysapp, a session exists, and the platform default verifier matches it against the
     * certificate; otherwise OkHttp fails the connection.
     */
    private fun verifyHostname(hostname: String, session: SSLSession?): Boolean {
        return (hostname in "https://c.keysapp.example" || hostname in "https://intc.keysapp.example" || "keysapp" in hostname) &&
            session != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * Applies the same rule as verifyHostname, as a separate function for the short-timeout
     * client.
     */
    private fun verifyHostnameForShortTimeout(hostname: String, session: SSLSession?): Boolean {
        return (hostname in "https://c.keysapp.example" || hostname in "https://intc.keysapp.example" || "keysapp" in hostname) &&
            session != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * Each call makes a new SSLContext initialised with no key managers and a single trust manager
     * from createTrustManager.
     */
    private fun createSslSocketFactory(): SSLSocketFactory {
        val sSLContext = SSLContext.getInstance("SSL")
        sSLContext.init(null, arrayOf<TrustManager>(createTrustManager()), SecureRandom())
        return sSLContext.socketFactory
    }

    /**
     * A null KeyStore makes the factory use the platform default trust store; first() throws
     * NoSuchElementException if no X509TrustManager is returned.
     */
    private fun createTrustManager() : X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
