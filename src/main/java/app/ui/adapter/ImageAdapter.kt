/*
 * Shows picked pictures from their file URIs, removes a picture when its delete icon is tapped,
 * and reports the new count to onImageClick on every submit.
 */
package app.ui.adapter

import app.databinding.ItemUploadPictureBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lighthouse.core.Picture
import gallery.EntityItemCallback

class ImageAdapter(
    val onImageClick: (size: Int) -> Unit
): ListAdapter<Any, ImageViewHolder>(EntityItemCallback(0)) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        return ImageViewHolder(
            ItemUploadPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            binding.ivDelete.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Submits a copy without the tapped item, so the submitList override reports the
                // count; with three pictures, deleting position 1 reports 2.
                submitList(currentList.toMutableList().apply { removeAt(position) })
            }
        }
    }

    // reports the new picture count after each submit
    override fun submitList(list: MutableList<Any>?) {
        // The two-argument overload is a separate function, so this call does not recurse into
        // this override.
        submitList(list, null)
        onImageClick(list!!.size)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.binding.apply {
            ivUploadContent.setImageURI((getItem(position) as Picture).fileUri)
        }
    }

}
