/*
 * Clears the local database through the DB repository, with no API call and no error handling.
 */
package com.dravanex.application.domain.usecase.contact

import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

class ClearDBUseCase @Inject constructor(
    private val repository: RepositoryDB
) {
    suspend operator fun invoke() {
        repository.clearDatabase()
    }
}
