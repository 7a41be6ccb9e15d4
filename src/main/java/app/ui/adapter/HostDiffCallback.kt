/*
 * Tells a ListAdapter whether two hosts or two home notices are the same row and whether that row
 * needs rebinding.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.pelvidex.lighthouse.entity.mine.HostEntity

// type 0 compares hosts, any other value compares home notices
class HostDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        when (type) {
            0 -> oldItem as HostEntity == newItem as HostEntity
            else -> oldItem as HomeNoticeEntity == newItem as HomeNoticeEntity
        }

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        when (type) {
            // Rows match by appId or announcementId, so a host whose other fields changed but
            // whose appId stayed is rebound in place, not removed and reinserted.
            0 -> (oldItem as HostEntity).appId == (newItem as HostEntity).appId
            else -> (oldItem as HomeNoticeEntity).announcementId == (newItem as HomeNoticeEntity).announcementId
        }

}
