/*
 * Exposes native Android actions to JavaScript running in a WebView page. Page scripts call the
 * annotated methods on a bridge thread, and most handlers hop onto the activity's UI thread before
 * touching the WebView, dialogs or the progress callbacks that the host passes in. The burger-menu
 * handler injects a script into the page that calls back into onMenuButtonClick with a JSON
 * description of each tapped item. The contact import path checks READ_CONTACTS first, saves the
 * page's cookies, then shows a dialog whose confirmation loads contacts through the view model and
 * reloads the contacts page. Blobs from the page are written to the cache directory and handed to
 * a share chooser through FileProvider.
 */
package com.dravanex.application.presentation.webView

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.dravanex.application.common.REQUEST_CONTACT_PERMISSION
import com.dravanex.application.presentation.util.AlertDialogImportContacts
import com.dravanex.application.presentation.util.CookieManagerCust
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The context must be an AppCompatActivity for nearly every handler to act, since each one uses a
 * safe cast and silently does nothing when the cast yields null; the four lambdas let the host own
 * the progress UI and form handling.
 */
class WebAppInterface(
    private val context: Context,
    internal val webView: WebView,
    internal val viewModel: WebViewViewModel,
    private val alertDialogImportContacts: AlertDialogImportContacts,
    private val cookieManagerCust: CookieManagerCust,
    private val showPhotoUploadProgress: (String) -> Unit,
    private val hidePhotoUploadProgress: () -> Unit,
    private val updatePhotoUploadStatus: (String) -> Unit,
    private val onFormSubmitCallback: (String) -> Unit,
    private val onOfflineModeClickCallback: () -> Unit = {}
) {

    companion object {
        /**
         * Tag shared by the debug log of page messages and the blob error log.
         */
        private const val TAG = "WebAppInterface"
    }

    // Обработчик для кнопки "Импорт контактов" в JavaScript
    @JavascriptInterface
    fun onImportContactsClick() {
        (context as? AppCompatActivity)?.runOnUiThread {
            // Without the permission nothing is imported here; the request result goes to the
            // activity's permission callback under REQUEST_CONTACT_PERMISSION, and this class does
            // not retry the import itself.
            if (hasContactPermission()) {
                // Cookies for the contacts URL are normalized and stored before the dialog opens,
                // so the stored copy and the one passed to the dialog are the same string.
                val cookies = formatCookies(CookieManager.getInstance().getCookie("https://app.example/contact"))
                cookieManagerCust.saveCookies(cookies)
                showImportDialog(cookies)
            } else {
                // The outer safe cast already proved the context is an AppCompatActivity, so the
                // Activity cast inside this call cannot fail on this path.
                requestContactPermission(context)
            }
        }
    }

    // Обработчик для кнопки "Автономный режим" в JavaScript
    @JavascriptInterface
    fun onOfflineModeClick() {
        (context as? AppCompatActivity)?.runOnUiThread {
            // Runs the host's offline-mode action on the UI thread; the default is an empty
            // lambda, so a host that passes nothing gets a no-op.
            onOfflineModeClickCallback()
        }
    }

    // Обработчик для бургер-меню в JavaScript
    @JavascriptInterface
    fun onBurgerMenuClick() {
        (context as? AppCompatActivity)?.runOnUiThread {
            // The injected script hides tooltips, finds the menu from the button's data-bs-target
            // or from fallback selectors, and toggles the 'show' class. On opening, it waits 50 ms
            // to add the class and another 300 ms before adding click listeners. The
            // data-click-handler and data-handlers-added attributes, along with
            // window.menuHandlerAdded, keep repeated taps from stacking duplicate listeners. Items
            // other than reminder-time and theme rows are sent to Android.onMenuButtonClick, so
            // the bridge must be registered under the name Android. A document-level listener
            // closes the menu on any click outside it.
            webView.evaluateJavascript("""
        (function() {
            var tooltips = document.querySelectorAll('.info-tooltip');
            tooltips.forEach(function(tip) { tip.style.display = 'none'; });
            var burgerButton = document.querySelector('.navbar-toggler.navbar-autoriz');
            if (burgerButton) {
                var navElement = null;
                var targetId = burgerButton.getAttribute('data-bs-target');
                if (targetId) navElement = document.querySelector(targetId);
                if (!navElement) navElement = document.querySelector('.navbar-collapse, .collapse, .nav-menu');
                if (!navElement) {
                    var parent = burgerButton.closest('.navbar');
                    if (parent) navElement = parent.querySelector('.collapse');
                }
                if (navElement) {
                    var isExpanded = burgerButton.getAttribute('aria-expanded') === 'true';
                    burgerButton.setAttribute('aria-expanded', !isExpanded);
                    if (isExpanded) {
                        navElement.classList.remove('show');
                        burgerButton.classList.remove('active');
                    } else {
                        if (!navElement.classList.contains('show')) {
                            setTimeout(function() {
                                navElement.classList.add('show');
                                burgerButton.classList.add('active');
                                if (!navElement.hasAttribute('data-handlers-added')) {
                                    setTimeout(function() {
                                        var menuButtons = navElement.querySelectorAll('a, button, [role="button"], .nav-link, .btn');
                                        menuButtons.forEach(function(button) {
                                            if (!button.hasAttribute('data-click-handler')) {
                                                button.addEventListener('click', function(e) {
                                                    var text = this.textContent.trim();
                                                    var isThemeMenu = this.classList.contains('theme-menu__row') || this.querySelector('.switcher');
                                                    
                                                    if (typeof text === 'string' && !text.toLowerCase().includes("время напоминания") && !isThemeMenu) {
                                                        e.preventDefault(); e.stopPropagation();
                                                    }
                                                    
                                                    if (!text.toLowerCase().includes("время напоминания") && !isThemeMenu) {
                                                        Android.onMenuButtonClick(JSON.stringify({
                                                            text: text,
                                                            className: this.className,
                                                            href: this.href || '',
                                                            type: this.tagName.toLowerCase()
                                                        }));
                                                    }
                                                });
                                                button.setAttribute('data-click-handler', 'true');
                                            }
                                        });
                                        navElement.setAttribute('data-handlers-added', 'true');
                                    }, 300);
                                }
                            }, 50);
                        }
                    }
                    if (!navElement.hasAttribute('data-click-handler')) {
                        navElement.addEventListener('click', function(e) { e.stopPropagation(); });
                        navElement.setAttribute('data-click-handler', 'true');
                    }
                    if (!window.menuHandlerAdded) {
                        document.addEventListener('click', function(e) {
                            if (!navElement.contains(e.target) && !burgerButton.contains(e.target)) {
                                navElement.classList.remove('show');
                                burgerButton.classList.remove('active');
                                burgerButton.setAttribute('aria-expanded', 'false');
                            }
                        });
                        window.menuHandlerAdded = true;
                    }
                }
            }
        })();
    """.trimIndent(), null)
        }
    }

    // Обработчик для кликов по кнопкам внутри меню
    @JavascriptInterface
    fun onMenuButtonClick(buttonInfo: String) {
        (context as? AppCompatActivity)?.runOnUiThread {
            // Any parse error, including a missing "text" or "className" key that makes getString
            // throw, is caught and only printed, so the click is dropped.
            try {
                val jsonObject = JSONObject(buttonInfo)
                val buttonText = jsonObject.getString("text")
                val buttonClass = jsonObject.getString("className")
                // The script sends href as an empty string when the element has none, and
                // optString also falls back to an empty string when the key is absent.
                val buttonHref = jsonObject.optString("href", "")

                // Обработка для кнопки "Выход"
                if (buttonText.contains("Выход", ignoreCase = true) ||
                    buttonClass.contains("logout")) {
                    // Очищаем все токены и сессионные данные
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                    // Checks run in order and the first match returns, so a logout match always
                    // wins, even if the same item also carries a profile or subscribe link.
                    viewModel.saveTokens("", "")

                    // Перезагружаем на страницу входа
                    webView.loadUrl("https://app.example/login")
                    // Skipping the later checks here prevents the fallback href load from
                    // overriding the login page.
                    return@runOnUiThread
                }

                // Обработка для кнопки "Импорт контактов"
                if (buttonText.contains("Импорт контактов", ignoreCase = true)) {
                    // Goes to the same cookie-save and dialog path as onImportContactsClick but
                    // does not check the contacts permission first.
                    val cookies = formatCookies(CookieManager.getInstance().getCookie("https://app.example/contact"))
                    cookieManagerCust.saveCookies(cookies)
                    showImportDialog(cookies)
                    return@runOnUiThread
                }

                // Обработка для "Профиль"
                if (buttonText.contains("Профиль", ignoreCase = true) ||
                    buttonHref.contains("/profile")) {
                    webView.loadUrl(buttonHref)
                    return@runOnUiThread
                }

                // Обработка для "Подписка"
                if (buttonText.contains("Подписка", ignoreCase = true) ||
                    buttonHref.contains("/subscribe")) {
                    webView.loadUrl(buttonHref)
                    return@runOnUiThread
                }

                // Для всех остальных кнопок, кроме "Время напоминания"
                if (!buttonText.contains("Время напоминания", ignoreCase = true)) {
                    // Если у кнопки есть ссылка, загружаем её в WebView
                    if (buttonHref.isNotEmpty()) {
                        // An item without an href is ignored here, so plain buttons in the menu do
                        // nothing on the native side.
                        webView.loadUrl(buttonHref)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Обработчик для переключения темной/светлой темы
    @JavascriptInterface
    fun toggleTheme() {
        (context as? AppCompatActivity)?.runOnUiThread {
            webView.evaluateJavascript("""
        (function() {
            var toggle = document.getElementById('theme-toggle');
            if (toggle) {
                toggle.click();
            }
        })();
    """.trimIndent(), null)
        }
    }

    // Обработчик для текущего статуса темы
    @JavascriptInterface
    fun onThemeChanged(isDark: Boolean) {
        (context as? AppCompatActivity)?.runOnUiThread {
            // Можно добавить действия при изменении темы если нужно
        }
    }

    // Обработчик для логов
    @JavascriptInterface
    fun log(message: String) {
        // Lets page scripts write to logcat under TAG; it runs directly on the bridge thread
        // because Log needs no UI thread.
        Log.d(TAG, "WebView log: $message")
    }

    // Обработчик для кнопки сохранения формы
    @JavascriptInterface
    fun onSaveButtonClick(buttonInfo: String) {
        (context as? AppCompatActivity)?.runOnUiThread {
            // This only shows a progress message, and only when the page reports a file; the
            // actual save is left to the page.
            try {
                val json = JSONObject(buttonInfo)
                // The callback result is the JSON-encoded value of the expression, so a boolean
                // true arrives as the string "true".
                val formData = json.optString("formData", "")

                // Проверяем, есть ли загруженное фото
                webView.evaluateJavascript("!!window.uploadedFile") { hasFile ->
                    if (hasFile == "true") {
                        showPhotoUploadProgress("Сохранение контакта с фото...")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Обработчик для события отправки формы
    @JavascriptInterface
    fun onFormSubmit(formData: String) {
        // Unlike most handlers, this one calls the callback on the JavaScript bridge thread rather
        // than the UI thread, so the host callback must be able to run off the main thread.
        try {
            val jsonObject = JSONObject(formData)
            // Only "order" is forwarded. If it is missing or the payload is not a JSON object,
            // getString or the constructor throws and the callback is never called.
            val order = jsonObject.getString("order")
            // Передаем order наверх в обработчик
            onFormSubmitCallback(order)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Обработчик для начала загрузки фото
    @JavascriptInterface
    fun onPhotoUploadStart() {
        (context as? AppCompatActivity)?.runOnUiThread {
            // Shows progress when the page starts an upload; onPhotoUploadComplete,
            // onPhotoUploadError and forceHideProgress are the ways it gets hidden again.
            showPhotoUploadProgress("Загрузка фото...")
        }
    }

    // Обработчик для завершения загрузки фото
    @JavascriptInterface
    fun onPhotoUploadComplete() {
        (context as? AppCompatActivity)?.runOnUiThread {
            hidePhotoUploadProgress()
        }
    }

    // Обработчик для ошибки загрузки фото
    @JavascriptInterface
    fun onPhotoUploadError(error: String) {
        (context as? AppCompatActivity)?.runOnUiThread {
            // The error text stays visible for 2000 ms, and then the delayed hide runs on the
            // WebView's handler thread, which is the UI thread.
            updatePhotoUploadStatus("Ошибка: $error")
            webView.postDelayed({
                hidePhotoUploadProgress()
            }, 2000)
        }
    }

    // Обработчик загрузки файлов, ничего не делает
    @JavascriptInterface
    fun onFileUpload(fileInfo: String) {
    }

    // Обработчик blob данных
    @JavascriptInterface
    fun processBlob(base64Data: String, fileName: String, mimeType: String) {
        (context as? AppCompatActivity)?.runOnUiThread {
            try {
                // Конвертируем base64 в файл
                val base64Content = if (base64Data.contains(",")) {
                    // Strips a data URL prefix: "data:image/png;base64,iVBOR" splits into two
                    // parts and index 1, "iVBOR", is decoded. A string with no comma is treated as
                    // bare base64.
                    base64Data.split(",")[1]
                } else {
                    base64Data
                }

                // Invalid base64 throws IllegalArgumentException, which reaches the catch block
                // and shows the error toast.
                val decodedBytes = Base64.decode(base64Content, Base64.DEFAULT)

                // Создаем временный файл
                val cacheDir = context.cacheDir
                val tempFile = File(cacheDir, fileName)
                // The file name comes from the page, so the resolved path must stay inside the
                // cache directory. For example, "../x.pdf" resolves to the cache's parent, fails
                // this prefix test, and ends in the error toast.
                if (!tempFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                    throw IllegalArgumentException("Invalid file name: $fileName")
                }
                // An existing cache file with the same name is overwritten.
                FileOutputStream(tempFile).use { fos ->
                    fos.write(decodedBytes)
                }

                // Получаем URI через FileProvider
                val fileUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    tempFile
                )

                // Делимся файлом
                val shareIntent = Intent(Intent.ACTION_SEND)
                // The authority used just above, packageName plus ".provider", must match a
                // FileProvider declared in the manifest that covers the cache directory, or
                // getUriForFile throws.
                shareIntent.type = mimeType
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                // Without this flag, the app picked in the chooser could not read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // The chooser title is fixed; the file stays in the cache after sharing, because
                // nothing here deletes it.
                context.startActivity(
                    Intent.createChooser(shareIntent, "Поделиться")
                )

            } catch (e: Exception) {
                // Every failure in decode, path check, write, URI or launch ends here with a log
                // entry and a short toast.
                Log.e(TAG, "Error processing blob", e)
                Toast.makeText(context, "Ошибка при обработке файла", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Принудительное скрытие прогресса
    @JavascriptInterface
    fun forceHideProgress() {
        (context as? AppCompatActivity)?.runOnUiThread {
            // Lets the page hide the progress UI unconditionally, for example when none of the
            // upload callbacks will follow.
            hidePhotoUploadProgress()
        }
    }

    private fun hasContactPermission(): Boolean {
        // Uses the compat check so the result is PERMISSION_GRANTED only when READ_CONTACTS is
        // actually held at runtime.
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestContactPermission(context: Context) {
        // The request is asynchronous: this returns at once, and the user's answer is delivered to
        // the activity.
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(Manifest.permission.READ_CONTACTS),
            REQUEST_CONTACT_PERMISSION
        )
    }

    private fun formatCookies(cookies: String?): String {
        // Splits on ";" and trims each piece, then rejoins with "; ": "a=1;b=2 ; c=3" becomes
        // "a=1; b=2; c=3". A null cookie string from CookieManager becomes "".
        return cookies?.split(";")?.joinToString("; ") { it.trim() } ?: ""
    }

    private fun showImportDialog(cookies: String) {
        // The dialog callback ignores selectedOptions and always loads contacts with the same
        // cookie string that was saved before the dialog opened.
        alertDialogImportContacts.showImportContactsDialog(
            context,
            cookies
        ) { selectedOptions ->
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Reloading the contacts page runs only after loadContacts returns without
                    // throwing; a failure is printed and the page is not reloaded.
                    viewModel.loadContacts(cookies)
                    // Обновляем страницу WebView
                    webView.loadUrl("https://app.example/contact")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
