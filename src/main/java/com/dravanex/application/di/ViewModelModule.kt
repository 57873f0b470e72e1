/*
 * Registers each screen's ViewModel into a Dagger multibound map keyed by ViewModel class, using
 * @IntoMap with ViewModelKey. Each @Binds entry builds its ViewModel through that class's @Inject
 * constructor. A ViewModel with no entry here is absent from the map, and two entries with the
 * same key fail when Dagger builds the graph.
 */
package com.dravanex.application.di

import androidx.lifecycle.ViewModel
import com.dravanex.application.presentation.offline.OfflineViewModel
import com.dravanex.application.presentation.offline.contact.ContactViewModel
import com.dravanex.application.presentation.offline.profile_contact.ProfileContactViewModel
import com.dravanex.application.presentation.offline.registration.RegistrationViewModel
import com.dravanex.application.presentation.webView.WebViewViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ViewModelModule {

    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    @Binds
    fun bindWebViewViewModel(viewModel: WebViewViewModel): ViewModel

    @IntoMap
    @ViewModelKey(OfflineViewModel::class)
    @Binds
    fun bindOfflineViewModel(viewModel: OfflineViewModel): ViewModel

    @IntoMap
    @ViewModelKey(ContactViewModel::class)
    @Binds
    fun bindContactViewModel(viewModel: ContactViewModel): ViewModel

    @IntoMap
    @ViewModelKey(ProfileContactViewModel::class)
    @Binds
    fun bindProfileContactViewModel(viewModel: ProfileContactViewModel): ViewModel

    @IntoMap
    @ViewModelKey(RegistrationViewModel::class)
    @Binds
    fun bindRegistrationViewModel(viewModel: RegistrationViewModel): ViewModel
}
