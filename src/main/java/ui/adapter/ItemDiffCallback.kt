/*
 * Tells DiffUtil how to compare list items, with kind choosing the type: 0 for mini applications,
 * 1 for teams, any other value for home messages. Items are matched by an id field, or by type for
 * messages, and their contents are compared with equals.
 */
package ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.pelvidex.lighthouse.entity.identity.TeamEntity

/**
 * 按 [kind] 比较不同类型的列表项
 */
internal class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                val lhsEntity = oldItem as MiniApplicationEntity
                val rhsEntity = newItem as MiniApplicationEntity
                lhsEntity == rhsEntity
            }
            1 -> {
                val lhsEntity = oldItem as TeamEntity
                val rhsEntity = newItem as TeamEntity
                // selected is also compared on its own, so a change to it counts as a content
                // change even if equals leaves it out.
                lhsEntity == rhsEntity && lhsEntity.selected == rhsEntity.selected
            }
            else -> {
                val lhsEntity = oldItem as HomeMessageListEntity
                val rhsEntity = newItem as HomeMessageListEntity
                lhsEntity == rhsEntity
            }
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        when (kind) {
            0 -> {
                val rhsEntity = newItem as MiniApplicationEntity
                (oldItem as MiniApplicationEntity).appId == rhsEntity.appId
            }
            1 -> {
                val rhsEntity = newItem as TeamEntity
                (oldItem as TeamEntity).teamId == rhsEntity.teamId
            }
            else -> {
                val lhsEntity = oldItem as HomeMessageListEntity
                val rhsEntity = newItem as HomeMessageListEntity
                // Messages are matched by type alone; two entries of the same type count as one
                // item, whose contents then decide whether it changed.
                lhsEntity.type == rhsEntity.type
            }
        }

}
