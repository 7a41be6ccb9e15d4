package app.operator;

import app.di.HiltActivity;

import com.pelvidex.lighthouse.ui.operator.OperatorActivity;

/**
 * Hilt base of OperatorActivity (the generated Hilt_OperatorActivity, missing from the checkout).
 */
public abstract class OperatorActivityBase extends HiltActivity {
    @Override
    protected void inject() {
        ((OperatorActivityEntryPoint) generatedComponent()).injectOperatorActivity((OperatorActivity) this);
    }
}
