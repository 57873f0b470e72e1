/*
 * Shows a mixed list of Number, Social and ImportantEvent items in one RecyclerView, with a
 * separate view holder for each item class. getItemViewType maps each item's class to an int.
 * RecyclerView hands that int to onCreateViewHolder to build the matching holder, and
 * onBindViewHolder then casts the holder back based on the same item's class.
 * ContactProfileDiffCallback, passed to ListAdapter, decides how list updates are diffed.
 */
package com.dravanex.application.presentation.offline.profile_contact.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.model.Social

class ContactProfileAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ContactProfileDiffCallback()) {

    private val VIEW_TYPE_NUMBER = 0
    private val VIEW_TYPE_SOCIAL = 1
    private val VIEW_TYPE_EVENT = 2

    /**
     * Any item of another class throws here, so submitted lists must contain only these three
     * classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Number -> VIEW_TYPE_NUMBER
            is Social -> VIEW_TYPE_SOCIAL
            is ImportantEvent -> VIEW_TYPE_EVENT
            else -> throw IllegalArgumentException("Unknown item type at position $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NUMBER -> NumberViewHolder.create(parent)
            VIEW_TYPE_SOCIAL -> SocialViewHolder.create(parent)
            VIEW_TYPE_EVENT -> EventViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * The casts are valid only because getItemViewType gave this position the holder type that
     * matches the item's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Number -> (holder as NumberViewHolder).bind(item)
            is Social -> (holder as SocialViewHolder).bind(item)
            is ImportantEvent -> (holder as EventViewHolder).bind(item)
        }
    }
}
