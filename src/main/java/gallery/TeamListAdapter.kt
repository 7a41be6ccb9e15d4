/*
 * Shows paged Picture items as thumbnails with a check mark and keeps the user's picks in
 * selectedList. Items are diffed with EntityItemCallback(0), which matches them by fileUri.
 * Tapping the row sends its adapter position to onItemClick. Tapping the check toggles the item in
 * selectedList, then rebinds that row so onBindViewHolder redraws the check from selectedList.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import app.lighthouse.core.Picture
import app.databinding.ItemGalleryBinding
import androidx.paging.PagingDataAdapter

class TeamListAdapter(private val selectionLimit: Int, private val onItemClick: (position: Int) -> Unit) :
    PagingDataAdapter<Picture, TeamListViewHolder>(EntityItemCallback(0)) {

    /**
     * Membership relies on Picture equality through contains and remove, and the list keeps items
     * in the order they were picked.
     */
    val selectedList = mutableListOf<Picture>()

    override fun onBindViewHolder(holder: TeamListViewHolder, position: Int) {
        val item = getItem(position)
        val selectedUris = this.selectedList
        holder.binding.ivGallery.load(item?.fileUri)
        // A null placeholder item is never in selectedList, so its check shows as unselected.
        holder.binding.ivCheck.isSelected = selectedUris.contains(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TeamListViewHolder(ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            binding.rootView.setOnClickListener { onItemClick.invoke(bindingAdapterPosition) }
            binding.ivCheck.setOnClickListener {
                // 切换选中状态，已选数量不超过 selectionLimit
                val position = bindingAdapterPosition
                // The holder may have no adapter position while it is being removed or rebound, so
                // the tap is ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position) ?: return@setOnClickListener
                if (selectedList.contains(item)) {
                    selectedList.remove(item)
                } else if (selectedList.size < selectionLimit) {
                    selectedList.add(item)
                }
                notifyItemChanged(position)
            }
        }

}
