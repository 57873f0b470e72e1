/*
 * Reads the stored contacts through RepositoryDB.getContact, with no network access or filtering.
 */
package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

//класс вывода контактов
class GetContactsFromDBUseCase @Inject constructor(private val repositoryDB: RepositoryDB) {
    /**
     * Returns whatever list the repository gives, which may be empty.
     */
    suspend operator fun invoke(): List<Contact> {
        return repositoryDB.getContact()
    }
}
