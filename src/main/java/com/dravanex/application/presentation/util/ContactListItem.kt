/*
 * Row types for one flat contact list: group headers with an expanded flag, single contacts, and
 * alphabet letter headers.
 */
package com.dravanex.application.presentation.util

import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Group

sealed class ContactListItem {
    data class GroupHeader(val group: Group, val isExpanded: Boolean = false) : ContactListItem()
    data class ContactItem(val contact: Contact) : ContactListItem()
    data class AlphabetHeader(val letter: String) : ContactListItem()
}
