/*
 * Provides a single search-header row whose input field hands editor actions to a listener built
 * from this adapter.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.MemberSearchHeaderBinding

class SearchAdapter(
    val onSearch: (String) -> Unit,
) : RecyclerView.Adapter<SearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {

        val binding = MemberSearchHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.searchInput.setOnEditorActionListener(SearchActionListener(this))

        return SearchViewHolder(binding)
    }

    /**
     * There is nothing to bind: the header carries no per-position data, and getItemCount keeps it
     * at exactly one row.
     */
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) = Unit

    override fun getItemCount() = 1
}
