/*
 * Copies each edit of a host's URL field into the debugUrl of the HostEntity at that holder's
 * position in the adapter.
 */
package app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import com.pelvidex.lighthouse.entity.mine.HostEntity

class HostUrlWatcher(
    private val adapter: HostAdapter,
    private val holder: HostViewHolder
): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A null Editable sets debugUrl to null.
     */
    override fun afterTextChanged(s: Editable?) {
        (adapter.currentList[holder.bindingAdapterPosition] as HostEntity).debugUrl = s?.toString()
    }

}
