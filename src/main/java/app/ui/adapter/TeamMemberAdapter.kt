/*
 * Pages team members into a list, binds each loaded member to its row, and passes a tapped member
 * to onMemberClick; rows are matched by userId.
 */
package app.ui.adapter

import app.databinding.ItemMemberListBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvidex.lighthouse.entity.team.TeamMemberEntity

class TeamMemberAdapter(
    private val onMemberClick: (member: TeamMemberEntity) -> Unit
) : PagingDataAdapter<Any, TeamMemberViewHolder>(EntityDiffCallback(0)) {


    override fun onBindViewHolder(holder: TeamMemberViewHolder, position: Int) {
        holder.binding.apply {
            // PagingDataAdapter gives null for a placeholder that is not loaded yet; the elvis
            // return then skips binding, so the row keeps whatever it last showed.
            setTeamMember(getItem(position) as TeamMemberEntity? ?: return)
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TeamMemberViewHolder {
        return TeamMemberViewHolder(
            ItemMemberListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // Set once per holder, the listener reads the position at tap time, so a recycled
            // holder reports the member it currently shows.
            binding.root.setOnClickListener {
                // Clicks on a null placeholder or at NO_POSITION are ignored.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onMemberClick(getItem(position) as TeamMemberEntity? ?: return@setOnClickListener)
            }
        }
    }
}
