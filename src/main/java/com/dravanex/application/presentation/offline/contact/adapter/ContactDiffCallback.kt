/*
 * Tells ListAdapter how to match entries across submissions: items of one kind are the same when
 * their group id, letter or contact id agree, and contents match when the items are equal.
 */
package com.dravanex.application.presentation.offline.contact.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dravanex.application.presentation.util.ContactListItem

object ContactDiffCallback : DiffUtil.ItemCallback<ContactListItem>() {

    override fun areItemsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean {
        return when {
            oldItem is ContactListItem.GroupHeader && newItem is ContactListItem.GroupHeader ->
                oldItem.group.id == newItem.group.id

            oldItem is ContactListItem.AlphabetHeader && newItem is ContactListItem.AlphabetHeader ->
                oldItem.letter == newItem.letter

            // Items of different kinds never match, so a kind change at one position becomes a
            // removal plus an insertion.
            oldItem is ContactListItem.ContactItem && newItem is ContactListItem.ContactItem ->
                oldItem.contact.id == newItem.contact.id

            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean =
        oldItem == newItem
}
