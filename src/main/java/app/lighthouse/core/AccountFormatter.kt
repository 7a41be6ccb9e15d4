/*
 * Formats account input for display and editing. formatPhone masks the middle digits of a phone
 * number. The two TextWatchers rewrite an Editable in place after each change: one groups digits
 * with spaces, the other drops disallowed characters. Each watcher reuses its own buffer, so an
 * instance is meant for one field.
 */
package app.lighthouse.core

import android.text.Editable
import android.text.TextWatcher

object AccountFormatter {

    fun formatPhone(phone: String?): String {
        return when {
            phone.isNullOrBlank() -> ""
            // Input shorter than 11 characters is returned unchanged, non-digits included. For
            // "13812345678", the result is "138****5678".
            phone.length < 11 -> phone
            else -> buildString {
                // Keeps only ASCII digits and masks the fourth to seventh of them.
                var digitIndex = 0
                phone.forEach { c ->
                    if (c in '0'..'9') {
                        append(if (digitIndex in 3..6) '*' else c)
                        digitIndex++
                    }
                }
            }
        }
    }

    class GroupingTextWatcher : TextWatcher {
        private val buffer: StringBuilder = StringBuilder()

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // The length check counts any spaces already present.
            if (editable.isNullOrBlank() || editable.length < 3) {
                return
            }

            buffer.setLength(0)
            // Grouping is based on the text with spaces removed, so "13812345678" becomes "138
            // 1234 5678" however it was spaced.
            editable
                .fold(StringBuilder()) { acc, c -> if (c == ' ') acc else acc.append(c) }
                .forEachIndexed { index, c ->
                    if (index == 3 || index == 7) buffer.append(' ')
                    buffer.append(c)
                }
            // Replacing the text calls afterTextChanged again. This check makes that second call
            // stop, because the text already matches.
            if (editable.toString() != buffer.toString()) {
                editable.replace(0, editable.length, buffer)
            }
        }
    }

    class RegexFilterTextWatcher : TextWatcher {

        private val regex = "[a-zA-Z0-9\\u4e00-\\u9fa5]+".toRegex()

        private val buffer: StringBuilder = StringBuilder()

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            if (editable.isNullOrBlank()) {
                return
            }

            val matches = regex.findAll(editable)
            // If nothing matches, the text is left as typed.
            if (!matches.iterator().hasNext()) {
                return
            }
            buffer.setLength(0)
            // Concatenates the allowed runs: "ab c!1" becomes "abc1". A limit of -1 means no
            // truncation.
            matches.joinTo(buffer, separator = "", limit = -1, truncated = "...", transform = MatchResult::value)
            if (editable.toString() != buffer.toString()) {
                editable.replace(0, editable.length, buffer)
            }
        }
    }

}
