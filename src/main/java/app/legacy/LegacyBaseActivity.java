package app.legacy;

/**
 * Deprecated empty subclass that adds nothing to CoreActivity.
 */
@Deprecated
public class LegacyBaseActivity extends app.core.CoreActivity {

}
