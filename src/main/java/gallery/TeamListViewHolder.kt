package gallery

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGalleryBinding

/**
 * Holds the inflated gallery item binding so the adapter can reach its views.
 */
class TeamListViewHolder(val binding: ItemGalleryBinding) : RecyclerView.ViewHolder(binding.rootView)
