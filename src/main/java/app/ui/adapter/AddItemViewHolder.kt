/*
 * Plain holder that wraps the inflated add row's root view.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AddItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
