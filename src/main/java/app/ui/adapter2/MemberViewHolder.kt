/*
 * Holds a member row's binding so the adapter can rebind it.
 */
package app.ui.adapter2

import app.databinding.NoticeMemberItemBinding

import androidx.recyclerview.widget.RecyclerView

class MemberViewHolder(val binding: NoticeMemberItemBinding) : RecyclerView.ViewHolder(binding.root)
