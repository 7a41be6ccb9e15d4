/*
 * Rows count as the same item when their messageIds match, and as unchanged when the two entities
 * are equal by equals.
 */
package ui.message

import androidx.recyclerview.widget.DiffUtil
import com.pelvidex.lighthouse.entity.message.MessageListEntity

class MessageDiffCallback : DiffUtil.ItemCallback<MessageListEntity>() {

    override fun areContentsTheSame(oldItem: MessageListEntity, newItem: MessageListEntity) = oldItem == newItem

    override fun areItemsTheSame(oldItem: MessageListEntity, newItem: MessageListEntity): Boolean {
        return oldItem.messageId == newItem.messageId
    }
}
