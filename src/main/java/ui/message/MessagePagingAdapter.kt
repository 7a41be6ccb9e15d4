/*
 * Paged counterpart of MessageListAdapter: PagingDataAdapter supplies MessageListEntity rows as
 * pages load, diffs them with MessageDiffCallback and binds them into MessageItemBinding rows.
 */
package ui.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding
import com.pelvidex.lighthouse.entity.message.MessageListEntity

class MessagePagingAdapter : PagingDataAdapter<MessageListEntity, RecyclerView.ViewHolder>(
    MessageDiffCallback()
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entityHolder = holder as MessageViewHolder
        val entity = getItem(position)
        // getItem returns null for a placeholder, and the holder then keeps whatever it showed
        // last.
        if (null != entity) {
            entityHolder.binding.item = entity
            entityHolder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(binding)
    }
}
