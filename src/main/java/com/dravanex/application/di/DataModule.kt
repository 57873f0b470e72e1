/*
 * Supplies the data layer to ApplicationComponent: abstract @Binds map the repository interfaces
 * to their implementations, and companion @Provides build system services, a Preferences
 * DataStore, DAOs, the HTTP stack and helper managers. The network chain runs from RepositoryToken
 * into AuthInterceptor, then OkHttpClient, then Retrofit, then ApiService, so every ApiService
 * call passes through that client's interceptors. Every binding carries ApplicationScope, so each
 * object is built once per component and shared by all injection targets.
 */
package com.dravanex.application.di

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import com.dravanex.application.common.NetworkConnectivityManager
import com.dravanex.application.data.contact.ContactManager
import com.dravanex.application.data.db.AppDataBase
import com.dravanex.application.data.db.dao.ContactDao
import com.dravanex.application.data.db.dao.NotificationDao
import com.dravanex.application.data.network.ApiService
import com.dravanex.application.data.network.AuthInterceptor
import com.dravanex.application.data.repository.RepositoryApiImpl
import com.dravanex.application.data.repository.RepositoryDBImpl
import com.dravanex.application.data.repository.RepositoryTokenImpl
import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.domain.repository.RepositoryDB
import com.dravanex.application.domain.repository.RepositoryToken
import com.dravanex.application.presentation.util.ImageCacheManager
import com.dravanex.application.service.NetworkerFirebaseMessagingService
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.io.File
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
interface DataModule {

    /**
     * Binds the interface directly to its implementation, with no factory method. Because the
     * scope sits on the binding, every RepositoryApi injection receives the same
     * RepositoryApiImpl.
     */
    @ApplicationScope
    @Binds
    fun bindRepositoryApi(impl: RepositoryApiImpl): RepositoryApi

    @ApplicationScope
    @Binds
    fun bindRepositoryDB(impl: RepositoryDBImpl): RepositoryDB

    @ApplicationScope
    @Binds
    fun bindRepositoryTokenImpl(impl: RepositoryTokenImpl): RepositoryToken

    companion object {
        /** JVM system property that points the REST API (and its token refresh) at another server. */
        const val API_URL_PROPERTY = "dravanex.api.url"

        @ApplicationScope
        @Provides
        fun provideNotificationManager(
            application: Application
        ): NotificationManager {
            // getSystemService returns a general object, so the cast is needed to reach the
            // NotificationManager API.
            return application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        @ApplicationScope
        @Provides
        fun provideDataStore(application: Application): DataStore<Preferences> {
            // The file sits in the app's private filesDir and is created if it is absent. The
            // DataStore then uses it as its only backing file. DataStore allows just one active
            // instance per file, and the ApplicationScope on this provider keeps it to one per
            // component.
            val file = File(application.filesDir, "secure_data_store.preferences_pb")
            if (!file.exists()) {
                file.createNewFile()
            }
            return PreferenceDataStoreFactory.create(
                produceFile = { file }
            )
        }

        @ApplicationScope
        @Provides
        fun provideContactDao(application: Application): ContactDao {
            // Both DAO providers call AppDataBase.getInstance with the same Application, and
            // scoping keeps each DAO to one instance per component.
            return AppDataBase.getInstance(application).contactDao()
        }

        @ApplicationScope
        @Provides
        fun provideNotificationDao(application: Application): NotificationDao {
            return AppDataBase.getInstance(application).notificationDao()
        }

        @ApplicationScope
        @Provides
        fun provideNetworkConnectivityManager(
            application: Application
        ): NetworkConnectivityManager {
            return NetworkConnectivityManager(application)
        }

        @ApplicationScope
        @Provides
        fun provideAuthInterceptor(
            repositoryToken: RepositoryToken
        ): AuthInterceptor {
            return AuthInterceptor(repositoryToken)
        }

        @ApplicationScope
        @Provides
        fun provideLoggingInterceptor(): HttpLoggingInterceptor {
            // BODY level logs headers plus full request and response bodies.
            return HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
        }

        @ApplicationScope
        @Provides
        fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
            // Application interceptors run in the order they are added. AuthInterceptor sees each
            // request first, and the two logging interceptors after it see whatever request
            // AuthInterceptor passes to chain.proceed.
            return OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .addInterceptor(object : Interceptor {
                    // Logs each request's URL, method and headers, then proceeds. For a response
                    // whose code falls outside 200 to 299, it also logs the status, URL, headers
                    // and body, and returns the response unchanged in both cases.
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val url = request.url
                        val method = request.method
                        val headers = request.headers

                        Log.d("API_DEBUG", """
                    Request:
                    URL: $url
                    Method: $method
                    Headers: $headers
                """.trimIndent())

                        val response = chain.proceed(request)
                        if (!response.isSuccessful) {
                            // peekBody copies the body without consuming it, so downstream code
                            // can still read the response. With Long.MAX_VALUE as the limit, the
                            // whole body is copied.
                            val errorBody = response.peekBody(Long.MAX_VALUE).string()
                            Log.e("API_DEBUG", """
                        Error Response: ${response.code} ${response.message}
                        URL: ${request.url}
                        Headers: ${request.headers}
                        Body: $errorBody
                    """.trimIndent())
                        }
                        return response
                    }
                })
                .build()
        }

        @ApplicationScope
        @Provides
        fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
            // The base URL comes from the JVM property API_URL_PROPERTY when it is set, and
            // otherwise falls back to the built-in default. Retrofit rejects a base URL whose path
            // does not end in a slash. Gson converts bodies to and from the ApiService types.
            return Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, "https://api-host.example/api/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        @ApplicationScope
        @Provides
        fun provideApiService(retrofit: Retrofit): ApiService {
            // Retrofit generates the ApiService implementation at runtime from the interface's
            // annotated methods.
            return retrofit.create(ApiService::class.java)
        }

        @ApplicationScope
        @Provides
        fun provideImageCacheManager(application: Application): ImageCacheManager {
            return ImageCacheManager(application)
        }

        @ApplicationScope
        @Provides
        fun provideContactManager(
            application: Application
        ): ContactManager {
            return ContactManager(application)
        }

        @ApplicationScope
        @Provides
        fun provideFirebaseMessagingService(
            application: Application,
            notificationManager: NotificationManager
        ): NetworkerFirebaseMessagingService {
            // The service object is constructed directly, and attach is called with the
            // Application and NotificationManager before the object is handed out. Scoping makes
            // it a single instance per component.
            return NetworkerFirebaseMessagingService().apply { attach(application, notificationManager) }
        }
    }
}
