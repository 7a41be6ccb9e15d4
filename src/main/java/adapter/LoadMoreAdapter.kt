package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadMoreBinding
import com.weltevik.lighthouse.R

/**
 * The footer row under a list that is loaded whole: it says there is nothing more to load.
 */
class LoadMoreAdapter : RecyclerView.Adapter<LoadMoreAdapter.Holder>() {

    class Holder(val binding: LoadMoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always exactly one row, however long the list above it is.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The spinner is always hidden: this footer never loads anything, it only says the list has
     * ended.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.progressBar.visibility = View.GONE
        holder.binding.tvContent.setText(R.string.no_more_data)
    }
}
