package team

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTeamListBinding

/** One row of the team list: the team's name and its "current / switch" button. */
class TeamViewHolder(val binding: ItemTeamListBinding) : RecyclerView.ViewHolder(binding.root)
