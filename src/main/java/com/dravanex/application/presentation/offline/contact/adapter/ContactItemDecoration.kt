package com.dravanex.application.presentation.offline.contact.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.application.presentation.util.ContactListItem
import kotlin.collections.getOrNull

class ContactItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * The result is truncated. 24 dp at density 2.75 gives 66 px, and at 1.5 gives 36 px.
     */
    private fun Int.dpToPx(context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (this * scale).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // With any other adapter the offsets stay as RecyclerView passed them.
        val adapter = parent.adapter as? ContactAdapter ?: return
        val currentList = adapter.currentList
        val currentItem = currentList.getOrNull(position) ?: return

        if (currentItem is ContactListItem.ContactItem) {
            // Поиск родительской группы, от которой можно наследовать отступ
            var parentGroup: ContactListItem.GroupHeader? = null

            // Ищем ближайший заголовок выше; отступ даёт только раскрытая группа, в которой состоит контакт
            for (i in position - 1 downTo 0) {
                val item = currentList[i]
                if (item is ContactListItem.GroupHeader) {
                    if(item.isExpanded
                        && currentItem.contact.group.any { it.id == item.group.id }){
                    parentGroup = item
                    }
                    break
                } else if (item is ContactListItem.AlphabetHeader) {
                    break
                }
            }

            // Применяем отступ для всех контактов, если они являются частью группы
            val margin = if (parentGroup != null) {
                24.dpToPx(parent.context)
            } else {
                0
            }

            outRect.left = margin
        } else {
            // Для заголовков (алфавит или групп) не добавляем отступ
            outRect.left = 0
        }
    }
}
