/*
 * Keeps the contact screen's state by turning contacts read from the local database into one flat
 * list of headers and contact rows, published through a StateFlow wrapped in Resource.
 * loadContacts, searchContacts and toggleGroup all rebuild that list with processContacts, and the
 * set of expanded group ids decides which group rows show their members. syncContactsWithServer
 * saves server data first and then reloads from the database.
 */
package com.dravanex.application.presentation.offline.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravanex.application.common.NetworkConnectivityManager
import com.dravanex.application.common.Resource
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.usecase.api.GetContactsFromDBUseCase
import com.dravanex.application.domain.usecase.api.LoadAndSaveContactsUseCase
import com.dravanex.application.presentation.util.ContactListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val getContactsFromDBUseCase: GetContactsFromDBUseCase,
    private val networkConnectivityManager: NetworkConnectivityManager,
    private val loadAndSaveContactsUseCase: LoadAndSaveContactsUseCase
) : ViewModel() {

    private val _contacts = MutableStateFlow<Resource<List<ContactListItem>>>(Resource.Loading)
    val contacts: StateFlow<Resource<List<ContactListItem>>> = _contacts.asStateFlow()
    /**
     * Ids of groups the user has opened, held only in memory and read on every rebuild, so open
     * groups stay open after a reload or search.
     */
    private val expandedGroups = mutableSetOf<Int>()
    private var searchJob: Job? = null
    /**
     * Counts contacts, not list rows, and only loadContacts sets it, so a search leaves the last
     * full count in place.
     */
    private val _totalContacts = MutableStateFlow(0)
    val totalContacts: StateFlow<Int> = _totalContacts.asStateFlow()

    /**
     * Builds the list as a groups header, then each group row with its members when expanded, then
     * all contacts under letter headers, so a contact in an open group appears twice. Example:
     * alex, Boris, anna sort to alex, anna, Boris, giving A (alex, anna) and B (Boris).
     */
    private fun processContacts(contacts: List<Contact>): List<ContactListItem> {
        val items = mutableListOf<ContactListItem>()

        // Получаем все уникальные группы всех контактов
        val allGroups = contacts.flatMap { it.group }.distinct()

        // Добавляем группы, если они есть
        if (allGroups.isNotEmpty()) {
            items.add(ContactListItem.AlphabetHeader("Группы:"))

            allGroups.forEach { group ->
                val isExpanded = expandedGroups.contains(group.id)
                items.add(ContactListItem.GroupHeader(group, isExpanded))

                if (isExpanded) {
                    // Members are matched by group id and sorted case-insensitively, the same way
                    // as the letter section.
                    val groupContacts = contacts.filter { contact ->
                        contact.group.any { it.id == group.id }
                    }.sortedBy { it.name.lowercase() }
                    groupContacts.forEach { contact ->
                        items.add(ContactListItem.ContactItem(contact))
                    }
                }
            }
        }

        // Группируем все контакты по первой букве
        val groupedContacts = contacts.sortedBy { it.name.lowercase() }
            .groupBy { it.name.firstOrNull()?.toString()?.uppercase() ?: " " }

        // Добавляем контакты по алфавиту
        groupedContacts.forEach { (letter, letterContacts) ->
            items.add(ContactListItem.AlphabetHeader(letter))
            // groupBy keeps first-seen order, so headers follow the sorted names, and a contact
            // with an empty name gets a single-space header.
            letterContacts.forEach { contact ->
                items.add(ContactListItem.ContactItem(contact))
            }
        }

        return items
    }

    fun loadContacts() {
        viewModelScope.launch {
            try {
                _contacts.value = Resource.Loading
                val contacts = getContactsFromDBUseCase()
                val items = processContacts(contacts)
                _totalContacts.value = contacts.size
                _contacts.value = Resource.Success(items)
            } catch (e: Exception) {
                _contacts.value = Resource.Error(e.message ?: "Error loading contacts")
            }
        }
    }

    /**
     * Flips the id in expandedGroups, but the list is rebuilt only while it is in Success.
     */
    fun toggleGroup(groupId: Int) {
        if (expandedGroups.contains(groupId)) {
            expandedGroups.remove(groupId)
        } else {
            expandedGroups.add(groupId)
        }
        updateContactsList()
    }

    private fun updateContactsList() {
        val currentList = (_contacts.value as? Resource.Success)?.data ?: return
        viewModelScope.launch {
            // Reads the full database list rather than the filtered one, so toggling a group
            // during a search shows every contact again.
            val contacts = getContactsFromDBUseCase()
            val items = processContacts(contacts)
            _contacts.value = Resource.Success(items)
        }
    }

    fun searchContacts(query: String) {
        // A newer search cancels the older one, so an older result never replaces a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // A query of only spaces counts as blank and falls back to a full reload.
            if (query.isBlank()) {
                loadContacts()
            } else {
                // A contact matches if the query is a case-insensitive substring of its name,
                // phone, note, any number or any social value, so "ann" matches "Anna".
                val filteredContacts = getContactsFromDBUseCase()
                    .filter { contact ->
                        contact.name.contains(query, ignoreCase = true) ||
                                contact.phone.contains(query, ignoreCase = true) ||
                                contact.note.contains(query, ignoreCase = true) ||
                                contact.number.any { it.number.contains(query, ignoreCase = true) } ||
                                contact.social.any { it.value.contains(query, ignoreCase = true) }
                    }
                _contacts.value = Resource.Success(processContacts(filteredContacts))
            }
        }
    }
    /**
     * The list refreshes only if the use case returns without throwing.
     */
    fun syncContactsWithServer(cookies: String) {
        viewModelScope.launch {
            try {
                // Загружаем контакты с сервера
                loadAndSaveContactsUseCase(cookies)
                // После загрузки контакты сохраняются в БД
                loadContacts() // Обновляем UI с актуальными данными
            } catch (e: Exception) {
                // Ошибки синхронизации игнорируются
            }
        }
    }
}
