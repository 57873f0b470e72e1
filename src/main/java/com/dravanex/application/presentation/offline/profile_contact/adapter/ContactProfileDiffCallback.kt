/*
 * Tells ListAdapter's DiffUtil how to match old and new entries in the contact profile list.
 * areItemsTheSame pairs items of the same class by id, and areContentsTheSame then decides whether
 * a matched row needs rebinding. Items of different classes fall back to equals.
 */
package com.dravanex.application.presentation.offline.profile_contact.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.model.Social

class ContactProfileDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Two Numbers with equal ids count as the same row even if their number text differs,
            // so the row is rebound in place rather than removed and re-added.
            oldItem is Number && newItem is Number -> oldItem.id == newItem.id
            oldItem is Social && newItem is Social -> oldItem.id == newItem.id
            oldItem is ImportantEvent && newItem is ImportantEvent -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }
    }

    /**
     * Whether an edit is detected depends entirely on how the model classes define equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}

private const val VIEW_TYPE_NUMBER = 0

private const val VIEW_TYPE_SOCIAL = 1

private const val VIEW_TYPE_EVENT = 2
