/*
 * Shows a list of teams followed by one fixed footer row, built on ListAdapter so submitList diffs
 * the team list. Item counts and view types add the footer after the last team. Clicks go to the
 * two lambdas given at construction: a team row passes its entity, and the footer takes no
 * argument.
 */
package com.pelvidex.lighthouse.ui.identity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.loadAvatar
import app.databinding.ItemIdentityTeamListBinding
import app.databinding.ItemTeamListFooterBinding
import app.ui.adapter.EntityDiffCallback
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.weltevik.lighthouse.R

/**
 * The teams to choose an identity from (the personal identity last), and a footer that leads to
 * creating or joining another team.
 */
@Suppress("UNCHECKED_CAST")
class IdentityTeamAdapter(
    private val onTeamClick: (TeamEntity) -> Unit,
    private val onFooterClick: () -> Unit
) : ListAdapter<TeamEntity, RecyclerView.ViewHolder>(EntityDiffCallback(2) as DiffUtil.ItemCallback<TeamEntity>) {

    class TeamHolder(val binding: ItemIdentityTeamListBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterHolder(val binding: ItemTeamListFooterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One slot more than the submitted list, for the footer. For example, 3 teams give a count of
     * 4, and position 3 is the footer.
     */
    override fun getItemCount() = super.getItemCount() + 1

    /**
     * Type 0 is a team row and type 1 is the footer. An empty list still shows the footer at
     * position 0.
     */
    override fun getItemViewType(position: Int) = if (position < super.getItemCount()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            TeamHolder(ItemIdentityTeamListBinding.inflate(inflater, parent, false)).apply {
                // The position is read at click time, so after submitList moves items the click
                // resolves to the team the row now shows.
                binding.root.setOnClickListener { onTeamClick(getItem(bindingAdapterPosition)) }
            }
        } else {
            FooterHolder(ItemTeamListFooterBinding.inflate(inflater, parent, false)).apply {
                // The footer's text and click handler are set once here. onBindViewHolder skips
                // footers, so nothing else updates them.
                binding.root.setText(R.string.create_or_join_other_team)
                binding.root.setOnClickListener { onFooterClick() }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TeamHolder) {
            val team = getItem(position)
            holder.binding.teamNameText.text = team.teamName
            holder.binding.teamAdminText.text = team.superAdminName
            // The team name goes with the logo, for the avatar view to use alongside it.
            holder.binding.avatarView.loadAvatar(team.teamLogo, team.teamName)
        }
    }
}
