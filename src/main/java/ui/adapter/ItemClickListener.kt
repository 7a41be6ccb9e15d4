package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.message.HomeMessageAdapter
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity

/**
 * A message-category row's click: hands the row's current item to the adapter's onItemClick.
 */
class ItemClickListener(private val adapter: HomeMessageAdapter, private val holder: RecyclerView.ViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The item is looked up at click time through the holder's current position, so a moved
        // row gives its own item.
        adapter.onItemClick(adapter.currentList[holder.bindingAdapterPosition] as HomeMessageListEntity)
    }
}
