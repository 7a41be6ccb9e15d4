package app.ui.listener2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadMoreBinding
import com.weltevik.lighthouse.R

/**
 * The footer under a paged list: a spinner while the next page loads, and a tap-to-retry text when
 * it failed.
 */
class RetryAdapter(private val retry: () -> Unit) : LoadStateAdapter<RetryAdapter.Holder>() {

    class Holder(val binding: LoadMoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        Holder(LoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            binding.root.setOnClickListener { retry() }
        }

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        holder.binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.binding.tvContent.setText(if (loadState is LoadState.Error) R.string.load_failed_retry else R.string.loading)
    }
}
