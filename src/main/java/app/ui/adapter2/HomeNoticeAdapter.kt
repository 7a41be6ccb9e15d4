/*
 * Pages notice entities into list rows and forwards taps on each row to the two supplied
 * callbacks.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity

import app.ui.adapter.HostDiffCallback

import app.databinding.NoticeListItemBinding

import app.camera.quirk.AppContext

class HomeNoticeAdapter(
    val onItemClick: (HomeNoticeEntity) -> Unit,
    val onActionClick: (HomeNoticeEntity) -> Unit,
) : PagingDataAdapter<HomeNoticeEntity, NoticeViewHolder>(
    @Suppress("UNCHECKED_CAST") (HostDiffCallback(1) as DiffUtil.ItemCallback<HomeNoticeEntity>)
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {

        val binding = NoticeListItemBinding.inflate(LayoutInflater.from(AppContext.getApplication()), parent, false)

        return NoticeViewHolder(binding).apply {
            // Listeners are set once per holder and look up the item at tap time, so a recycled
            // holder reports its current item; a tap on a null placeholder does nothing.
            binding.ivIcon.setOnClickListener { getItem(bindingAdapterPosition)?.let(onItemClick) }
            binding.root.setOnClickListener { getItem(bindingAdapterPosition)?.let(onActionClick) }
        }
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        // Paging placeholders are null, and in that case the row keeps whatever it last showed.
        val item = getItem(position) ?: return
        holder.binding.setNotice(item)
        holder.binding.executePendingBindings()
    }
}
