/*
 * Feeds a RecyclerView a mixed list of group headers, letter headers and contacts, and keeps the
 * unfiltered list so that a text query can build a narrower list from it. setData stores that list
 * and clears the count flag. The overridden submitList then recounts contacts per group from the
 * list it receives and hands a copy to ListAdapter for diffing. filter never changes the stored
 * list or the counts, so group headers keep showing totals for the full data. Each view type has
 * its own holder; group and contact holders load images from local file paths through Glide and
 * report taps to listeners set by the caller.
 */
package com.dravanex.application.presentation.offline.contact.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dravanex.application.R
import com.dravanex.application.databinding.ItemAlphabetHeaderBinding
import com.dravanex.application.databinding.ItemContactBinding
import com.dravanex.application.databinding.ItemGroupContactBinding
import com.dravanex.application.presentation.util.ContactListItem
import java.io.File

/**
 * Matching and change detection between submissions come from ContactDiffCallback.
 */
class ContactAdapter : ListAdapter<ContactListItem, RecyclerView.ViewHolder>(ContactDiffCallback) {

    companion object {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
         * three values must stay distinct.
         */
        const val TYPE_GROUP_HEADER = 0
        const val TYPE_ALPHABET_HEADER = 1
        const val TYPE_CONTACT = 2
    }

    /**
     * Maps a group id to the number of distinct contacts in it; filled by
     * calculateInitialGroupCounts and read on every group header bind.
     */
    private val groupContactsCount = mutableMapOf<Int, Int>()
    /**
     * Reset only by setData, so lists submitted by filter reuse the last counts.
     */
    private var isCountsCalculated = false

    /**
     * The last list given to setData; filter reads from it, and an empty query restores it.
     */
    private var fullList: List<ContactListItem> = emptyList()

    /**
     * Both listeners are null until set, and taps are ignored while they are unset.
     */
    private var onGroupClickListener: ((groupId: Int) -> Unit)? = null
    private var onContactClickListener: ((ContactListItem.ContactItem) -> Unit)? = null

    // Установка данных
    fun setData(list: List<ContactListItem>) {
        fullList = list
        // Each complete list recounts the groups; filtered lists keep these counts.
        isCountsCalculated = false
        submitList(list)
    }

    // Фильтрация без перезаписи fullList
    fun filter(query: String) {
        // After trimming, a query of only spaces counts as empty and shows the whole list again.
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            submitList(fullList)
            return
        }

        val result = mutableListOf<ContactListItem>()

        // Индексируем заголовки групп по id
        val groupMap = fullList
            .filterIsInstance<ContactListItem.GroupHeader>()
            .associateBy { it.group.id }

        // Matching contacts are collected per group id that has a header in fullList, and
        // separately when they have no group at all; insertion order decides the output order.
        val groupedContacts = mutableMapOf<Int, MutableList<ContactListItem.ContactItem>>()
        val ungroupedContacts = mutableListOf<ContactListItem.ContactItem>()

        // 1. Фильтруем контакты по имени и группам
        for (item in fullList) {
            when (item) {
                is ContactListItem.ContactItem -> {
                    // A contact matches if its name or the name of any of its groups contains the
                    // query, ignoring case; alphabet headers fall to the else branch and never
                    // reach the result.
                    val nameMatches = item.contact.name.contains(trimmed, ignoreCase = true)
                    val groupMatches = item.contact.group.any { it.name.contains(trimmed, ignoreCase = true) }

                    if (nameMatches || groupMatches) {
                        // A matching contact is added once for each of its groups that has a
                        // header, so it can appear several times, and it is dropped if none of its
                        // groups has one. Example: for "ann", contact "Anna" in groups 1 and 4,
                        // where only group 1 has a header, appears once, under group 1.
                        if (item.contact.group.isNotEmpty()) {
                            item.contact.group.forEach { group ->
                                val groupId = group.id
                                if (groupMap.containsKey(groupId)) {
                                    groupedContacts.getOrPut(groupId) { mutableListOf() }.add(item)
                                }
                            }
                        } else {
                            ungroupedContacts.add(item)
                        }
                    }
                }
                is ContactListItem.GroupHeader -> {
                    // A header whose own name matches is added here, ahead of every contact
                    // section, even if none of its contacts matched.
                    if (item.group.name.contains(trimmed, ignoreCase = true)) {
                        result.add(item)
                    }
                }
                else -> Unit
            }
        }

