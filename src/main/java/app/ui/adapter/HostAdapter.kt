/*
 * Lists hosts through a ListAdapter and lets each row edit its URL, which a HostUrlWatcher writes
 * straight into the entity held in currentList.
 */
package app.ui.adapter

import app.databinding.HostItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pelvidex.lighthouse.entity.mine.HostEntity

class HostAdapter : ListAdapter<Any, HostViewHolder>(HostDiffCallback(0)) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HostViewHolder {
        val binding = HostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HostViewHolder(binding).apply {
            // The watcher is attached once per holder, not per bind, so recycled rows never stack
            // watchers; it finds its entity through the holder's current position.
            binding.etHost.addTextChangedListener(HostUrlWatcher(this@HostAdapter, this))
        }
    }

    override fun onBindViewHolder(holder: HostViewHolder, position: Int) {
        holder.binding.apply {
            setHost(getItem(position) as HostEntity)
            executePendingBindings()
        }
    }
}
