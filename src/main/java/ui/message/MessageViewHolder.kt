/*
 * Holder that keeps the inflated item binding for the adapters to fill.
 */
package ui.message

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding

class MessageViewHolder(val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)
