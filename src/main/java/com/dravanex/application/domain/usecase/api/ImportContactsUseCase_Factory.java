/*
 * Creates ImportContactsUseCase from four collaborators: ContactManager, RepositoryApi,
 * RepositoryDB and MapperContact. get() resolves all four providers and passes them to
 * newInstance, which calls the constructor directly. The providers are stored unresolved, so
 * dependencies are fetched only when a use case is requested.
 */
package com.dravanex.application.domain.usecase.api;

import com.dravanex.application.data.contact.ContactManager;
import com.dravanex.application.data.mapper.MapperContact;
import com.dravanex.application.domain.repository.RepositoryApi;
import com.dravanex.application.domain.repository.RepositoryDB;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImportContactsUseCase_Factory implements Factory<ImportContactsUseCase> {
  // The four provider fields follow the constructor's parameter order; keep them aligned when a
  // dependency is added or removed.
  private final Provider<ContactManager> contactManagerProvider;

  private final Provider<RepositoryApi> repositoryApiProvider;

  private final Provider<RepositoryDB> repositoryDBProvider;

  private final Provider<MapperContact> mapperContactProvider;

  public ImportContactsUseCase_Factory(Provider<ContactManager> contactManagerProvider,
      Provider<RepositoryApi> repositoryApiProvider, Provider<RepositoryDB> repositoryDBProvider,
      Provider<MapperContact> mapperContactProvider) {
    this.contactManagerProvider = contactManagerProvider;
    this.repositoryApiProvider = repositoryApiProvider;
    this.repositoryDBProvider = repositoryDBProvider;
    this.mapperContactProvider = mapperContactProvider;
  }

  @Override
  public ImportContactsUseCase get() {
    // Providers are resolved left to right (contact manager, API repository, DB repository,
    // mapper). If any of them throws, no use case is built, and providers earlier in the list have
    // already been called. Each call yields a new use case.
    return newInstance(contactManagerProvider.get(), repositoryApiProvider.get(), repositoryDBProvider.get(), mapperContactProvider.get());
  }

  public static ImportContactsUseCase_Factory create(
      Provider<ContactManager> contactManagerProvider,
      Provider<RepositoryApi> repositoryApiProvider, Provider<RepositoryDB> repositoryDBProvider,
      Provider<MapperContact> mapperContactProvider) {
    // Only stores the providers, so calling create resolves nothing.
    return new ImportContactsUseCase_Factory(contactManagerProvider, repositoryApiProvider, repositoryDBProvider, mapperContactProvider);
  }

  public static ImportContactsUseCase newInstance(ContactManager contactManager,
      RepositoryApi repositoryApi, RepositoryDB repositoryDB, MapperContact mapperContact) {
    // The argument order must match the ImportContactsUseCase constructor. Because the four types
    // differ, swapping two of them fails to compile rather than misbehaving at run time.
    return new ImportContactsUseCase(contactManager, repositoryApi, repositoryDB, mapperContact);
  }
}
