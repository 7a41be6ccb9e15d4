/*
 * Binds the user's teams into rows through a ListAdapter, which diffs each new list so only
 * changed rows rebind. Each holder gets one click listener when it is created, and that listener
 * asks the view model to switch to the row's team.
 */
package team

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ItemTeamListBinding
import app.ui.adapter.EntityDiffCallback
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel

/**
 * The user's teams; tapping a row switches the current team to it.
 */
@Suppress("UNCHECKED_CAST")
class TeamAdapter(val viewModel: ChangeTeamViewModel) :
    ListAdapter<TeamEntity, TeamViewHolder>(EntityDiffCallback(2) as androidx.recyclerview.widget.DiffUtil.ItemCallback<TeamEntity>) {

    /**
     * ListAdapter keeps getItem protected, so it is made public here for outside callers.
     */
    public override fun getItem(position: Int): TeamEntity = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder =
        TeamViewHolder(ItemTeamListBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            // The position is read at click time, not at creation, so a recycled or moved holder
            // reports the team it shows now.
            binding.root.setOnClickListener { viewModel.changeTeam(getItem(bindingAdapterPosition)) }
        }

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        holder.binding.setTeam(getItem(position))
        // Applies the new team at once rather than on the next frame, so a recycled row never
        // shows its previous team.
        holder.binding.executePendingBindings()
    }
}
