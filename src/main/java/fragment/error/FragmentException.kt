package fragment.error

import androidx.fragment.app.Fragment

/**
 * Base class for all [Fragment]-related errors.
 */
abstract class FragmentException(val fragment: Fragment, message: String) : RuntimeException(message)
