/*
 * Wraps the search header's root view and does not keep the binding.
 */
package app.ui.adapter2

import app.databinding.MemberSearchHeaderBinding

import androidx.recyclerview.widget.RecyclerView

class SearchViewHolder(binding: MemberSearchHeaderBinding) : RecyclerView.ViewHolder(binding.rootView)
