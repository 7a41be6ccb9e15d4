package listener

/** Told of each change of a verification-code input and of its completion. */
interface CodeChangeListener {
    /**
     * The input is nullable on both calls, so handle null text.
     */
    fun onCodeChanged(input: CharSequence?, start: Int, before: Int, count: Int)

    fun onCodeCompleted(input: CharSequence?)
}
