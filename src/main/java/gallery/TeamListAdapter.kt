package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import app.lighthouse.core.Picture
import app.databinding.ItemGalleryBinding
import t1.q1_2

class TeamListAdapter(private val selectionLimit: Int, private val onItemClick: (position: Int) -> Unit) :
    q1_2<Picture, TeamListViewHolder>(EntityItemCallback(0)) {

    private val selectedUris = mutableListOf<Picture>()

    override fun onBindViewHolder(holder: TeamListViewHolder, position: Int) {
        val item = w(position)
        val selectedUris = this.selectedUris
        holder.binding.ivGallery.load(item?.fileUri)
        // Check state comes from selectedUris because holders are recycled between items.
        holder.binding.ivCheck.isSelected = selectedUris.contains(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TeamListViewHolder(ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            binding.rootView.setOnClickListener { onItemClick.invoke(bindingAdapterPosition) }
            binding.ivCheck.setOnClickListener {
                // 切换选中状态，已选数量不超过 selectionLimit
                val position = bindingAdapterPosition
                // Clicks can arrive after the holder was unbound or before layout settles; they
                // are ignored then.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = w(position) ?: return@setOnClickListener
                if (selectedUris.contains(item)) {
                    selectedUris.remove(item)
                } else if (selectedUris.size < selectionLimit) {
                    selectedUris.add(item)
                }
                // Rebinds this row so ivCheck shows the new state.
                notifyItemChanged(position)
            }
        }

}
