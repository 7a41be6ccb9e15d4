/*
 * Shows a list of notice members, binding each entity into a reused row.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.pelvidex.lighthouse.entity.notice.NoticeMemberEntity

import app.databinding.NoticeMemberItemBinding

import app.ui.adapter.EntityDiffCallback

class NoticeMemberAdapter : ListAdapter<NoticeMemberEntity, MemberViewHolder>(
    @Suppress("UNCHECKED_CAST") (EntityDiffCallback(1) as DiffUtil.ItemCallback<NoticeMemberEntity>)
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberViewHolder(

        NoticeMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {

        // ListAdapter items here are typed non-null, so unlike the paging adapter no placeholder
        // check is needed.
        val item = getItem(position)
        holder.binding.setNotice(item)
        // Applies the new variable at once, so the row measures with this item's values rather
        // than the recycled ones.
        holder.binding.executePendingBindings()
    }
}
