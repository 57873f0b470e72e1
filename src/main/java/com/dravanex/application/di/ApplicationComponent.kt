/*
 * Declares the Dagger graph built from DataModule and ViewModelModule and marked ApplicationScope,
 * so each scoped binding is created once per component instance. Each inject overload fills the
 * @Inject members of one concrete app, activity, fragment or service type, and callers obtain the
 * component through the nested Factory.
 */
package com.dravanex.application.di

import android.app.Application
import com.dravanex.application.presentation.app.App
import com.dravanex.application.presentation.main.MainActivity
import com.dravanex.application.presentation.offline.OfflineFragment
import com.dravanex.application.presentation.offline.contact.ContactFragment
import com.dravanex.application.presentation.offline.profile_contact.ProfileContactFragment
import com.dravanex.application.presentation.offline.registration.RegistrationFragment
import com.dravanex.application.presentation.webView.WebViewFragment
import com.dravanex.application.service.NetworkerFirebaseMessagingService
import dagger.BindsInstance
import dagger.Component

@ApplicationScope
@Component(
    modules = [
        DataModule::class,
        ViewModelModule::class
    ]
)
interface ApplicationComponent {

    fun inject(application: App)

    fun inject(fragment: WebViewFragment)

    fun inject(fragment: OfflineFragment)

    fun inject(fragment: ContactFragment)

    fun inject(fragment: ProfileContactFragment)

    fun inject(fragment: RegistrationFragment)

    fun inject(activity: MainActivity)

    fun inject(service: NetworkerFirebaseMessagingService)

    @Component.Factory
    interface Factory {
        // The Application passed here is bound into the graph, and it is the instance that every
        // DataModule provider taking an Application parameter receives.
        fun create(
            @BindsInstance application: Application
        ): ApplicationComponent
    }
}
