/*
 * Holds the data binding of one member row for TeamMemberAdapter.
 */
package app.ui.adapter

import app.databinding.ItemMemberListBinding
import androidx.recyclerview.widget.RecyclerView

class
TeamMemberViewHolder(
    val binding: ItemMemberListBinding
): RecyclerView.ViewHolder(binding.root)
