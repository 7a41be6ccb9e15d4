package app.legacy;

/**
 * Deprecated empty subclass that adds nothing to Fragment.
 */
@Deprecated
public class LegacyBaseFragment extends androidx.fragment.app.Fragment {

}
