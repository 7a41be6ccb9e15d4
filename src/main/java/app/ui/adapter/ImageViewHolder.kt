/*
 * Holds the binding of one uploaded picture row for ImageAdapter.
 */
package app.ui.adapter

import app.databinding.ItemUploadPictureBinding
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(val binding: ItemUploadPictureBinding) : RecyclerView.ViewHolder(binding.root)
