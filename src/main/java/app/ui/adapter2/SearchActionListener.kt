package app.ui.adapter2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The search key of the header's input: hands its text to the adapter's onSearch. */
class SearchActionListener(private val adapter: SearchAdapter) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        adapter.onSearch(v.text.toString())
        return true
    }
}
