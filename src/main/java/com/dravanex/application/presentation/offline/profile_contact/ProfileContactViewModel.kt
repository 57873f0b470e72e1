/*
 * Runs contact create and update calls on viewModelScope and reports their outcome through a
 * single StateFlow of Resource<Unit>. Collectors see Loading, then Success or Error. Both
 * operations write to the same state, so if two overlap, the last write wins.
 */
package com.dravanex.application.presentation.offline.profile_contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravanex.application.common.Resource
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.usecase.api.CreateContactUseCase
import com.dravanex.application.domain.usecase.api.UpdateContactUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProfileContactViewModel @Inject constructor(
    private val createContactUseCase: CreateContactUseCase,
    private val updateContactUseCase: UpdateContactUseCase
): ViewModel(){

    /**
     * Starts as Loading, so a collector sees Loading even before any operation has been started.
     */
    private val _operationState = MutableStateFlow<Resource<Unit>>(Resource.Loading)
    val operationState: StateFlow<Resource<Unit>> = _operationState

    fun createContact(contact: Contact, cookie: String) {
        viewModelScope.launch {
            try {
                // Set again on every call, so a repeat after an earlier Success or Error shows as
                // pending.
                _operationState.value = Resource.Loading
                createContactUseCase(contact, cookie)
                _operationState.value = Resource.Success(Unit)
            } catch (e: Exception) {
                // The Error carries the exception message, or this fixed fallback when the message
                // is null.
                _operationState.value = Resource.Error(e.message ?: "Error creating contact")
            }
        }

    }

    fun updateContact(id: Int, contact: Contact, cookie: String) {
        viewModelScope.launch {
            try {
                _operationState.value = Resource.Loading
                // The id selects which contact the use case updates; the contact and cookie are
                // passed to it as given.
                updateContactUseCase(id, contact, cookie)
                _operationState.value = Resource.Success(Unit)
            } catch (e: Exception) {
                _operationState.value = Resource.Error(e.message ?: "Error updating contact")
            }
        }
    }
}
