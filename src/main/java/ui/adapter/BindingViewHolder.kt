package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeApplicationBinding

/**
 * 数据绑定类
 */
class BindingViewHolder(val binding: ItemHomeApplicationBinding) :
    RecyclerView.ViewHolder(binding.root)
