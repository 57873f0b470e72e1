/*
 * Checks that, without login cookies, the start screen keeps its progress bar until a network is
 * reported available, then hides it and loads the login page.
 */
package com.dravanex.application

import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import com.dravanex.application.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @Test
    fun startShowsProgressThenLoginPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains posted start-up work so the progress check sees the settled first screen.
        ShadowLooper.idleMainLooper()
        val progress = activity.findViewById<View>(R.id.progressBar)
        assertEquals(View.VISIBLE, progress.visibility)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Tells every network callback the app registered that the active network is available;
        // the next idle runs what that posted.
        Shadow.extract<ShadowConnectivityManager>(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        ShadowLooper.idleMainLooper()
        val webView = activity.findViewById<WebView>(R.id.webViewAuth)
        assertEquals(View.GONE, progress.visibility)
        assertEquals("https://app.example/login", shadowOf(webView).lastLoadedUrl)
    }
}
