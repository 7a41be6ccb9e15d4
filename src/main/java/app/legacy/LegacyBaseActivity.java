package app.legacy;

/**
 * Deprecated empty subclass that adds nothing to BaseActivity.
 */
@Deprecated
public class LegacyBaseActivity extends app.base.BaseActivity {

}
