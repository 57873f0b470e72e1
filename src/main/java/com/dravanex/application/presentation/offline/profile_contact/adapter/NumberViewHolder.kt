/*
 * Builds and fills one list row for a Number. create inflates ItemPhoneBinding. bind puts the
 * number text in one view and the entry's name in the phone-type view.
 */
package com.dravanex.application.presentation.offline.profile_contact.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.application.databinding.ItemPhoneBinding
import com.dravanex.application.domain.model.Number

class NumberViewHolder(private val binding: ItemPhoneBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(numberItem: Number) {
        binding.phoneTextView.text = numberItem.number
        // The name field serves as the label for the number's type.
        binding.phoneTypeTextView.text = numberItem.name
    }

    companion object {
        fun create(parent: ViewGroup): NumberViewHolder {
            // attachToRoot is false because RecyclerView adds the inflated row itself.
            val binding = ItemPhoneBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return NumberViewHolder(binding)
        }
    }
}
