/*
 * Holds the data binding of one host row for HostAdapter.
 */
package app.ui.adapter

import app.databinding.HostItemBinding
import androidx.recyclerview.widget.RecyclerView

class HostViewHolder(
    val binding: HostItemBinding
) : RecyclerView.ViewHolder(binding.root)
