package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ItemHomeApplicationBinding
import coil.load
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity

/**
 * Kind 0 is the MiniApplicationEntity mode of ItemDiffCallback (and of ClickDispatcher, whose
 * branch is written in place here).
 */
class MiniAppAdapter(internal val onItemClick: (MiniApplicationEntity) -> Unit) :
    ListAdapter<Any, BindingViewHolder>(ItemDiffCallback(0)) {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val entity = getItem(position) as MiniApplicationEntity
        holder.binding.ivLogo.load(entity.icon)
        holder.binding.tvLabel.text = entity.appName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemHomeApplicationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = BindingViewHolder(binding)
        // One listener per holder. It looks up the entity from currentList when clicked, so
        // rebinding needs no new listener.
        binding.root.setOnClickListener {
            onItemClick(currentList[holder.bindingAdapterPosition] as MiniApplicationEntity)
        }
        return holder
    }
}
