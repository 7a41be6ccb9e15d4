/*
 * Holds a notice row's binding so the paging adapter can rebind it.
 */
package app.ui.adapter2

import app.databinding.NoticeListItemBinding

import androidx.recyclerview.widget.RecyclerView

class NoticeViewHolder(val binding: NoticeListItemBinding) : RecyclerView.ViewHolder(binding.root)
