/*
 * Builds and fills one list row for an ImportantEvent. create inflates ItemEventsBinding for the
 * parent's context. bind writes the event name after a fixed label and copies the date text
 * unchanged.
 */
package com.dravanex.application.presentation.offline.profile_contact.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.application.databinding.ItemEventsBinding
import com.dravanex.application.domain.model.ImportantEvent

class EventViewHolder(private val binding: ItemEventsBinding):RecyclerView.ViewHolder(binding.root) {
    fun bind(eventItem: ImportantEvent) {
        // The name is appended directly after the colon of the label.
        binding.titleEventTextView.text = "Событие:" + eventItem.name
        binding.dateTextView.text = eventItem.date
    }
    companion object {
        fun create(parent: ViewGroup): EventViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding = ItemEventsBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return EventViewHolder(binding)
        }
    }
}
