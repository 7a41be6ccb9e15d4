package widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadMoreBinding
import com.weltevik.lighthouse.R

/**
 * The load-state row of a paged message list: a spinner while a page loads, and a tap-to-retry
 * text when it failed.
 */
class MessageLoadingAdapter(private val retry: () -> Unit) : LoadStateAdapter<MessageLoadingAdapter.Holder>() {

    class Holder(val binding: LoadMoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        Holder(LoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            binding.root.setOnClickListener { if (this@MessageLoadingAdapter.loadState is LoadState.Error) retry() }
        }

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        holder.binding.progressBar.isVisible = loadState is LoadState.Loading
        holder.binding.tvContent.setText(if (loadState is LoadState.Error) R.string.load_failed_retry else R.string.loading)
    }
}