        // 2. Добавляем заголовки для сгруппированных контактов и сами контакты
        for ((groupId, contacts) in groupedContacts) {
            // groupedContacts keeps insertion order, so sections follow the order in which groups
            // were first met among matching contacts; a header already added in the first pass is
            // not added again.
            groupMap[groupId]?.let { header ->
                if (!result.contains(header)) {
                    result.add(header)
                }
            }
            result.addAll(contacts)
        }

        // 3. Для контактов без группы
        if (ungroupedContacts.isNotEmpty()) {
            // Contacts without a group come last, with no header above them.
            result.addAll(ungroupedContacts)
        }

        submitList(result)
    }

    fun setOnGroupClickListener(listener: (groupId: Int) -> Unit) {
        onGroupClickListener = listener
    }

    fun setOnContactClickListener(listener: (ContactListItem.ContactItem) -> Unit) {
        onContactClickListener = listener
    }

    /**
     * No else branch is needed because these three cases cover every ContactListItem; a new
     * subtype has to be added here too.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ContactListItem.GroupHeader -> TYPE_GROUP_HEADER
            is ContactListItem.AlphabetHeader -> TYPE_ALPHABET_HEADER
            is ContactListItem.ContactItem -> TYPE_CONTACT
        }
    }

    /**
     * The else branch throws for any code other than the three constants, and getItemViewType
     * never returns one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_GROUP_HEADER -> GroupHeaderViewHolder(
                ItemGroupContactBinding.inflate(inflater, parent, false)
            )
            TYPE_ALPHABET_HEADER -> AlphabetHeaderViewHolder(
                ItemAlphabetHeaderBinding.inflate(inflater, parent, false)
            )
            TYPE_CONTACT -> ContactViewHolder(
                ItemContactBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because onCreateViewHolder built the holder from the view type that
        // getItemViewType gave for this same item kind.
        when (val item = getItem(position)) {
            is ContactListItem.GroupHeader -> (holder as GroupHeaderViewHolder).bind(item)
            is ContactListItem.AlphabetHeader -> (holder as AlphabetHeaderViewHolder).bind(item)
            is ContactListItem.ContactItem -> (holder as ContactViewHolder).bind(item)
        }
    }

    /**
     * Counts distinct contact ids per group id. Example: contact 7 listed twice under group 3,
     * plus contact 9 once, gives group 3 a count of 2. A group with no contacts gets no entry.
     */
    private fun calculateInitialGroupCounts(list: List<ContactListItem>?) {
        groupContactsCount.clear()
        val contactsPerGroup = mutableMapOf<Int, MutableList<Int>>()

        // Считаем уникальные контакты для каждой группы
        list?.forEach { item ->
            if (item is ContactListItem.ContactItem) {
                item.contact.group.forEach { group ->
                    val contactId = item.contact.id
                    contactsPerGroup.getOrPut(group.id) { mutableListOf() }.add(contactId)
                }
            }
        }

        // Записываем количество уникальных контактов для каждой группы
        contactsPerGroup.forEach { (groupId, contactIds) ->
            val uniqueContacts = contactIds.distinct()
            groupContactsCount[groupId] = uniqueContacts.size
            Log.d("ContactAdapter", "Initial count for group $groupId: ${uniqueContacts.size}")
        }
    }

    /**
     * Counts are computed from the first list submitted after setData. The filtered lists from
     * filter leave the header counts unchanged. A null list leaves every count at 0 and still sets
     * the flag.
     */
    override fun submitList(list: List<ContactListItem>?) {
        if (!isCountsCalculated) {
            calculateInitialGroupCounts(list)
            isCountsCalculated = true
        }
        // Copying into a new ArrayList means ListAdapter never receives a list instance it already
        // holds, so every submission is diffed.
        super.submitList(list?.let { ArrayList(it) })
    }

    inner class GroupHeaderViewHolder(private val binding: ItemGroupContactBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read at tap time because holders are rebound to other items;
            // NO_POSITION is returned while the item is being removed or the list is being
            // updated.
            binding.downArrow.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position) as? ContactListItem.GroupHeader
                    item?.let {
                        onGroupClickListener?.invoke(it.group.id)
                    }
                }
            }
            binding.imageStar.visibility = View.GONE
        }

        fun bind(item: ContactListItem.GroupHeader) {
            binding.textViewNameGroup.text = item.group.name

            val imagePath = item.group.image

            // A null or empty path shows the fallback drawable directly; a path that fails to load
            // shows the same drawable through Glide's error.
            if (!imagePath.isNullOrEmpty()) {
                val imageFile = File(imagePath)

                // Загружаем изображение с помощью Glide
                Glide.with(itemView.context)
                    .load(File(imagePath))  // Здесь передаём путь к изображению
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  // Кэшируем изображение
                    .skipMemoryCache(false)  // Включаем кэширование в памяти
                    .error(R.drawable.no_avatar_img)  // Отображаем ошибку, если изображение не загружено
                    .transition(DrawableTransitionOptions.withCrossFade())  // Используем анимацию
                    .circleCrop()  // Закругляем изображение
                    .into(binding.imageViewGroup)
            }  else{
                // Setting the fallback explicitly keeps a reused holder from showing the image of
                // the item it showed before.
                binding.imageViewGroup.setImageResource(R.drawable.no_avatar_img)
            }

            // An expanded group shows the arrow turned 180 degrees.
            val rotation = if (item.isExpanded) 180f else 0f
            binding.downArrow.rotation = rotation

            // Берём количество контактов в группе из сохраненной мапы
            val count = groupContactsCount[item.group.id] ?: 0
            // A group with no entry in the map shows 0.
            binding.textViewCountContacts.text = "Контакты: $count"

            binding.textViewNameGroup.text = item.group.name

            binding.downArrow.animate()
                .rotation(if (item.isExpanded) 180f else 0f)
                .setDuration(200)
                .start()
        }
    }

    inner class AlphabetHeaderViewHolder(private val binding: ItemAlphabetHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ContactListItem.AlphabetHeader) {
            binding.letterHeader.text = item.letter
        }
    }

    inner class ContactViewHolder(private val binding: ItemContactBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Taps report the item at the current position; the cast relies on this holder being
            // created only for contact items.
            binding.layoutContact.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION ) {
                    onContactClickListener?.invoke(getItem(pos) as ContactListItem.ContactItem)
                }
            }

            binding.imageStar.visibility = View.GONE
        }

        fun bind(item: ContactListItem.ContactItem) {
            binding.textViewName.text = item.contact.name

                val imagePath = item.contact.image
            // Same image rule as for group headers: the fallback drawable is used for a missing
            // path and for a failed load.
            if (!imagePath.isNullOrEmpty()) {

                val imageFile = File(imagePath)

                // Загружаем изображение с помощью Glide
                // Здесь передаём путь к изображению

                Glide.with(itemView.context)
                    .load(File(imagePath))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  // Кэширование
                    .skipMemoryCache(false)  // Включаем кэширование в памяти
                    .error(R.drawable.no_avatar_img)  // Ошибка загрузки
                    .transition(DrawableTransitionOptions.withCrossFade())  // Используем анимацию
                    .circleCrop()
                    .into(binding.imageViewContact)  // Загружаем в ImageView
            }else{ binding.imageViewContact.setImageResource(R.drawable.no_avatar_img)}
        }
    }
}
