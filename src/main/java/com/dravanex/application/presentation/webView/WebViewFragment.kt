/*
 * Hosts the web app in a WebView and connects it to native features. It loads the login or contact
 * page depending on a stored auth cookie, sends payment, phone and SMS links to other apps, and
 * runs a generated token verification page for the Yandex sign-in. It also injects scripts that
 * call back into the inner WebAppInterface. The network state flow from WebViewViewModel decides
 * what is shown: Success picks the start page, and Error offers the offline screen. When the first
 * contact page finishes loading, tokens are read from cookies, saved through the view model and
 * used to load contacts and events, and a one-time import dialog may follow. Fields such as
 * isAuthProcessed, importDialogShown and previousUrl are shared between the WebViewClient
 * callbacks and the JavaScript bridge.
 */
package com.dravanex.application.presentation.webView

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.firebase.messaging.FirebaseMessaging
import com.dravanex.application.R
import com.dravanex.application.common.Resource
import com.dravanex.application.databinding.FragmentWebViewBinding
import com.dravanex.application.presentation.app.App
import com.dravanex.application.presentation.factory.ViewModelFactory
import com.dravanex.application.presentation.util.AlertDialogImportContacts
import com.dravanex.application.presentation.util.AlertDialogNetwork
import com.dravanex.application.presentation.util.CookieManagerCust
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Depends on the App component injecting viewModelFactory and alertDialogImportContacts in
 * onAttach. Reading the lazy viewModel before that would hit an uninitialized lateinit property.
 */
