/*
 * Holder that keeps the inflated item binding for the adapter to fill.
 */
package ui.message

import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeMessageItemBinding

class HomeMessageViewHolder(val binding: HomeMessageItemBinding) : RecyclerView.ViewHolder(binding.root)
