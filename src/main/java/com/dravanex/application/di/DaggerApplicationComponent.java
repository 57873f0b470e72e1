/*
 * Builds the application's object graph, turning one Application into DAOs, a network stack,
 * repositories, use cases and view models, and hands them to fragments and the messaging service.
 * The static factory() gives a Factory whose create checks the Application and builds
 * ApplicationComponentImpl; its constructor runs initialize once to wire every provider field.
 * Providers wrap one another, so no object is built until a get() call. Those wrapped in
 * DoubleCheck keep one instance for the component's lifetime, shared by every consumer. The inject
 * methods then set fields on the Android objects, each fragment getting a new ViewModelFactory
 * backed by the same providers.
 */
package com.dravanex.application.di;

import android.app.Application;
import android.app.NotificationManager;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.dravanex.application.common.NetworkConnectivityManager;
import com.dravanex.application.data.contact.ContactManager;
import com.dravanex.application.data.db.dao.ContactDao;
import com.dravanex.application.data.db.dao.NotificationDao;
import com.dravanex.application.data.mapper.MapperContact_Factory;
import com.dravanex.application.data.mapper.MapperNotificationMobile_Factory;
import com.dravanex.application.data.mapper.MapperNotification_Factory;
import com.dravanex.application.data.network.ApiService;
import com.dravanex.application.data.network.AuthInterceptor;
import com.dravanex.application.data.repository.RepositoryApiImpl;
import com.dravanex.application.data.repository.RepositoryApiImpl_Factory;
import com.dravanex.application.data.repository.RepositoryDBImpl;
import com.dravanex.application.data.repository.RepositoryDBImpl_Factory;
import com.dravanex.application.data.repository.RepositoryTokenImpl;
import com.dravanex.application.data.repository.RepositoryTokenImpl_Factory;
import com.dravanex.application.domain.repository.RepositoryApi;
import com.dravanex.application.domain.repository.RepositoryDB;
import com.dravanex.application.domain.repository.RepositoryToken;
import com.dravanex.application.domain.usecase.api.CreateContactUseCase;
import com.dravanex.application.domain.usecase.api.CreateContactUseCase_Factory;
import com.dravanex.application.domain.usecase.api.GetContactsFromDBUseCase;
import com.dravanex.application.domain.usecase.api.GetContactsFromDBUseCase_Factory;
import com.dravanex.application.domain.usecase.api.ImportContactsUseCase;
import com.dravanex.application.domain.usecase.api.ImportContactsUseCase_Factory;
import com.dravanex.application.domain.usecase.api.LoadAndSaveContactsUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveContactsUseCase_Factory;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationEventUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationEventUseCase_Factory;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationImportantEventUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationImportantEventUseCase_Factory;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationMobileUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationMobileUseCase_Factory;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationUseCase;
import com.dravanex.application.domain.usecase.api.LoadAndSaveNotificationUseCase_Factory;
import com.dravanex.application.domain.usecase.api.UpdateContactUseCase;
import com.dravanex.application.domain.usecase.api.UpdateContactUseCase_Factory;
import com.dravanex.application.domain.usecase.contact.ClearDBUseCase;
import com.dravanex.application.domain.usecase.contact.ClearDBUseCase_Factory;
import com.dravanex.application.domain.usecase.contact.DeleteContactUseCase;
import com.dravanex.application.domain.usecase.contact.DeleteContactUseCase_Factory;
import com.dravanex.application.domain.usecase.token.GetTokenUseCase;
import com.dravanex.application.domain.usecase.token.GetTokenUseCase_Factory;
import com.dravanex.application.domain.usecase.token.SaveTokenUseCase;
import com.dravanex.application.domain.usecase.token.SaveTokenUseCase_Factory;
import com.dravanex.application.presentation.app.App;
import com.dravanex.application.presentation.factory.ViewModelFactory;
import com.dravanex.application.presentation.main.MainActivity;
import com.dravanex.application.presentation.offline.OfflineFragment;
import com.dravanex.application.presentation.offline.OfflineFragment_MembersInjector;
import com.dravanex.application.presentation.offline.OfflineViewModel;
import com.dravanex.application.presentation.offline.OfflineViewModel_Factory;
import com.dravanex.application.presentation.offline.contact.ContactFragment;
import com.dravanex.application.presentation.offline.contact.ContactFragment_MembersInjector;
import com.dravanex.application.presentation.offline.contact.ContactViewModel;
import com.dravanex.application.presentation.offline.contact.ContactViewModel_Factory;
import com.dravanex.application.presentation.offline.profile_contact.ProfileContactFragment;
import com.dravanex.application.presentation.offline.profile_contact.ProfileContactFragment_MembersInjector;
import com.dravanex.application.presentation.offline.profile_contact.ProfileContactViewModel;
import com.dravanex.application.presentation.offline.profile_contact.ProfileContactViewModel_Factory;
import com.dravanex.application.presentation.offline.registration.RegistrationFragment;
import com.dravanex.application.presentation.offline.registration.RegistrationFragment_MembersInjector;
import com.dravanex.application.presentation.offline.registration.RegistrationViewModel;
import com.dravanex.application.presentation.offline.registration.RegistrationViewModel_Factory;
import com.dravanex.application.presentation.util.AlertDialogImportContacts;
import com.dravanex.application.presentation.util.AlertDialogImportContacts_Factory;
import com.dravanex.application.presentation.util.ImageCacheManager;
import com.dravanex.application.presentation.webView.WebViewFragment;
import com.dravanex.application.presentation.webView.WebViewFragment_MembersInjector;
import com.dravanex.application.presentation.webView.WebViewViewModel;
import com.dravanex.application.presentation.webView.WebViewViewModel_Factory;
import com.dravanex.application.service.NetworkerFirebaseMessagingService;
import com.dravanex.application.service.NetworkerFirebaseMessagingService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds no state; the private constructor blocks instantiation, so factory() is the only entry
 * point.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a new Factory on each call; every create builds a separate graph, and instances cached
   * in one component are not shared with another.
   */
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Application application) {
      // Rejects a null Application with a NullPointerException before any provider is wired, since
      // many module factories below take it.
      Preconditions.checkNotNull(application);
      return new ApplicationComponentImpl(application);
    }
  }

  /**
   * Keeps one provider per binding; the constructor fills them all through initialize and the
   * inject methods only read them.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Every provider field is assigned once in initialize and only read afterwards; the ones built
     * with DoubleCheck.provider hand out one shared instance per component, while the others are
     * not cached here and defer to their own factory on every get().
     */
    private Provider<ContactDao> provideContactDaoProvider;

    private Provider<NotificationDao> provideNotificationDaoProvider;

    /**
     * Exposes RepositoryDBImpl as the RepositoryDB interface; because it is DoubleCheck-wrapped,
     * every use case that takes it shares one database repository.
     */
    private Provider<RepositoryDB> bindRepositoryDBProvider;

    private Provider<AuthInterceptor> provideAuthInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<DataStore<Preferences>> provideDataStoreProvider;

    /**
     * The token, API and database implementation providers are unscoped, but each is read only
     * once, to build its DoubleCheck-wrapped bind provider, so each implementation is built at
     * most once per component.
     */
    private Provider<RepositoryTokenImpl> repositoryTokenImplProvider;

    private Provider<RepositoryToken> bindRepositoryTokenImplProvider;

    private Provider<ContactManager> provideContactManagerProvider;

    private Provider<RepositoryApiImpl> repositoryApiImplProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ApiService> provideApiServiceProvider;

    private Provider<ImageCacheManager> provideImageCacheManagerProvider;

    private Provider<RepositoryApi> bindRepositoryApiProvider;

    private Provider<RepositoryDBImpl> repositoryDBImplProvider;

    private Provider<GetContactsFromDBUseCase> getContactsFromDBUseCaseProvider;

    private Provider<NetworkConnectivityManager> provideNetworkConnectivityManagerProvider;

    private Provider<LoadAndSaveContactsUseCase> loadAndSaveContactsUseCaseProvider;

    private Provider<ContactViewModel> contactViewModelProvider;

    private Provider<GetTokenUseCase> getTokenUseCaseProvider;

    private Provider<SaveTokenUseCase> saveTokenUseCaseProvider;

    private Provider<LoadAndSaveNotificationUseCase> loadAndSaveNotificationUseCaseProvider;

    private Provider<LoadAndSaveNotificationMobileUseCase> loadAndSaveNotificationMobileUseCaseProvider;

    private Provider<LoadAndSaveNotificationEventUseCase> loadAndSaveNotificationEventUseCaseProvider;

    private Provider<LoadAndSaveNotificationImportantEventUseCase> loadAndSaveNotificationImportantEventUseCaseProvider;

    private Provider<NetworkerFirebaseMessagingService> provideFirebaseMessagingServiceProvider;

    private Provider<DeleteContactUseCase> deleteContactUseCaseProvider;

    private Provider<ClearDBUseCase> clearDBUseCaseProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    private Provider<OfflineViewModel> offlineViewModelProvider;

    private Provider<CreateContactUseCase> createContactUseCaseProvider;

    private Provider<UpdateContactUseCase> updateContactUseCaseProvider;

    private Provider<ProfileContactViewModel> profileContactViewModelProvider;

    private Provider<ImportContactsUseCase> importContactsUseCaseProvider;

    private Provider<AlertDialogImportContacts> alertDialogImportContactsProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    /**
     * Wraps the Application passed to create; get() returns that same instance every time, and it
     * is the root input for the DAOs, DataStore, image cache, contact manager and system services.
     */
    private Provider<Application> applicationProvider;

    /**
     * Wiring happens in the constructor, so all provider fields are set before create returns the
     * component and before any inject call.
     */
    private ApplicationComponentImpl(Application applicationParam) {

      initialize(applicationParam);
    }

    /**
     * Builds a fresh ImmutableMap from ViewModel class to provider on each call; the raw casts
     * erase each provider's concrete type to Provider<ViewModel>. Five classes are mapped, and
     * ImmutableMap.of throws IllegalArgumentException on a duplicate key, so each class may appear
     * only once.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // RegistrationViewModel_Factory.create() takes no providers, so that view model needs
      // nothing from this graph; the other four reuse providers wired in initialize.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(ContactViewModel.class, (javax.inject.Provider) contactViewModelProvider, RegistrationViewModel.class, (javax.inject.Provider) RegistrationViewModel_Factory.create(), WebViewViewModel.class, (javax.inject.Provider) webViewViewModelProvider, OfflineViewModel.class, (javax.inject.Provider) offlineViewModelProvider, ProfileContactViewModel.class, (javax.inject.Provider) profileContactViewModelProvider);
    }

    /**
     * Each call yields a new ViewModelFactory, so every injected fragment gets its own factory
     * while all of them share the same underlying providers.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Assigns every provider field in dependency order. Each factory keeps the provider objects it
     * is given, so a provider must be assigned before a later line passes it on; otherwise the
     * later factory would hold null and fail on its first get(). Nothing is constructed here, and
     * building waits for a get() call.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Application applicationParam) {
      // Wraps the Application as a constant provider so module factories can take it like any
      // other dependency.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // DoubleCheck.provider memoizes: the first get() calls the module method under a lock, and
      // later calls return the stored DAO.
      this.provideContactDaoProvider = DoubleCheck.provider(DataModule_Companion_ProvideContactDaoFactory.create(applicationProvider));
      this.provideNotificationDaoProvider = DoubleCheck.provider(DataModule_Companion_ProvideNotificationDaoFactory.create(applicationProvider));
      this.repositoryDBImplProvider = RepositoryDBImpl_Factory.create(provideContactDaoProvider, provideNotificationDaoProvider, MapperContact_Factory.create(), MapperNotification_Factory.create(), MapperNotificationMobile_Factory.create());
      this.bindRepositoryDBProvider = DoubleCheck.provider((Provider) repositoryDBImplProvider);
      this.getContactsFromDBUseCaseProvider = GetContactsFromDBUseCase_Factory.create(bindRepositoryDBProvider);
      this.provideNetworkConnectivityManagerProvider = DoubleCheck.provider(DataModule_Companion_ProvideNetworkConnectivityManagerFactory.create(applicationProvider));
      // DataStore starts a chain of token repository, AuthInterceptor, OkHttpClient, Retrofit and
      // ApiService, each step taking the previous provider. The first get() on
      // bindRepositoryApiProvider builds the whole chain once, and later calls reuse every cached
      // link.
      this.provideDataStoreProvider = DoubleCheck.provider(DataModule_Companion_ProvideDataStoreFactory.create(applicationProvider));
      this.repositoryTokenImplProvider = RepositoryTokenImpl_Factory.create(provideDataStoreProvider);
      this.bindRepositoryTokenImplProvider = DoubleCheck.provider((Provider) repositoryTokenImplProvider);
      // The interceptor receives the RepositoryToken binding, the same cached instance that
      // GetTokenUseCase and SaveTokenUseCase receive, so the use cases and the interceptor work
      // against one repository object.
      this.provideAuthInterceptorProvider = DoubleCheck.provider(DataModule_Companion_ProvideAuthInterceptorFactory.create(bindRepositoryTokenImplProvider));
      this.provideOkHttpClientProvider = DoubleCheck.provider(DataModule_Companion_ProvideOkHttpClientFactory.create(provideAuthInterceptorProvider));
      this.provideRetrofitProvider = DoubleCheck.provider(DataModule_Companion_ProvideRetrofitFactory.create(provideOkHttpClientProvider));
      this.provideApiServiceProvider = DoubleCheck.provider(DataModule_Companion_ProvideApiServiceFactory.create(provideRetrofitProvider));
      this.provideImageCacheManagerProvider = DoubleCheck.provider(DataModule_Companion_ProvideImageCacheManagerFactory.create(applicationProvider));
      this.repositoryApiImplProvider = RepositoryApiImpl_Factory.create(provideApiServiceProvider, provideImageCacheManagerProvider);
      this.bindRepositoryApiProvider = DoubleCheck.provider((Provider) repositoryApiImplProvider);
      // Use-case providers are not wrapped in DoubleCheck, so this component does not cache them;
      // whatever they build receives the same cached API and database repositories.
      this.loadAndSaveContactsUseCaseProvider = LoadAndSaveContactsUseCase_Factory.create(bindRepositoryApiProvider, bindRepositoryDBProvider);
      this.contactViewModelProvider = ContactViewModel_Factory.create(getContactsFromDBUseCaseProvider, provideNetworkConnectivityManagerProvider, loadAndSaveContactsUseCaseProvider);
      this.getTokenUseCaseProvider = GetTokenUseCase_Factory.create(bindRepositoryTokenImplProvider);
      this.saveTokenUseCaseProvider = SaveTokenUseCase_Factory.create(bindRepositoryTokenImplProvider);
      this.loadAndSaveNotificationUseCaseProvider = LoadAndSaveNotificationUseCase_Factory.create(bindRepositoryApiProvider, bindRepositoryDBProvider);
      this.loadAndSaveNotificationMobileUseCaseProvider = LoadAndSaveNotificationMobileUseCase_Factory.create(bindRepositoryApiProvider, bindRepositoryDBProvider);
      this.loadAndSaveNotificationEventUseCaseProvider = LoadAndSaveNotificationEventUseCase_Factory.create(bindRepositoryApiProvider, bindRepositoryDBProvider);
      this.loadAndSaveNotificationImportantEventUseCaseProvider = LoadAndSaveNotificationImportantEventUseCase_Factory.create(bindRepositoryApiProvider, bindRepositoryDBProvider);
      // NotificationManager is cached and shared by the module-built messaging service and by
      // every service passed to inject(NetworkerFirebaseMessagingService).
      this.provideNotificationManagerProvider = DoubleCheck.provider(DataModule_Companion_ProvideNotificationManagerFactory.create(applicationProvider));
      // Needs provideNotificationManagerProvider assigned on the line before; the result is
      // cached, so WebViewViewModel always gets the same service instance within this component.
      this.provideFirebaseMessagingServiceProvider = DoubleCheck.provider(DataModule_Companion_ProvideFirebaseMessagingServiceFactory.create(applicationProvider, provideNotificationManagerProvider));
      this.deleteContactUseCaseProvider = DeleteContactUseCase_Factory.create(bindRepositoryDBProvider);
      this.clearDBUseCaseProvider = ClearDBUseCase_Factory.create(bindRepositoryDBProvider);
      // WebViewViewModel takes eleven providers, the widest fan-in here: token read and save,
      // connectivity, contact loading, four notification loaders, the messaging service, contact
      // deletion and database clearing.
      this.webViewViewModelProvider = WebViewViewModel_Factory.create(getTokenUseCaseProvider, saveTokenUseCaseProvider, provideNetworkConnectivityManagerProvider, loadAndSaveContactsUseCaseProvider, loadAndSaveNotificationUseCaseProvider, loadAndSaveNotificationMobileUseCaseProvider, loadAndSaveNotificationEventUseCaseProvider, loadAndSaveNotificationImportantEventUseCaseProvider, provideFirebaseMessagingServiceProvider, deleteContactUseCaseProvider, clearDBUseCaseProvider);
      this.offlineViewModelProvider = OfflineViewModel_Factory.create(provideNetworkConnectivityManagerProvider);
      // Creating and updating contacts go through the API repository only; unlike the
      // load-and-save use cases, they are not given the database repository.
      this.createContactUseCaseProvider = CreateContactUseCase_Factory.create(bindRepositoryApiProvider);
      this.updateContactUseCaseProvider = UpdateContactUseCase_Factory.create(bindRepositoryApiProvider);
      this.profileContactViewModelProvider = ProfileContactViewModel_Factory.create(createContactUseCaseProvider, updateContactUseCaseProvider);
      // ContactManager is used only by the import path, which combines it with both repositories
      // and a contact mapper.
      this.provideContactManagerProvider = DoubleCheck.provider(DataModule_Companion_ProvideContactManagerFactory.create(applicationProvider));
      this.importContactsUseCaseProvider = ImportContactsUseCase_Factory.create(provideContactManagerProvider, bindRepositoryApiProvider, bindRepositoryDBProvider, MapperContact_Factory.create());
      // The dialog is cached, so WebViewFragment and OfflineFragment receive the same
      // AlertDialogImportContacts instance for the component's lifetime.
      this.alertDialogImportContactsProvider = DoubleCheck.provider(AlertDialogImportContacts_Factory.create(importContactsUseCaseProvider));
    }

    /**
     * Required by ApplicationComponent; it injects nothing into App.
     */
    @Override
    public void inject(App application) {
    }

    /**
     * Likewise injects nothing into MainActivity.
     */
    @Override
    public void inject(MainActivity activity) {
    }

    /**
     * Each fragment inject delegates to a private helper that sets fields through the matching
     * MembersInjector.
     */
    @Override
    public void inject(RegistrationFragment fragment) {
      injectRegistrationFragment(fragment);
    }

    @Override
    public void inject(ContactFragment fragment) {
      injectContactFragment(fragment);
    }

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    @Override
    public void inject(OfflineFragment fragment) {
      injectOfflineFragment(fragment);
    }

    @Override
    public void inject(ProfileContactFragment fragment) {
      injectProfileContactFragment(fragment);
    }

    @Override
    public void inject(NetworkerFirebaseMessagingService service) {
      injectNetworkerFirebaseMessagingService(service);
    }

    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      RegistrationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private ContactFragment injectContactFragment(ContactFragment instance) {
      ContactFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Receives a fresh ViewModelFactory and the shared import dialog; the first get() on the
     * dialog provider, here or in OfflineFragment, builds the dialog, and later calls reuse it.
     */
    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      WebViewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      WebViewFragment_MembersInjector.injectAlertDialogImportContacts(instance, alertDialogImportContactsProvider.get());
      return instance;
    }

    private OfflineFragment injectOfflineFragment(OfflineFragment instance) {
      OfflineFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      OfflineFragment_MembersInjector.injectAlertDialogImportContacts(instance, alertDialogImportContactsProvider.get());
      return instance;
    }

    private ProfileContactFragment injectProfileContactFragment(ProfileContactFragment instance) {
      ProfileContactFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private NetworkerFirebaseMessagingService injectNetworkerFirebaseMessagingService(
        NetworkerFirebaseMessagingService instance) {
      // Whichever service instance is passed in receives the same cached NotificationManager that
      // the module-built service was given.
      NetworkerFirebaseMessagingService_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
      return instance;
    }
  }
}
