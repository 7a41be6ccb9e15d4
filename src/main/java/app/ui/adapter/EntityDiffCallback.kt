/*
 * DiffUtil callback that casts both items to one entity class picked by type, matches rows by user
 * or team id, and compares their contents by equals.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.pelvidex.lighthouse.entity.notice.NoticeMemberEntity
import com.pelvidex.lighthouse.entity.team.TeamMemberEntity

// type 0 compares team members, 1 notice members, any other value teams
class EntityDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Contents differ whenever equals differs, and for teams a change in selected alone also
     * counts, so a team whose selected flips from false to true is redrawn.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                oldItem as TeamMemberEntity == newItem as TeamMemberEntity
            }
            1 -> {
                oldItem as NoticeMemberEntity == newItem as NoticeMemberEntity
            }
            else -> {
                oldItem as TeamEntity == newItem as TeamEntity && (oldItem as TeamEntity).selected == (newItem as TeamEntity).selected
            }
        }
    }

    /**
     * Casts are unchecked, so an item of another class throws ClassCastException; a matching id
     * marks the same row, which DiffUtil then checks with areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                (oldItem as TeamMemberEntity).userId == (newItem as TeamMemberEntity).userId
            }
            1 -> {
                (oldItem as NoticeMemberEntity).userId == (newItem as NoticeMemberEntity).userId
            }
            else -> {
                (oldItem as TeamEntity).teamId == (newItem as TeamEntity).teamId
            }
        }
    }

}
