/*
 * Shows one add row or none in a RecyclerView, and forwards every tap on that row to onAdd.
 */
package app.ui.adapter

import app.databinding.ItemUploadPictureAddBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AddItemAdapter(
    val onAdd: () -> Unit
) : RecyclerView.Adapter<AddItemViewHolder>() {

    /**
     * getItemCount reads this on each call, but assigning it notifies nothing, so the row appears
     * or vanishes only after the owner calls a notify method.
     */
    var visible: Boolean = true

    override fun getItemCount() = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddItemViewHolder {
        return AddItemViewHolder(
            ItemUploadPictureAddBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ).apply {
                root.setOnClickListener {
                    onAdd()
                }
            }.root
        )
    }

    override fun onBindViewHolder(holder: AddItemViewHolder, position: Int) {

    }
}
