package com.dravanex.application

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.webkit.CookieManager
import com.dravanex.application.data.db.AppDataBase
import com.dravanex.application.di.DataModule
import com.dravanex.application.presentation.app.App
import com.dravanex.stubs.StubServer
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowLooper

/** Shared set-up: the stand-in API server, the app's own DI graph, waits that keep the main looper running. */
abstract class AppTest {
    lateinit var server: StubServer
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startServer() {
        server = StubServer(0)
        System.setProperty(DataModule.API_URL_PROPERTY, server.apiUrl())
    }

    @After
    fun stopServer() {
        server.close()
        // AppDataBase keeps its instance in a static field, which outlives this test's Application.
        AppDataBase::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, null)
    }

    /** An object of App's component, read from the provider field that the component builds it with. */
    @Suppress("UNCHECKED_CAST")
    fun <T> graph(providerField: String): T {
        val component = app.component
        val field = component.javaClass.getDeclaredField(providerField).apply { isAccessible = true }
        return (field.get(component) as Provider<T>).get()
    }

    /** The service's cookies after a login, as the WebView keeps them and as the API calls get them. */
    fun loginCookies(auth: String = server.userTokens()[0]): String {
        val cookies = "auth_token=$auth; refresh_token=${server.userTokens()[1]}; _csrf-frontend=csrf-1"
        cookies.split("; ").forEach { CookieManager.getInstance().setCookie("https://app.example", it) }
        return cookies
    }

    fun reportNetwork(available: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        Shadow.extract<ShadowConnectivityManager>(cm).networkCallbacks.toList().forEach {
            if (available) it.onAvailable(cm.activeNetwork!!) else it.onLost(cm.activeNetwork!!)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Runs a suspending call off the main thread while the main looper keeps running (Glide, Room). */
    fun <T> offMain(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>()
        thread { result.set(runCatching { runBlocking { block() } }) }
        waitUntil { result.get() != null }
        return result.get()!!.getOrThrow()
    }

    /** Draws a view as the screen shows it (1080x1920) and saves it as a PNG under app/target/. */
    fun savePng(root: View, name: String): File {
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return File("target", name).also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }
}