class WebViewFragment : Fragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and nulled in onDestroyView so
     * the fragment does not keep the destroyed view hierarchy.
     */
    private var _binding: FragmentWebViewBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, that is before onCreateView or after
     * onDestroyView. Delayed callbacks and bridge calls that touch binding therefore rely on the
     * view still existing when they run.
     */
    private val binding: FragmentWebViewBinding
        get() = _binding!!

    /**
     * Filled by component.inject in onAttach and used only through the lazy viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Injected helper whose dialog is opened by showImportDialog.
     */
    @Inject
    lateinit var alertDialogImportContacts: AlertDialogImportContacts

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider. First access
     * must come after onAttach, because the factory is injected there.
     */
    private val viewModel: WebViewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(WebViewViewModel::class.java)
    }

    /**
     * URL of the previously finished page. It is written at the very end of onPageFinished and
     * read by showImportDialogIfNeeded to tell whether the user arrived from the login page.
     */
    private var previousUrl: String? = null
    /**
     * Set once the automatic import path has run. Nothing resets it, so showImportDialogIfNeeded
     * acts at most once per fragment instance.
     */
    private var importDialogShown = false
    /**
     * Gates the token capture in onPageFinished so it runs once per arrival at a contact page.
     * Only the logout branch of onMenuButtonClick sets it back to false.
     */
    private var isAuthProcessed = false // Для контроля многократного вызова
    /**
     * Fragment-local flag read only by onPageStarted. The other WebViewClient callbacks consult
     * viewModel.isFileUploadInProgress() instead.
     */
    private var isFileUploadInProgress = false
    /**
     * URL that onPageStarted loads in place of any new page while isFileUploadInProgress is set.
     */
    private var savedUrl: String? = null
    /**
     * Keeps handleErrorState from stacking dialogs. Either dialog button clears it.
     */
    private var dialogShown = false
    /**
     * Marks that the session came from the verification page. This lets showImportDialogIfNeeded
     * open the dialog even when previousUrl is not a login page. It is cleared after use and in
     * onDestroyView.
     */
    private var isYandexAuth = false
    /**
     * Makes onResume ask for contacts access at most once per fragment instance, whatever the user
     * answers.
     */
    private var contactPermissionRequested = false
    /**
     * Handle of the current networkState collector, so onResume can replace it instead of adding
     * another.
     */
    private var networkStateJob: Job? = null

    /**
     * Injection happens here, before any lifecycle callback reads viewModel. The cast requires the
     * application object to be an App.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (context.applicationContext as App).component
        component.inject(this)
    }

    /**
     * URL_AUTH and URL_CONTACT are the two start pages handleSuccessState chooses between. The
     * request codes tag permission requests so their results can be told apart.
     */
    companion object {
        private const val URL_AUTH = "https://app.example/login"
        private const val URL_CONTACT = "https://app.example/contact"
        /**
         * Public, unlike the other constants, and used for the contacts requests made through the
         * host activity.
         */
        const val REQUEST_CONTACT_PERMISSION = 1001

        /**
         * Used only by requestPhotoPermission.
         */
        private const val REQUEST_PHOTO_PERMISSION = 1002
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to container
        // itself.
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Configures the WebView once per view: settings, the JavaScript bridge, the chrome and page
     * clients, cookie acceptance, an FCM token fetch that only logs, and a photo permission prompt
     * if needed. No page is loaded here. The first load comes from handleSuccessState once the
     * network state reports success.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = binding.webViewAuth
        // Receives the activity so it can start the file chooser. The chooser's result comes back
        // to it through onFileChooserResult.
        val webChromeClient = WebChromeClientNet(requireActivity())

        // JavaScript and DOM storage are needed by the web app and by the injected scripts. File
        // and content access let pages load file: and content: URLs, while the two FromFileURLs
        // settings stay false so file: pages cannot script into other files or origins.
        // Compatibility mode lets the WebView decide which insecure subresources an HTTPS page may
        // load.
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Exposes WebAppInterface to page scripts as window.Android. The scripts injected in
        // onPageFinished call Android.log, onImportContactsClick and onBurgerMenuClick. The burger
        // script calls onMenuButtonClick, and the verification page calls onTokenReceived.
        webView.addJavascriptInterface(WebAppInterface(), "Android")

        // Handles the chooser for file inputs. onFileChooserResult later finds this instance again
        // by type through webViewAuth.webChromeClient.
        webView.webChromeClient = webChromeClient

        // A navigation first passes shouldOverrideUrlLoading, then an accepted load fires
        // onPageStarted and later onPageFinished. All of these run on the UI thread and share the
        // fragment's fields directly.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d("WebView", "Page started loading: $url")
                // While the fragment's own upload flag is set, every new page load is stopped and
                // savedUrl, when not null, is loaded in its place. This keeps the WebView on the
                // page where the upload began.
                if (isFileUploadInProgress) {
                    Log.d("WebView", "Blocking page load during file upload")
                    view?.stopLoading()
                    savedUrl?.let { 
                        Log.d("WebView", "Restoring saved URL: $it")
                        view?.loadUrl(it)
                    }
                }
            }

            // Returning false lets the WebView load the URL itself, and true means the fragment
            // handled it. The checks run in a fixed order: the view model's upload flag, the
            // form-post exception, payment hosts, then the scheme and path cases in the when.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val urlString = request.url.toString()
                Log.d("WebView", "Loading URL: $urlString")
                Log.d("WebView", "Request method: ${request.method}")
                Log.d("WebView", "Is for main frame: ${request.isForMainFrame}")

                // Если идет загрузка файла, не перехватываем URL
                if (viewModel.isFileUploadInProgress()) {
                    // Because this check comes first, during an upload even tel:, sms: or payment
                    // links load inside the WebView and are not routed to other apps.
                    Log.d("WebView", "File upload in progress, not intercepting URL: $urlString")
                    return false
                }

                // Разрешаем отправку формы с файлом
                if (urlString.contains("/contact/update/") && request.method == "POST") {
                    // Any POST whose URL contains /contact/update/ is loaded by the WebView
                    // without further checks.
                    Log.d("WebView", "Allowing form submission with file")
                    return false
                }

                // Проверяем, является ли URL ссылкой на страницу оплаты банка
                if (urlString.contains("tinkoff.ru") || 
                    urlString.contains("tbank.ru") ||
                    urlString.contains("sberbank.ru") ||
                    urlString.contains("alfabank.ru") ||
                    urlString.contains("vtb.ru") ||
                    urlString.contains("raiffeisen.ru") ||
                    urlString.contains("yoomoney.ru") ||
                    urlString.contains("cloudpayments.ru")) {

                    // The host names are matched with contains on the whole URL string, so a URL
                    // that only mentions one of them in its path or query also leaves the app. The
                    // new-task flag starts the viewer in a task of its own.
                    Log.d("WebView", "Opening bank payment URL in external browser: $urlString")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    // true makes the WebView drop this navigation, so the current page stays on
                    // screen.
                    return true
                }

                when {
                    // Обработка звонков
                    urlString.startsWith("tel:") -> {
                        // Hands the tel: URI to the dialer only when CALL_PHONE is granted.
                        // Otherwise this tap only triggers the permission request, and the user
                        // has to tap again after granting.
                        val dialerIntent = Intent(Intent.ACTION_DIAL, Uri.parse(urlString))
                        if (ContextCompat.checkSelfPermission(
                                view.context,
                                Manifest.permission.CALL_PHONE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            view.context.startActivity(dialerIntent)
                        } else {
                            // Requested through the view's context cast to an Activity, so the
                            // answer is reported to the activity and not to this fragment.
                            ActivityCompat.requestPermissions(
                                view.context as Activity,
                                arrayOf(Manifest.permission.CALL_PHONE),
                                100
                            )
                        }
                        // Consumed in both branches, so the WebView never tries to load a tel: URI
                        // as a page.
                        return true
                    }

                    // Обработка отправки SMS
                    urlString.startsWith("sms:") -> {
                        // ACTION_SENDTO with the sms: URI opens a messaging app with the recipient
                        // from the URI filled in.
                        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(urlString))
                        view.context.startActivity(smsIntent)
                        return true
                    }

                    // Обработка авторизации Яндекс
                    urlString.contains("yandex/verification-code") -> {
                        // Set before the verification page loads. When its script redirects to the
                        // contact page and onPageFinished captures tokens,
                        // showImportDialogIfNeeded then treats the session as a fresh login.
                        isYandexAuth = true
                        // Takes the text between access_token= and the next &, for example
                        // "…#access_token=abc&token_type=bearer" gives "abc". If the URL has no
                        // access_token=, substringAfter returns the whole URL, so token becomes
                        // the URL up to its first &.
                        val token = urlString.substringAfter("access_token=").substringBefore("&")
                        Log.d("WebView", "🔑 Получен токен Яндекс")
                        // The token travels as a query parameter to the verification endpoint. The
                        // generated page below performs the request, and verifyUrl goes into its
                        // script through JSONObject.quote, which wraps it in double quotes and
                        // escapes characters so it is a valid JavaScript string literal.
                        val verifyUrl = "https://app.example/yandex/auth?token=$token"
                        Log.d("WebView", "🔐 Отправка токена на верификацию")

                        // The inline page fetches verifyUrl. On a JSON body with a token field, it
                        // passes the token to onTokenReceived and replaces itself with the contact
                        // page. On a missing token, a non-OK status or any network or parse error,
                        // it replaces itself with the login page. location.replace keeps the
                        // generated page out of the back history.
                        val verifyHtml = """
                            <html>
                            <body>
                                <script>
                                    console.log('Начало процесса верификации Яндекс');
                                    fetch(${JSONObject.quote(verifyUrl)})
                                    .then(response => {
                                        console.log('Response status:', response.status);
                                        if (!response.ok) {
                                            throw new Error('Ошибка сети: ' + response.status);
                                        }
                                        return response.json();
                                    })
                                    .then(data => {
                                        console.log('Response data:', data);
                                        if (data.token) {
                                            console.log('Токен получен, перенаправление на страницу контактов');
                                            // Отправляем сообщение в Android с токеном
                                            window.Android.onTokenReceived(data.token);
                                            // Немедленное перенаправление на страницу контактов
                                            window.location.replace('https://app.example/contact');
                                        } else {
                                            console.error('Токен не получен в ответе, возврат на страницу авторизации');
                                            window.location.replace('https://app.example/login');
                                        }
                                    })
                                    .catch(error => {
                                        console.error('Ошибка при верификации:', error);
                                        window.location.replace('https://app.example/login');
                                    });
                                </script>
                            </body>
                            </html>
                        """.trimIndent()
                        // Using verifyUrl as the base URL gives the generated page that URL's
                        // origin. Its fetch is therefore same-origin and sends the site's cookies
                        // by default.
                        view.loadDataWithBaseURL(verifyUrl, verifyHtml, "text/html", "UTF-8", null)
                        // Consumed, so the verification-code URL itself is never loaded.
                        return true
                    }

                    // The OAuth host loads inside the WebView, with the same result as the else
                    // branch below.
                    urlString.contains("oauth.yandex.ru") -> return false

                    // Обработка других URL
                    else -> return false
                }
            }

            // Called for every finished load, including the generated verification page. The order
            // is fixed: upload bookkeeping first, then the one-time token capture at a contact
            // page, then three scripts injected into whatever page finished. previousUrl is
            // overwritten only at the end, so the capture path still sees the URL of the page
            // before this one.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d("WebView", "🌐 Page finished loading: $url")
                Log.d("WebView", "📝 Предыдущий URL: $previousUrl")
                Log.d("WebView", "🔐 Статус Яндекс авторизации: $isYandexAuth")

                // Finishing the saved page again during an upload means the reload after the
                // upload is done, so the saved URL is dropped. The upload flag itself is left to
                // the view model.
                if (viewModel.isFileUploadInProgress() && url == viewModel.getSavedUrl()) {
                    Log.d("WebView", "File upload completed, clearing saved URL")
                    viewModel.clearSavedUrl()
                }

                // A contact URL starts token capture only while isAuthProcessed is false, and
                // contains also matches deeper paths such as /contact/update/. Example: the cookie
                // "sid=1; auth_token=abc; refresh_token=r9" yields saveTokens("abc", "r9"). The
                // normalised cookie string is then stored with CookieManagerCust and passed to the
                // three load calls, and the import dialog check follows.
                url?.let {
                    if (it.contains("/contact") && !isAuthProcessed) {
                        Log.d("WebView", "✅ Достигнута страница контактов")
                        // Set before the lookup, so another finished contact page, even one during
                        // the 5 second retry, does not start a second capture.
                        isAuthProcessed = true

                        // flush writes the WebView's cookies to persistent storage before they are
                        // read and copied out.
                        CookieManager.getInstance().flush()
                        // getCookie returns every cookie for this URL as one "name=value;
                        // name=value" string, or null when there is none.
                        val cookieString = CookieManager.getInstance().getCookie(it)

                        // A null cookie string becomes empty, which yields an empty map and leads
                        // to the retry path.
                        val tokens = extractTokens(cookieString ?: "")

                        // An auth_token is required. A missing refresh_token is saved as an empty
                        // string.
                        tokens["auth_token"]?.takeIf { token -> !token.isNullOrEmpty() }?.also { token ->
                            viewModel.saveTokens(
                                token,
                                tokens["refresh_token"] ?: ""
                            )
                            // The same formatted string feeds the custom cookie store and every
                            // load call, so they all send identical cookies.
                            val formattedCookies = formatCookies(cookieString)
                            CookieManagerCust(requireContext()).saveCookies(formattedCookies)
                            viewModel.loadContacts(formattedCookies)
                            viewModel.loadEvent(formattedCookies)
                            viewModel.loadImportantEvent(formattedCookies)
                            // Runs after the loads are started and decides whether the contact
                            // import dialog should open now.
                            showImportDialogIfNeeded(formattedCookies)
                        } ?: run {
                            // Exactly one retry, posted 5000 ms later on the WebView's message
                            // queue. If the callback's view is null, nothing is posted and no
                            // retry happens.
                            Log.d("WebView", "⚠️ Токен не найден, пробуем еще раз через 5 секунд")
                            view?.postDelayed({
                                val retryCookieString = CookieManager.getInstance().getCookie(it)
                                Log.d("WebView", "🔄 Повторная проверка куки")
                                
                                // Reads the cookies for the same URL (it) again, this time without
                                // a flush.
                                val retryTokens = extractTokens(retryCookieString ?: "")
                                retryTokens["auth_token"]?.takeIf { token -> !token.isNullOrEmpty() }?.also { token ->
                                    Log.d("WebView", "✅ Токен найден при повторной проверке")
                                    // Same steps as the first attempt, applied to the retried
                                    // cookie string.
                                    viewModel.saveTokens(
                                        retryTokens["auth_token"] ?: "",
                                        retryTokens["refresh_token"] ?: ""
                                    )
                                    val formattedCookies = formatCookies(retryCookieString)
                                    CookieManagerCust(requireContext()).saveCookies(formattedCookies)
                                    viewModel.loadContacts(formattedCookies)
                                    viewModel.loadEvent(formattedCookies)
                                    viewModel.loadImportantEvent(formattedCookies)
                                    showImportDialogIfNeeded(formattedCookies)
                                } ?: run {
                                    // After the single retry fails, the login page is loaded.
                                    // isAuthProcessed stays true, so later contact pages skip the
                                    // capture until the logout branch clears it.
                                    Log.d("WebView", "❌ Токен все еще не найден, возвращаемся на страницу логина")
                                    view?.loadUrl(URL_AUTH)
                                }
                            }, 5000)
                        }
                    } else if (it.contains("oauth.yandex.ru")) {
                        // These two branches only log. Whatever branch ran, the next script is
                        // injected into every page with a non-null URL. It takes over file inputs:
                        // a form holding one cancels submits that have no submitter button.
                        // Picking a file posts the form as FormData through fetch, replaces the
                        // form with the first form in the returned HTML, and wires that form
                        // again.
                        Log.d("WebView", "🔐 Обработка URL авторизации Яндекс: $it")
                    } else if (it.contains("login")) {
                        // Two more scripts follow. One wires the element marked
                        // data-import-contacts to Android.onImportContactsClick, the other wires
                        // the first element matching the burger selectors to
                        // Android.onBurgerMenuClick. Both call preventDefault so the page's own
                        // click action does not run. When the element is missing, they log every
                        // candidate button through Android.log.
                        Log.d("WebView", "🔑 Страница логина: $it")
                    }

                    // Внедряем JavaScript для обработки файлового инпута
                    view?.evaluateJavascript("""
                        (function() {
                            function setupFileInputs() {
                                var inputs = document.getElementsByTagName('input');
                                for(var i = 0; i < inputs.length; i++) {
                                    if(inputs[i].type === 'file') {
                                        console.log('Found file input:', inputs[i]);
                                        
                                        // Находим родительскую форму
                                        var form = inputs[i].closest('form');
                                        if (form) {
                                            console.log('Found parent form:', form);
                                            
                                            // Предотвращаем автоматическую отправку формы
                                            form.onsubmit = function(e) {
                                                // A submit by one of the form's buttons (the user's save) goes through.
                                                if (e.submitter) return true;
                                                e.preventDefault();
                                                console.log('Form submission prevented');
                                                return false;
                                            };
                                        }
                                        
                                        // Обработчик клика по файловому инпуту
                                        inputs[i].onclick = function(e) {
                                            console.log('File input clicked');
                                            Android.log('File input clicked');
                                        };
                                        
                                        // Обработчик изменения файла
                                        inputs[i].onchange = function(e) {
                                            console.log('File input changed');
                                            Android.log('File input changed');
                                            var file = this.files[0];
                                            if (file) {
                                                console.log('Selected file:', file.name);
                                                Android.log('Selected file: ' + file.name);
                                                
                                                // Находим родительскую форму
                                                var form = this.closest('form');
                                                if (form) {
                                                    // Отправляем форму через AJAX
                                                    var formData = new FormData(form);
                                                    fetch(form.action, {
                                                        method: 'POST',
                                                        body: formData,
                                                        redirect: 'manual' // Предотвращаем автоматический редирект
                                                    })
                                                    .then(response => {
                                                        if (!response.ok) {
                                                            throw new Error('Network response was not ok');
                                                        }
                                                        return response.text();
                                                    })
                                                    .then(html => {
                                                        console.log('Form submitted successfully');
                                                        // Обновляем только содержимое формы
                                                        var tempDiv = document.createElement('div');
                                                        tempDiv.innerHTML = html;
                                                        
                                                        // Находим форму в полученном HTML
                                                        var newForm = tempDiv.querySelector('form');
                                                        if (newForm) {
                                                            // Заменяем старую форму на новую
                                                            form.parentNode.replaceChild(newForm, form);
                                                            // Настраиваем обработчики для новой формы
                                                            setupFileInputs();
                                                        }
                                                    })
                                                    .catch(error => {
                                                        console.error('Error submitting form:', error);
                                                    });
                                                }
                                            }
                                        };
                                    }
                                }
                            }
                            
                            // Вызываем сразу
                            setupFileInputs();
                            
                            // И следим за изменениями в DOM
                            var observer = new MutationObserver(function(mutations) {
                                setupFileInputs();
                            });
                            
                            observer.observe(document.body, {
                                childList: true,
                                subtree: true
                            });
                        })();
                    """.trimIndent(), null)

                    // Внедряем JavaScript для обработки кнопки импорта
                    view?.evaluateJavascript("""
                        (function() {
                            function setupImportButton() {
                                // Находим кнопку импорта контактов
                                var importButton = document.querySelector('[data-import-contacts]');
                                console.log('🔍 Searching for import button...');
                                Android.log('🔍 Searching for import button...');
                                
                                if (importButton) {
                                    console.log('✅ Found import contacts button:', {
                                        id: importButton.id,
                                        className: importButton.className,
                                        text: importButton.textContent,
                                        attributes: Array.from(importButton.attributes).map(function(attr) {
                                            return attr.name + '=' + attr.value;
                                        }).join(', ')
                                    });
                                    Android.log('✅ Found import contacts button: ' + JSON.stringify({
                                        id: importButton.id,
                                        className: importButton.className,
                                        text: importButton.textContent,
                                        attributes: Array.from(importButton.attributes).map(function(attr) {
                                            return attr.name + '=' + attr.value;
                                        }).join(', ')
                                    }));
                                    
                                    // Добавляем обработчик клика
                                    importButton.onclick = function(e) {
                                        e.preventDefault();
                                        console.log('👆 Import contacts button clicked');
                                        Android.log('👆 Import contacts button clicked');
                                        
                                        // Логируем информацию о событии
                                        console.log('📝 Click event details:', {
                                            target: e.target.tagName,
                                            currentTarget: e.currentTarget.tagName,
                                            eventType: e.type,
                                            timestamp: new Date().toISOString()
                                        });
                                        Android.log('📝 Click event details: ' + JSON.stringify({
                                            target: e.target.tagName,
                                            currentTarget: e.currentTarget.tagName,
                                            eventType: e.type,
                                            timestamp: new Date().toISOString()
                                        }));
                                        
                                        Android.onImportContactsClick();
                                    };
                                } else {
                                    console.log('❌ Import contacts button not found');
                                    Android.log('❌ Import contacts button not found');
                                    
                                    // Логируем все кнопки на странице для отладки
                                    var allButtons = document.querySelectorAll('button');
                                    console.log('🔍 All potential buttons on page:', Array.from(allButtons).map(function(btn) {
                                        return {
                                            id: btn.id,
                                            className: btn.className,
                                            text: btn.textContent,
                                            attributes: Array.from(btn.attributes).map(function(attr) {
                                                return attr.name + '=' + attr.value;
                                            }).join(', ')
                                        };
                                    }));
                                    Android.log('🔍 All potential buttons on page: ' + JSON.stringify(Array.from(allButtons).map(function(btn) {
                                        return {
                                            id: btn.id,
                                            className: btn.className,
                                            text: btn.textContent,
                                            attributes: Array.from(btn.attributes).map(function(attr) {
                                                return attr.name + '=' + attr.value;
                                            }).join(', ')
                                        };
                                    })));
                                }
                            }
                            
                            // Вызываем сразу
                            setupImportButton();
                            
                            // Следим за изменениями в DOM
                            var observer = new MutationObserver(function(mutations) {
                                console.log('🔄 DOM changed, checking for import button');
                                Android.log('🔄 DOM changed, checking for import button');
                                setupImportButton();
                            });
                            
                            observer.observe(document.body, {
                                childList: true,
                                subtree: true
                            });
                        })();
                    """.trimIndent(), null)

                    // Внедряем JavaScript для обработки кнопки бургер-меню
                    view?.evaluateJavascript("""
                        (function() {
                            function setupBurgerMenu() {
                                // Ищем кнопку бургер-меню по различным селекторам
                                var burgerButton = document.querySelector('.burger-menu, .menu-toggle, [data-burger-menu], .navbar-toggler');
                                console.log('🔍 Searching for burger menu button...');
                                Android.log('🔍 Searching for burger menu button...');
                                
                                if (burgerButton) {
                                    console.log('✅ Found burger menu button:', {
                                        id: burgerButton.id,
                                        className: burgerButton.className,
                                        text: burgerButton.textContent,
                                        attributes: Array.from(burgerButton.attributes).map(function(attr) {
                                            return attr.name + '=' + attr.value;
                                        }).join(', ')
                                    });
                                    Android.log('✅ Found burger menu button: ' + JSON.stringify({
                                        id: burgerButton.id,
                                        className: burgerButton.className,
                                        text: burgerButton.textContent,
                                        attributes: Array.from(burgerButton.attributes).map(function(attr) {
                                            return attr.name + '=' + attr.value;
                                        }).join(', ')
                                    }));
                                    
                                    // Добавляем обработчик клика
                                    burgerButton.onclick = function(e) {
                                        e.preventDefault();
                                        console.log('👆 Burger menu button clicked');
                                        Android.log('👆 Burger menu button clicked');
                                        
                                        // Логируем информацию о событии
                                        console.log('📝 Click event details:', {
                                            target: e.target.tagName,
                                            currentTarget: e.currentTarget.tagName,
                                            eventType: e.type,
                                            timestamp: new Date().toISOString()
                                        });
                                        Android.log('📝 Click event details: ' + JSON.stringify({
                                            target: e.target.tagName,
                                            currentTarget: e.currentTarget.tagName,
                                            eventType: e.type,
                                            timestamp: new Date().toISOString()
                                        }));
                                        
                                        Android.onBurgerMenuClick();
                                    };
                                } else {
                                    console.log('❌ Burger menu button not found');
                                    Android.log('❌ Burger menu button not found');
                                    
                                    // Логируем все кнопки на странице для отладки
                                    var allButtons = document.querySelectorAll('button, [role="button"], .btn');
                                    console.log('🔍 All potential buttons on page:', Array.from(allButtons).map(function(btn) {
                                        return {
                                            id: btn.id,
                                            className: btn.className,
                                            text: btn.textContent,
                                            attributes: Array.from(btn.attributes).map(function(attr) {
                                                return attr.name + '=' + attr.value;
                                            }).join(', ')
                                        };
                                    }));
                                    Android.log('🔍 All potential buttons on page: ' + JSON.stringify(Array.from(allButtons).map(function(btn) {
                                        return {
                                            id: btn.id,
                                            className: btn.className,
                                            text: btn.textContent,
                                            attributes: Array.from(btn.attributes).map(function(attr) {
                                                return attr.name + '=' + attr.value;
                                            }).join(', ')
                                        };
                                    })));
                                }
                            }
                            
                            // Вызываем сразу
                            setupBurgerMenu();
                            
                            // Следим за изменениями в DOM
                            var observer = new MutationObserver(function(mutations) {
                                console.log('🔄 DOM changed, checking for burger menu button');
                                Android.log('🔄 DOM changed, checking for burger menu button');
                                setupBurgerMenu();
                            });
                            
                            observer.observe(document.body, {
                                childList: true,
                                subtree: true
                            });
                        })();
                    """.trimIndent(), null)
                }
                // Runs after all three scripts are injected. Each script wires its elements at
                // once and again on every DOM change through a MutationObserver on document.body.
                // Handlers are assigned as onclick, onchange and onsubmit properties, so
                // re-running replaces them instead of stacking them. Storing the URL only here
                // keeps previousUrl pointing at the prior page for showImportDialogIfNeeded during
                // this call.
                previousUrl = url
            }

            // Only logs. A failed load changes neither the network state nor the visible views,
            // and this callback also fires for failing subresources, not only for the main page.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.e("WebView", "Error loading page: ${error?.description}")
            }
        }

        // Turns on cookie storage for the app's WebViews and third-party cookies for webViewAuth.
        // The token capture and handleSuccessState later read these cookies back.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.webViewAuth, true)
        }

        // Fetches the FCM registration token asynchronously. The result is only logged, and a
        // failure is logged with its exception.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("WebView", "Fetching FCM token failed", task.exception)
                return@addOnCompleteListener
            }
            val token = task.result
            Log.d("WebView", "FCM Token: $token")
        }

        // Asks for photo access as soon as the view exists. Only the platform records the answer.
        if (!hasPhotoPermission()) {
            requestPhotoPermission()
        }
    }

    /**
     * Runs on every resume. Contacts access is requested at most once per instance, then the
     * network collector is restarted.
     */
    override fun onResume() {
        super.onResume()

        if (!hasContactPermission() && !contactPermissionRequested) {
            contactPermissionRequested = true
            requestContactPermission()
        }

        // Cancelling first keeps a single collector across repeated resumes. Otherwise each resume
        // would add another collector bound to the view lifecycle.
        networkStateJob?.cancel()
        networkStateJob = viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts each time it returns
            // to STARTED. The outer launch ends when the view lifecycle is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emission switches the screen: Loading shows the progress bar, Success
                    // picks a start page, and Error offers the offline screen.
                    viewModel.networkState.collect { state ->
                        when (state) {
                            is Resource.Loading -> showProgressBar()
                            is Resource.Success -> handleSuccessState()
                            is Resource.Error -> handleErrorState(state.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every Success emission reloads the WebView. Example: a cookie "auth_token=abc" for URL_AUTH
     * gives "abc", so URL_CONTACT loads. No cookie, or no auth_token in it, loads URL_AUTH.
     */
    private fun handleSuccessState() {
        binding.apply {
            progressBar.visibility = View.GONE
            errorLoadingTextView.visibility = View.GONE
            webViewAuth.visibility = View.VISIBLE
        }
        val authToken =
            extractTokens(CookieManager.getInstance().getCookie(URL_AUTH) ?: "")["auth_token"]
        binding.webViewAuth.loadUrl(if (!authToken.isNullOrEmpty()) URL_CONTACT else URL_AUTH)
    }

    /**
     * Only one dialog is shown at a time. Both buttons clear dialogShown, so the next Error
     * emission can prompt again.
     */
    private fun handleErrorState(message: String) {
        if (dialogShown) {
            return
        }
        // Set before the dialog is built, so an Error arriving while it is open returns early.
        dialogShown = true

        // Yes leaves for offlineFragment. No stays on this screen and shows the error text instead
        // of the WebView.
        AlertDialogNetwork.showOnlineModeDialog(
            requireContext(),
            "Перейти в офлайн-режим?",
            onYes = {
                dialogShown = false
                findNavController().navigate(R.id.offlineFragment)
            },
            onNo = {
                dialogShown = false
                showError()
            }
        )
    }

    /**
     * Opens the injected import dialog with the given cookie string. On completion, it refreshes
     * contact data through the view model and reloads URL_CONTACT. Any exception in that sequence
     * is only logged.
     */
    private fun showImportDialog(cookies: String) {
        alertDialogImportContacts.showImportContactsDialog(
            context = requireContext(),
            cookies = cookies,
            onImportComplete = { importResult ->
                try {
                    viewModel.loadContacts(cookies)
                    viewModel.clearDatabase()
                    viewModel.loadContacts(cookies)
                    binding.webViewAuth.loadUrl(URL_CONTACT)
                } catch (e: Exception) {
                    Log.e("WebView", "Error during import: ${e.message}")
                }
            }
        )
    }

    /**
     * Finds each auth_token or refresh_token pair with a regex. \b stops a match inside a longer
     * name such as my_auth_token, and [^;]+ takes the value up to the next semicolon, so an empty
     * value is not matched. Example: "a=1; auth_token=abc; refresh_token=xyz" gives
     * {auth_token=abc, refresh_token=xyz}. If a name occurs twice, associate keeps the last value.
     */
    private fun extractTokens(cookieString: String): Map<String, String> {
        Log.d("WebView", "🔍 Извлечение токенов из строки")
        val tokenPattern = "\\b(auth_token|refresh_token)=([^;]+)".toRegex()
        val tokens = tokenPattern.findAll(cookieString).associate {
            it.groupValues[1] to it.groupValues[2]
        }
        Log.d("WebView", "🔑 Найденные токены: ${tokens.keys}")
        return tokens
    }

    /**
     * Re-joins cookie pairs with "; " after trimming each one. Example: "a=1;b=2 ; c=3" becomes
     * "a=1; b=2; c=3". Both null and an empty string give "".
     */
    private fun formatCookies(cookies: String?): String {
        return cookies?.split(";")?.joinToString("; ") { it.trim() } ?: ""
    }

    /**
     * Hides the WebView and the error text so that only the progress bar is visible.
     */
    private fun showProgressBar() {
        binding.webViewAuth.visibility = View.GONE
        binding.errorLoadingTextView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Leaves only the error text visible. It is reached when the user declines offline mode.
     */
    private fun showError() {
        binding.webViewAuth.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.errorLoadingTextView.visibility = View.VISIBLE
    }

    /**
     * Checked before every import dialog, whether the dialog is opened automatically, from the
     * page's button or from the menu.
     */
    private fun hasContactPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requested through the host activity rather than Fragment.requestPermissions, so the result
     * is delivered to the activity's onRequestPermissionsResult.
     */
    private fun requestContactPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.READ_CONTACTS),
            REQUEST_CONTACT_PERMISSION
        )
    }

    /**
     * From API 33 (TIRAMISU), image access uses READ_MEDIA_IMAGES. Older versions use
     * READ_EXTERNAL_STORAGE.
     */
    private fun hasPhotoPermission(): Boolean {
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        return ContextCompat.checkSelfPermission(requireContext(), permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Picks the same permission as hasPhotoPermission. It goes through
     * Fragment.requestPermissions, so the result arrives at this fragment's
     * onRequestPermissionsResult.
     */
    private fun requestPhotoPermission() {
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        requestPermissions(arrayOf(permission), REQUEST_PHOTO_PERMISSION)
    }

    /**
     * Only the contacts request code is acted on. A grant opens the import dialog with the current
     * cookies for URL_CONTACT, and a denial does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CONTACT_PERMISSION) {
            // firstOrNull covers a cancelled request, where grantResults is empty.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                val cookies = CookieManager.getInstance().getCookie(URL_CONTACT)
                val formattedCookies = formatCookies(cookies)
                showImportDialog(formattedCookies)
            }
        }
    }

    /**
     * Entry point for the host to pass file chooser activity results. They are forwarded to
     * WebChromeClientNet, and 2000 ms later the view model's saved URL is cleared whatever the
     * result was. binding must still exist when this is called.
     */
    fun onFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("WebView", "onFileChooserResult called with requestCode: $requestCode, resultCode: $resultCode")
        // Fetched from the WebView, since the instance created in onViewCreated is a local there.
        val webChromeClient = binding.webViewAuth.webChromeClient
        if (webChromeClient != null) {
            if (webChromeClient is WebChromeClientNet) {
                Log.d("WebView", "Found WebChromeClientNet, passing result")
                webChromeClient.onActivityResult(requestCode, resultCode, data)
            } else {
                Log.d("WebView", "WebChromeClient is not WebChromeClientNet")
            }
        } else {
            Log.d("WebView", "WebChromeClient is null")
        }
        
        // Добавляем таймаут для завершения загрузки файла
        binding.webViewAuth.postDelayed({
            // Runs even after a cancelled chooser, so the saved URL never outlives the upload by
            // more than this delay.
            viewModel.clearSavedUrl()
            Log.d("WebView", "File upload timeout completed")
        }, 2000) // 2 секунды таймаут
    }

    /**
     * Only isYandexAuth is reset with the view. isAuthProcessed, importDialogShown, dialogShown
     * and contactPermissionRequested keep their values for the fragment instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isYandexAuth = false
        _binding = null
    }

    // Интерфейс, вызываемый из JavaScript страницы
    private inner class WebAppInterface {
        /**
         * Called by the import-button script. Bridge methods run on a WebView background thread,
         * so permission and dialog work is posted to the UI thread. Without an activity, the call
         * is dropped.
         */
        @JavascriptInterface
        fun onImportContactsClick() {
            Log.d("WebView", "🔔 onImportContactsClick called from JavaScript")
            activity?.runOnUiThread {
                Log.d("WebView", "🔍 Checking contact permission")
                // With contacts access, the dialog opens directly. Without it, only the request is
                // made here.
                if (hasContactPermission()) {
                    Log.d("WebView", "✅ Contact permission granted")
                    val cookies = CookieManager.getInstance().getCookie(URL_CONTACT)
                    val formattedCookies = formatCookies(cookies)
                    showImportDialog(formattedCookies)
                } else {
                    Log.d("WebView", "❌ Contact permission not granted, requesting...")
                    requestContactPermission()
                }
            }
        }

        @JavascriptInterface
        fun onBurgerMenuClick() {
            Log.d("WebView", "🍔 Burger menu clicked")
            // The script finds ".navbar-toggler.navbar-autoriz", then looks for the menu by
            // data-bs-target, then by collapse classes, then inside the closest .navbar, and flips
            // aria-expanded. Opening adds "show" after 50 ms. Once per menu, after another 300 ms,
            // it gives each link and button a click listener that cancels navigation and sends
            // text, className, href and lowercase tag name to onMenuButtonClick. The
            // data-click-handler and data-handlers-added marker attributes keep listeners from
            // being added twice.
            activity?.runOnUiThread {
                // Открываем меню и добавляем обработчики для пунктов
                binding.webViewAuth.evaluateJavascript("""
                    (function() {
                        // Находим кнопку бургер-меню
                        var burgerButton = document.querySelector('.navbar-toggler.navbar-autoriz');
                        if (burgerButton) {
                            console.log('✅ Found burger button');
                            Android.log('✅ Found burger button');
                            
                            // Находим целевой элемент навигации разными способами
                            var navElement = null;
                            var targetId = burgerButton.getAttribute('data-bs-target');
                            
                            // Пробуем найти по data-bs-target
                            if (targetId) {
                                navElement = document.querySelector(targetId);
                                console.log('🔍 Looking for nav by data-bs-target:', targetId);
                                Android.log('🔍 Looking for nav by data-bs-target: ' + targetId);
                            }
                            
                            // Если не нашли, пробуем найти по классам
                            if (!navElement) {
                                navElement = document.querySelector('.navbar-collapse, .collapse, .nav-menu');
                                console.log('🔍 Looking for nav by classes');
                                Android.log('🔍 Looking for nav by classes');
                            }
                            
                            // Если все еще не нашли, ищем ближайший collapse элемент
                            if (!navElement) {
                                var parent = burgerButton.closest('.navbar');
                                if (parent) {
                                    navElement = parent.querySelector('.collapse');
                                    console.log('🔍 Looking for nav in parent navbar');
                                    Android.log('🔍 Looking for nav in parent navbar');
                                }
                            }
                            
                            if (navElement) {
                                console.log('✅ Found navigation element:', {
                                    id: navElement.id,
                                    className: navElement.className,
                                    attributes: Array.from(navElement.attributes).map(function(attr) {
                                        return attr.name + '=' + attr.value;
                                    }).join(', ')
                                });
                                Android.log('✅ Found navigation element: ' + JSON.stringify({
                                    id: navElement.id,
                                    className: navElement.className,
                                    attributes: Array.from(navElement.attributes).map(function(attr) {
                                        return attr.name + '=' + attr.value;
                                    }).join(', ')
                                }));
                                
                                // Переключаем видимость
                                var isExpanded = burgerButton.getAttribute('aria-expanded') === 'true';
                                burgerButton.setAttribute('aria-expanded', !isExpanded);
                                
                                // Переключаем классы для анимации
                                if (isExpanded) {
                                    navElement.classList.remove('show');
                                    burgerButton.classList.remove('active');
                                } else {
                                    // Проверяем, не открыто ли уже меню
                                    if (!navElement.classList.contains('show')) {
                                        // Добавляем небольшую задержку перед открытием
                                        setTimeout(function() {
                                            navElement.classList.add('show');
                                            burgerButton.classList.add('active');
                                            
                                            // Проверяем, не добавлены ли уже обработчики
                                            if (!navElement.hasAttribute('data-handlers-added')) {
                                                // После открытия меню добавляем обработчики для кнопок
                                                setTimeout(function() {
                                                    // Находим все кнопки в меню с более широким селектором
                                                    var menuButtons = navElement.querySelectorAll('a, button, [role="button"], .nav-link, .btn, [class*="nav-"], [class*="btn-"]');
                                                    console.log('🔍 Found menu buttons:', menuButtons.length);
                                                    Android.log('🔍 Found menu buttons: ' + menuButtons.length);
                                                    
                                                    menuButtons.forEach(function(button) {
                                                        // Проверяем, не добавлен ли уже обработчик
                                                        if (!button.hasAttribute('data-click-handler')) {
                                                            // Логируем информацию о кнопке
                                                            console.log('📝 Menu button:', {
                                                                text: button.textContent.trim(),
                                                                className: button.className,
                                                                href: button.href,
                                                                attributes: Array.from(button.attributes).map(function(attr) {
                                                                    return attr.name + '=' + attr.value;
                                                                }).join(', ')
                                                            });
                                                            Android.log('📝 Menu button: ' + JSON.stringify({
                                                                text: button.textContent.trim(),
                                                                className: button.className,
                                                                href: button.href,
                                                                attributes: Array.from(button.attributes).map(function(attr) {
                                                                    return attr.name + '=' + attr.value;
                                                                }).join(', ')
                                                            }));
                                                            
                                                            // Добавляем обработчик клика
                                                            button.addEventListener('click', function(e) {
                                                                e.preventDefault();
                                                                e.stopPropagation(); // Предотвращаем всплытие события
                                                                console.log('👆 Menu button clicked:', {
                                                                    text: this.textContent.trim(),
                                                                    className: this.className,
                                                                    href: this.href
                                                                });
                                                                Android.log('👆 Menu button clicked: ' + JSON.stringify({
                                                                    text: this.textContent.trim(),
                                                                    className: this.className,
                                                                    href: this.href
                                                                }));
                                                                
                                                                // Отправляем информацию о клике в Android
                                                                Android.onMenuButtonClick(JSON.stringify({
                                                                    text: this.textContent.trim(),
                                                                    className: this.className,
                                                                    href: this.href,
                                                                    type: this.tagName.toLowerCase()
                                                                }));
                                                            });
                                                            
                                                            // Отмечаем, что обработчик добавлен
                                                            button.setAttribute('data-click-handler', 'true');
                                                        }
                                                    });
                                                    
                                                    // Отмечаем, что обработчики добавлены
                                                    navElement.setAttribute('data-handlers-added', 'true');
                                                }, 300); // Даем время на анимацию открытия меню
                                            }
                                        }, 50); // Небольшая задержка перед открытием
                                    }
                                }
                                
                                // Предотвращаем закрытие меню при клике внутри него
                                if (!navElement.hasAttribute('data-click-handler')) {
                                    navElement.addEventListener('click', function(e) {
                                        e.stopPropagation();
                                    });
                                    navElement.setAttribute('data-click-handler', 'true');
                                }
                                
                                // Закрываем меню при клике вне его
                                if (!document.hasAttribute('data-menu-handler')) {
                                    document.addEventListener('click', function(e) {
                                        if (!navElement.contains(e.target) && !burgerButton.contains(e.target)) {
                                            navElement.classList.remove('show');
                                            burgerButton.classList.remove('active');
                                            burgerButton.setAttribute('aria-expanded', 'false');
                                        }
                                    });
                                    document.setAttribute('data-menu-handler', 'true');
                                }
                            } else {
                                console.log('❌ Navigation element not found. Trying to find all collapse elements...');
                                Android.log('❌ Navigation element not found. Trying to find all collapse elements...');
                                
                                // Логируем все collapse элементы на странице для отладки
                                var allCollapseElements = document.querySelectorAll('.collapse, [class*="collapse"], [id*="collapse"]');
                                console.log('🔍 All collapse elements:', Array.from(allCollapseElements).map(function(el) {
                                    return {
                                        id: el.id,
                                        className: el.className,
                                        attributes: Array.from(el.attributes).map(function(attr) {
                                            return attr.name + '=' + attr.value;
                                        }).join(', ')
                                    };
                                }));
                                Android.log('🔍 All collapse elements: ' + JSON.stringify(Array.from(allCollapseElements).map(function(el) {
                                    return {
                                        id: el.id,
                                        className: el.className,
                                        attributes: Array.from(el.attributes).map(function(attr) {
                                            return attr.name + '=' + attr.value;
                                        }).join(', ')
                                    };
                                })));
                            }
                        } else {
                            console.log('❌ Burger button not found');
                            Android.log('❌ Burger button not found');
                        }
                    })();
                """.trimIndent(), null)
            }
        }

        /**
         * Receives the JSON built by the menu script. text, className and type are required,
         * because getString throws and the catch below handles it, while href defaults to "". The
         * when is tested top to bottom, so a button matching several cases takes the first one:
         * logout, import, profile, subscription, then any href.
         */
        @JavascriptInterface
        fun onMenuButtonClick(buttonInfo: String) {
            Log.d("WebView", "🔘 Menu button clicked: $buttonInfo")
            // Posted to the UI thread, since every branch touches the WebView, the cookie store or
            // the view model.
            activity?.runOnUiThread {
                try {
                    val button = JSONObject(buttonInfo)
                    val text = button.getString("text")
                    val className = button.getString("className")
                    val href = button.optString("href", "")
                    val type = button.getString("type")

                    Log.d("WebView", "📝 Button details:")
                    Log.d("WebView", "   Text: $text")
                    Log.d("WebView", "   Class: $className")
                    Log.d("WebView", "   Href: $href")
                    Log.d("WebView", "   Type: $type")

                    // Обрабатываем клик по кнопке в зависимости от ее типа
                    when {
                        // Выход
                        text.contains("Выход", ignoreCase = true) || className.contains("logout") -> {
                            // Matches the "Выход" label or a className containing logout. It
                            // clears every WebView cookie and the saved tokens, then resets
                            // isAuthProcessed so the next contact page captures tokens again.
                            // importDialogShown stays set.
                            Log.d("WebView", "🚪 Processing logout")
                            CookieManager.getInstance().removeAllCookies(null)
                            CookieManager.getInstance().flush()
                            viewModel.saveTokens("", "")
                            isAuthProcessed = false
                            binding.webViewAuth.loadUrl(URL_AUTH)
                        }
                        
                        // Импорт контактов
                        text.contains("Импорт контактов", ignoreCase = true) -> {
                            // Opens the import dialog directly, without the permission check used
                            // by onImportContactsClick.
                            Log.d("WebView", "📱 Processing import contacts")
                            val cookies = CookieManager.getInstance().getCookie(URL_CONTACT)
                            val formattedCookies = formatCookies(cookies)
                            showImportDialog(formattedCookies)
                        }
                        
                        // Профиль
                        text.contains("Профиль", ignoreCase = true) || href.contains("/profile") -> {
                            // The profile and subscription branches load href just like the
                            // generic href branch, and differ only in what they log. Example: text
                            // "Мой Профиль" with an empty href still takes this branch and loads
                            // "".
                            Log.d("WebView", "👤 Processing profile")
                            binding.webViewAuth.loadUrl(href)
                        }
                        
                        // Подписка
                        text.contains("Подписка", ignoreCase = true) || href.contains("/subscribe") -> {
                            Log.d("WebView", "💳 Processing subscription")
                            binding.webViewAuth.loadUrl(href)
                        }
                        
                        // Для остальных кнопок с href
                        href.isNotEmpty() -> {
                            // Any other menu item with a link is loaded inside the WebView rather
                            // than by the page.
                            Log.d("WebView", "🔗 Processing navigation to: $href")
                            binding.webViewAuth.loadUrl(href)
                        }
                        
                        else -> {
                            // Items with neither a known label nor an href are only logged.
                            Log.d("WebView", "⚠️ Unknown button type: $text")
                        }
                    }
                } catch (e: Exception) {
                    // Catches JSON errors from a malformed or incomplete payload, and any failure
                    // inside the branches.
                    Log.e("WebView", "❌ Error processing button click", e)
                }
            }
        }

        /**
         * Called by the verification page before it redirects. No refresh token comes with it, so
         * an empty one is saved. onPageFinished may save tokens again from cookies once the
         * contact page loads.
         */
        @JavascriptInterface
        fun onTokenReceived(token: String) {
            Log.d("WebView", "🔑 Token received from JavaScript")
            // Posted to the UI thread before calling the view model, as the other bridge methods
            // do.
            activity?.runOnUiThread {
                viewModel.saveTokens(token, "")
            }
        }

        /**
         * Only writes to logcat, so it runs on the bridge thread without a UI hop. The injected
         * scripts call it for every diagnostic line.
         */
        @JavascriptInterface
        fun log(message: String) {
            Log.d("WebView", "📱 JS Log: $message")
        }
    }

    /**
     * Decides whether a finished login should lead straight to contact import. Example:
     * previousUrl ending in /login with importDialogShown false opens the path. After the
     * verification flow, isYandexAuth opens it whatever previousUrl holds. Any other case only
     * logs.
     */
    private fun showImportDialogIfNeeded(cookies: String) {
        Log.d("WebView", "🔍 Проверка показа диалога импорта:")
        Log.d("WebView", "importDialogShown: $importDialogShown")
        Log.d("WebView", "previousUrl: $previousUrl")
        Log.d("WebView", "isYandexAuth: $isYandexAuth")

        // Both conditions are read before any state changes, so the log below reports the values
        // that caused a refusal.
        if (!importDialogShown && 
            (previousUrl?.contains("/login") == true || isYandexAuth)) {
            
            Log.d("WebView", "✅ Показываем диалог импорта")
            // Both flags are consumed before the permission check, so a refused permission does
            // not bring the dialog back on a later contact page.
            importDialogShown = true
            isYandexAuth = false // Сбрасываем флаг после использования
            
            if (hasContactPermission()) {
                showImportDialog(cookies)
            } else {
                // Without access, only the request is made here. The dialog then depends on the
                // contacts permission result being handled in onRequestPermissionsResult.
                requestContactPermission()
            }
        } else {
            Log.d("WebView", "❌ Диалог не показан:")
            Log.d("WebView", "importDialogShown: $importDialogShown")
            Log.d("WebView", "previousUrl: $previousUrl")
            Log.d("WebView", "isYandexAuth: $isYandexAuth")
        }
    }
}
