package fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * This [FragmentException] is thrown when the `<fragment>` XML tag
 * is used to add a [Fragment] to a container.
 */
public class FragmentTagException internal constructor(
    fragment: Fragment,
    container: ViewGroup
) : FragmentException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to container $container"
)
