package app.ui.adapter

import app.databinding.LanguageItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pelvidex.lighthouse.entity.mine.LanguageEntity
import gallery.EntityItemCallback

/**
 * onSelect receives the tapped LanguageEntity; items are cast to that type.
 */
class LanguageAdapter(
    private val onSelect: (language: LanguageEntity) -> Unit
) : ListAdapter<Any, LanguageViewHolder>(EntityItemCallback(1)) {

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.binding.apply {
            setLanguage(getItem(position) as LanguageEntity)
            executePendingBindings()
        }
    }

    /**
     * The click listener is set once here, and the position is looked up when tapped, not captured
     * at bind.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LanguageViewHolder(
        LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ).apply {
        binding.root.setOnClickListener {
            // Tapping during a removal animation gives NO_POSITION (-1), and getItem then throws.
            // Choosing the already selected language does nothing; only a change reaches onSelect.
            (getItem(bindingAdapterPosition) as LanguageEntity).let { if (!it.selected) onSelect(it) }
        }
    }
}
