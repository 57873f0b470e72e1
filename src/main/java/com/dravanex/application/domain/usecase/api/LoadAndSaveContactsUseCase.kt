/*
 * Fetches contacts from the API with the given cookies. It writes each contact into local storage,
 * then its socials, numbers, important events and groups, one item at a time.
 */
package com.dravanex.application.domain.usecase.api

import com.dravanex.application.domain.repository.RepositoryApi
import com.dravanex.application.domain.repository.RepositoryDB
import javax.inject.Inject

//Класс получения и сохранения контактов
class LoadAndSaveContactsUseCase @Inject constructor(
    private val repositoryApi: RepositoryApi,
    private val repositoryDB: RepositoryDB
) {
    /**
     * There is no try/catch here, so a failure on any write stops the loop and leaves earlier
     * contacts already saved.
     */
    suspend operator fun invoke(cookies: String) {
        val contacts = repositoryApi.getContact(cookies)
        contacts.forEach { contact ->
            repositoryDB.addContactItem(contact)
            contact.social.forEach { repositoryDB.addSocialItem(it) }
            contact.number.forEach { repositoryDB.addNumberItem(it) }
            contact.importantEvents.forEach { repositoryDB.addImportEventItem(it) }
            contact.group.forEach { repositoryDB.addGroupItem(it) }
        }
    }
}
