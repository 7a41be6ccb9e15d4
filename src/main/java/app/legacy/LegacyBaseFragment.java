package app.legacy;

/**
 * Deprecated empty subclass that adds nothing to CoreFragment.
 */
@Deprecated
public class LegacyBaseFragment extends app.core.CoreFragment {

}
