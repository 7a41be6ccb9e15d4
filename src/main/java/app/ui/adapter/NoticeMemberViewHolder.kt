/*
 * Exposes an ItemSystemPermissionBinding whose root serves as the item view.
 */
package app.ui.adapter

import app.databinding.ItemSystemPermissionBinding
import androidx.recyclerview.widget.RecyclerView

class NoticeMemberViewHolder(
    val binding: ItemSystemPermissionBinding
) : RecyclerView.ViewHolder(binding.root)
