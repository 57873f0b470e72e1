/*
 * Builds and fills one list row for a Social entry. create inflates ItemSocialBinding with the
 * parent's context, and bind writes the entry's value into a fixed prompt sentence in a single
 * text view.
 */
package com.dravanex.application.presentation.offline.profile_contact.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.application.databinding.ItemSocialBinding
import com.dravanex.application.domain.model.Social

class SocialViewHolder(private val binding: ItemSocialBinding) :
    RecyclerView.ViewHolder(binding.root) {
        fun bind(socialItem: Social) {
            // Only value is shown, and it is inserted into the template as is.
            binding.textViewSocial.text = "Перейти в ${socialItem.value}"
        }
    companion object {
        fun create(parent: ViewGroup): SocialViewHolder {
            val binding = ItemSocialBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return SocialViewHolder(binding)
        }
    }
}
