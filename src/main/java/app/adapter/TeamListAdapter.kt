/*
 * Row data lives only in differ: getItemCount, binding and taps all read its current list, so new
 * data goes through the differ, which diffs it and notifies this adapter.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OperatorTeamItemBinding
import app.ui.adapter.EntityDiffCallback
import com.pelvidex.lighthouse.entity.identity.TeamEntity

/**
 * The teams (and the personal identity) the operator invitation can be accepted as; a tap hands
 * the row's team to onTeamSelected.
 */
class TeamListAdapter(private val onTeamSelected: (TeamEntity) -> Unit) :
    RecyclerView.Adapter<TeamListAdapter.Holder>() {

    class Holder(val binding: OperatorTeamItemBinding) : RecyclerView.ViewHolder(binding.root)

    @Suppress("UNCHECKED_CAST")
    val differ = AsyncListDiffer(this, EntityDiffCallback(2) as DiffUtil.ItemCallback<TeamEntity>)

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(OperatorTeamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            // The listener is set once per holder and reads bindingAdapterPosition at tap time, so
            // it follows whatever team the recycled row currently shows.
            binding.root.setOnClickListener { onTeamSelected(differ.currentList[bindingAdapterPosition]) }
        }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setTeam(differ.currentList[position])
        // Applying the new team at once, instead of on the next frame, keeps a recycled row from
        // briefly showing its previous team.
        holder.binding.executePendingBindings()
    }
}
