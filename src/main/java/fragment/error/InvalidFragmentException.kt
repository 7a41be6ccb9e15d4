package fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * This [FragmentException] is thrown in cases where a [Fragment] with an
 * existing ID is reused, or when adding to a
 * [ViewGroup] container that is not a [FragmentContainerView].
 */
public class InvalidFragmentException : FragmentException {
    /**
     * Used when the fragment already carries an ID from an earlier add. The message names that
     * previous ID so the reuse can be traced.
     */
    internal constructor(
        fragment: Fragment,
        previousWho: String
    ) : super(
        fragment,
        "Attempting to reuse fragment $fragment with previous ID $previousWho"
    )

    /**
     * Used when the target container is not a FragmentContainerView.
     */
    internal constructor(
        fragment: Fragment,
        container: ViewGroup
    ) : super(
        fragment,
        "Attempting to add fragment $fragment to container $container which is" +
            " not a FragmentContainerView"
    )
}
