/*
 * Bridges a web-view screen to token storage, network status, cookie state and server-to-database
 * sync. Results reach the screen through three StateFlows: authentication, network availability
 * and cookies. The network flow is fed by a collector started when the ViewModel is created, and
 * the authentication flow is set only by checkToken. The load, save and delete methods each launch
 * a coroutine in viewModelScope that the caller does not wait on. The two event loaders also post
 * one notification per item that the use case returns.
 */
package com.dravanex.application.presentation.webView

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravanex.application.common.NetworkConnectivityManager
import com.dravanex.application.common.Resource
import com.dravanex.application.domain.usecase.api.LoadAndSaveContactsUseCase
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationEventUseCase
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationImportantEventUseCase
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationMobileUseCase
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationUseCase
import com.dravanex.application.domain.usecase.contact.ClearDBUseCase
import com.dravanex.application.domain.usecase.contact.DeleteContactUseCase
import com.dravanex.application.domain.usecase.token.GetTokenUseCase
import com.dravanex.application.domain.usecase.token.SaveTokenUseCase
import com.dravanex.application.service.NetworkerFirebaseMessagingService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Dependencies come in through constructor injection; deleteContactUseCase is internal, so code in
 * the same module can call it directly.
 */
class WebViewViewModel @Inject constructor(
    private val getToken: GetTokenUseCase,
    private val saveToken: SaveTokenUseCase,
    private val networkConnectivityManager: NetworkConnectivityManager,
    private val loadAndSaveContactsUseCase: LoadAndSaveContactsUseCase,
    private val loadAndSaveNotificationUseCase: LoadAndSaveNotificationUseCase,
    private val loadAndSaveNotificationMobileUseCase: LoadAndSaveNotificationMobileUseCase,
    private val loadEvent: LoadAndSaveNotificationEventUseCase,
    private val loadImportantEvent: LoadAndSaveNotificationImportantEventUseCase,
    private val networkerFirebaseMessagingService: NetworkerFirebaseMessagingService,
    internal val deleteContactUseCase: DeleteContactUseCase,
    private val clearDBUseCase: ClearDBUseCase
) : ViewModel() {

    // Флаг для отслеживания состояния загрузки файла
    private var isFileUploadInProgress = false
    /**
     * True only between a saveCurrentUrl call and the next clearSavedUrl call; it is a plain
     * field, so nothing is notified when it changes.
     */
    fun isFileUploadInProgress(): Boolean = isFileUploadInProgress

    // URL, сохранённый на время загрузки файла
    private var savedUrl: String? = null
    fun getSavedUrl(): String? = savedUrl

    /**
     * Starts as Loading, so collectors see Loading until the first checkToken call finishes.
     */
    private val _authState = MutableStateFlow<Resource<String>>(Resource.Loading)
    val authState: StateFlow<Resource<String>> = _authState.asStateFlow()

    /**
     * The mutable flow is internal, so code in the same module can also write it; it stays Loading
     * until the connectivity flow first emits.
     */
    internal val _networkState = MutableStateFlow<Resource<Boolean>>(Resource.Loading)
    val networkState: StateFlow<Resource<Boolean>> = _networkState.asStateFlow()

    // --- Cookies --- //
    private val _cookies = MutableStateFlow("")
    val cookies: StateFlow<String> = _cookies.asStateFlow()

    init {
        // Observe network connectivity changes in real-time
        viewModelScope.launch {
            // The collection lasts as long as the ViewModel and stops when viewModelScope is
            // cancelled.
            networkConnectivityManager.observeNetworkAvailability()
                .collect { isAvailable ->
                    _networkState.value = if (isAvailable) {
                        Resource.Success(true)
                    } else {
                        Resource.Error("No internet connection")
                    }
                }

        }
    }

    /**
     * The error argument is the message used only when the stored token is empty, for example ""
     * gives Resource.Error(error); a thrown exception uses its localized message, or "Error" if
     * that is null.
     */
    fun checkToken(error: String) {
        viewModelScope.launch {
            try {
                // Resetting to Loading on each call makes a repeated check emit again, even when
                // the previous result was the same.
                _authState.value = Resource.Loading
                val token = getToken()

                if (token.isNotEmpty()) {
                    Log.d(
                        "AuthFragment",
                        "AuthViewModel: token: *** , не пусто, Resource.Success"
                    )
                    _authState.value = Resource.Success(token)
                } else {
                    Log.d("AuthFragment", "AuthViewModel: token: $token , пусто, Resource.Error")
                    _authState.value = Resource.Error(error)
                }
            } catch (e: Exception) {
                Log.d("AuthFragment", "AuthViewModel: ${e.localizedMessage}")
                _authState.value = Resource.Error(e.localizedMessage ?: "Error")
            }
        }
    }

    fun saveTokens(token: String, refreshToken: String) {
        viewModelScope.launch {
            // The call is not awaited, so the caller cannot tell when both tokens have been
            // stored.
            saveToken(token, refreshToken)
        }
    }

    fun saveCookies(cookie: String) {
        // This is set synchronously; StateFlow does not re-emit when the new cookie string equals
        // the current one.
        _cookies.value = cookie
    }

    // Метод для загрузки контактов
    fun loadContacts(cookie: String) {
        viewModelScope.launch {
            // The use case's result is discarded; callers see only what the use case itself
            // persists.
            loadAndSaveContactsUseCase(cookie)
        }
    }

    // Метод для загрузки уведомлений
    fun loadNotification(cookie: String) {
        viewModelScope.launch {
            loadAndSaveNotificationUseCase(cookie)
        }
    }

    // Метод для загрузки мобильных уведомлений
    fun loadNotificationMobile(cookie: String) {
        viewModelScope.launch {
            loadAndSaveNotificationMobileUseCase(cookie)
        }
    }

    // Метод для загрузки событий
    fun loadEvent(cookie: String) {
        viewModelScope.launch {
            try {
                // Inside this function the name loadEvent resolves to the injected use-case
                // property, not to this method, so the call goes to the use case.
                val events = loadEvent.invoke(cookie)
                // Отправляем уведомление для каждого нового события
                events.forEach { event ->
                    networkerFirebaseMessagingService.sendEventNotification(event)
                }
            } catch (e: Exception) {
                Log.e("WebViewViewModel", "Error loading events: ${e.message}")
            }
        }
    }

    // Метод для загрузки важных событий
    fun loadImportantEvent(cookie: String) {
        viewModelScope.launch {
            try {
                // As in loadEvent, the name refers to the injected property, not to this method.
                val events = loadImportantEvent.invoke(cookie)
                // Отправляем уведомление для каждого нового важного события
                events.forEach { event ->
                    networkerFirebaseMessagingService.sendImportantEventNotification(event)
                }
            } catch (e: Exception) {
                Log.e("WebViewViewModel", "Error loading important events: ${e.message}")
            }
        }
    }

    // Методы для управления состоянием загрузки файла
    fun saveCurrentUrl(url: String) {
        // The URL and the flag are always set together here and cleared together in clearSavedUrl,
        // so a saved URL implies that an upload is in progress.
        savedUrl = url
        isFileUploadInProgress = true
    }
    
    fun clearSavedUrl() {
        savedUrl = null
        isFileUploadInProgress = false
    }

           // === Database Management Methods ===


            /**
             * Удаление конкретного контакта из базы данных
             */
            fun deleteContact(contactId: String) {
                viewModelScope.launch {
                    try {
                        Log.d("WebViewViewModel", "🗑️ Deleting contact: $contactId")
                        // Failures are only logged, so the screen gets no signal that the deletion
                        // failed.
                        deleteContactUseCase(contactId)
                        Log.d("WebViewViewModel", "✅ Contact deleted successfully")
                    } catch (e: Exception) {
                        Log.e("WebViewViewModel", "❌ Error deleting contact: ${e.message}")
                    }
                }
            }

            /**
             * Полная очистка всех данных из локальной базы данных
             */
            fun clearDatabase() {
                viewModelScope.launch {
                    try {
                        Log.d("WebViewViewModel", "🗑️ Clearing database...")
                        // Like deleteContact, this reports no result to the caller; success or
                        // failure appears only in the log.
                        clearDBUseCase()
                        Log.d("WebViewViewModel", "✅ Database cleared successfully")
                    } catch (e: Exception) {
                        Log.e("WebViewViewModel", "❌ Error clearing database: ${e.message}")
                    }
                }
            }
        
}
