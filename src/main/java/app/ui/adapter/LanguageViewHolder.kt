/*
 * Holds the data binding of one language row for LanguageAdapter.
 */
package app.ui.adapter

import app.databinding.LanguageItemBinding
import androidx.recyclerview.widget.RecyclerView

class LanguageViewHolder(
    val binding: LanguageItemBinding
) : RecyclerView.ViewHolder(binding.root)
