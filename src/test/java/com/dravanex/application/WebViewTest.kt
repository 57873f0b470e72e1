/*
 * Drives MainActivity under Robolectric and checks the WebView screen from outside. Each test
 * calls launch() first, then plays the calls that the page or platform would make into the
 * WebView's client, chrome client and JavaScript bridge, and reads the results back through
 * Robolectric shadows. Network changes go through reportNetwork, login state through loginCookies
 * plus onPageFinished, and stored state is read from the app's own DI graph through graph() and
 * offMain(). The server that AppTest starts answers the app's API calls, so assertions against
 * server.userTokens() compare with its seed user.
 */
package com.dravanex.application

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dravanex.application.common.FILE_CHOOSER_REQUEST_CODE
import com.dravanex.application.domain.repository.RepositoryDB
import com.dravanex.application.domain.usecase.token.GetTokenUseCase
import com.dravanex.application.presentation.main.MainActivity
import com.dravanex.application.presentation.util.CookieManagerCust
import com.dravanex.application.presentation.webView.WebChromeClientNet
import com.dravanex.application.presentation.webView.WebViewFragment
import com.dravanex.application.presentation.webView.WebViewViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewTest : AppTest() {
    /**
     * Kept so tests can drive pause and resume on the same activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Looked up on each access, so it reads whatever view carries this id in the current layout.
     */
    private val webView: WebView get() = activity.findViewById(R.id.webViewAuth)
    /**
     * Its childFragmentManager holds the current destination's fragment, and its navController
     * holds the current destination id.
     */
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.navFragmentContainer) as NavHostFragment

    private fun launch(contactsPermission: Boolean = true) {
        // The grant comes before setup(), so checks made while the activity is created already see
        // it.
        if (contactsPermission) shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        ShadowLooper.idleMainLooper()
    }

    /**
     * A main-frame GET with a gesture; only the URL varies between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Calls a method of the object registered as the page's Android JavaScript interface, by name
     * and through reflection, as page script would. single() fails if the name is missing or
     * overloaded.
     */
    private fun bridge(method: String, vararg args: String) {
        val js = shadowOf(webView).getJavascriptInterface("Android")
        js.javaClass.declaredMethods.single { it.name == method }.apply { isAccessible = true }.invoke(js, *args)
        // Runs whatever the call posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /** The import dialog shows the sources the device offers. */
    private fun importDialogShown() = ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.contactSpinner) != null

    @Test
    fun networkStateDrivesTheScreen() {
        launch()
        loginCookies()
        // With login cookies set, an available network is expected to load the contact page rather
        // than the login page.
        reportNetwork(true)
        assertEquals("https://app.example/contact", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        // Two pause/resume cycles; exactly one collector must remain on the network state
        // afterwards, so resuming must not stack subscriptions.
        controller.pause().resume().pause().resume()
        val fragment = navHost.childFragmentManager.fragments.single() as WebViewFragment
        assertEquals(1, ViewModelProvider(fragment)[WebViewViewModel::class.java]._networkState.subscriptionCount.value)

        // A lost network opens a yes/no dialog. Choosing no keeps the WebView screen and shows its
        // error text.
        reportNetwork(false)
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Перейти в офлайн-режим?", offer.findViewById<TextView>(R.id.tvTitle).text)
        offer.findViewById<Button>(R.id.btnNo).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.errorLoadingTextView).visibility)

        // A second loss offers the dialog again, and choosing yes navigates to the offline
        // destination.
        reportNetwork(false)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<Button>(R.id.btnYes).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.offlineFragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun loginCompletionSavesTokensLoadsDataPostsNotificationsAndOffersImport() {
        launch()
        val cookies = loginCookies()
        val client = shadowOf(webView).webViewClient
        // Finishing the login page and then the contact page while session cookies are set counts
        // as a completed login.
        client.onPageFinished(webView, "https://app.example/login")
        client.onPageFinished(webView, "https://app.example/contact")
        // The repository and the token use case come from the component's own provider fields;
        // offMain keeps Room off the main thread while the looper runs.
        val db = graph<RepositoryDB>("bindRepositoryDBProvider")
        waitUntil { offMain { db.getContact() }.size == 2 }
        // The saved token must equal the auth_token cookie that loginCookies set, which is the
        // server's current auth token.
        assertEquals(server.userTokens()[0], offMain { graph<GetTokenUseCase>("getTokenUseCaseProvider")() })
        assertEquals(cookies, CookieManagerCust(app).getCookies())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil { notifications.allNotifications.size == 3 }
        // The titles come from the notification extras and are compared as a set, so their order
        // does not matter.
        val titles = notifications.allNotifications.map { it.extras.getString("android.title") }
        assertEquals(setOf("Встреча с Анной", "Семейный ужин", "День рождения Анны"), titles.toSet())
        assertTrue(importDialogShown())
    }

    @Test
    fun withoutTokenTheContactPageIsRetriedOnceThenLoginLoads() {
        launch()
        // No cookies were set, so finishing the contact page finds no token.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://app.example/contact")
        // Nothing has loaded after 4 seconds of looper time, and the login page has loaded after
        // 5, so that load falls between the two.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertNull(shadowOf(webView).lastLoadedUrl)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("https://app.example/login", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun bridgeHandlesImportBurgerMenuAndMenuButtons() {
        launch(contactsPermission = false)
        val asked = shadowOf(activity).lastRequestedPermission
        // A pause/resume cycle must not issue a new permission request; the last request stays the
        // same object.
        controller.pause().resume()
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
        // Without the permission, import only requests READ_CONTACTS. Once the permission is
        // granted, the same call opens the import dialog.
        bridge("onImportContactsClick")
        assertTrue(Manifest.permission.READ_CONTACTS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        bridge("onImportContactsClick")
        assertTrue(importDialogShown())
        ShadowDialog.getLatestDialog().dismiss()

        bridge("onBurgerMenuClick")
        // The burger call injects script that reports menu items back through onMenuButtonClick,
        // which the following calls play with item JSON.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("Android.onMenuButtonClick"))
        // An item with an empty href is matched by its text, while one with an href has that URL
        // loaded.
        bridge("onMenuButtonClick", """{"text":"Импорт контактов","className":"nav-link","href":"","type":"a"}""")
        assertTrue(importDialogShown())
        bridge("onMenuButtonClick", """{"text":"Профиль","className":"nav-link","href":"https://app.example/profile","type":"a"}""")
        assertEquals("https://app.example/profile", shadowOf(webView).lastLoadedUrl)

        // Logs in again so that logout has a session to end. Logout loads the login page, clears
        // the site's cookies and later empties the stored token.
        loginCookies()
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://app.example/contact")
        bridge("onMenuButtonClick", """{"text":"Выход","className":"nav-link","href":"","type":"a"}""")
        assertEquals("https://app.example/login", shadowOf(webView).lastLoadedUrl)
        assertNull(CookieManager.getInstance().getCookie("https://app.example"))
        waitUntil { offMain { graph<GetTokenUseCase>("getTokenUseCaseProvider")() }.isEmpty() }
        // A token passed in by the page is stored as is, then replaced by the server's auth token
        // after a contact page finishes with cookies set.
        bridge("onTokenReceived", "yandex-token")
        waitUntil { offMain { graph<GetTokenUseCase>("getTokenUseCaseProvider")() } == "yandex-token" }
        loginCookies()
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://app.example/contact")
        waitUntil { offMain { graph<GetTokenUseCase>("getTokenUseCaseProvider")() } == server.userTokens()[0] }
        // Has no assertion, so it only requires that the call does not throw.
        bridge("log", "from the page")
    }

    @Test
    fun urlsAreRoutedByScheme() {
        launch()
        val client = shadowOf(webView).webViewClient
        // A tel link is kept out of the WebView. Without CALL_PHONE, the first one only requests
        // that permission; after the grant, a repeat starts a dial intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:+79161234567")))
        assertTrue(Manifest.permission.CALL_PHONE in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        client.shouldOverrideUrlLoading(webView, request("tel:+79161234567"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
        client.shouldOverrideUrlLoading(webView, request("sms:+79161234567"))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)
        // An https URL on another host returns true and is started as an intent whose data is that
        // URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://securepay.tinkoff.ru/pay/1")))
        assertEquals(Uri.parse("https://securepay.tinkoff.ru/pay/1"), shadowOf(app).nextStartedActivity.data)
        // The token is taken from the fragment: from access_token=T1&x=1 only T1 is kept, and it
        // goes into a data load whose base URL carries token=T1; x is dropped.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://app.example/yandex/verification-code#access_token=T1&x=1")))
        assertEquals("https://app.example/yandex/auth?token=T1", shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)
        // Other paths on the app's own host return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://app.example/contact/1")))
    }

    @Test
    fun fileChooserResultReachesThePageAndPermissionResultOpensImport() {
        launch()
        val chrome = shadowOf(webView).webChromeClient as WebChromeClientNet
        val chosen = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { chosen.add(it) }
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // The chooser is started for a result with FILE_CHOOSER_REQUEST_CODE, and the result
        // delivered for its intent reaches the page's callback.
        assertTrue(chrome.onShowFileChooser(webView, callback, params))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FILE_CHOOSER_REQUEST_CODE, chooser.requestCode)
        val photo = Uri.parse("content://media/external/images/1")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(listOf(photo), chosen.single()?.toList())

        // Cancelling a second chooser with no data must still call the callback, this time with
        // null.
        chrome.onShowFileChooser(webView, callback, params)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(chosen[1])

        // A granted READ_CONTACTS result delivered straight to the activity is expected to open
        // the import dialog.
        activity.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(importDialogShown())
    }
}
