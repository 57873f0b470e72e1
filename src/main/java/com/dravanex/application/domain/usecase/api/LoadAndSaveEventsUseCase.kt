package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

//класс получения и сохранения событий (пока ничего не делает)
class LoadAndSaveEventsUseCase  @Inject constructor (
    private val repositoryApi: RepositoryApi,
    private val repositoryDB: RepositoryDB) {
    /**
     * Takes no cookies, unlike the other load-and-save use cases.
     */
    suspend operator fun invoke() {

    }
}
