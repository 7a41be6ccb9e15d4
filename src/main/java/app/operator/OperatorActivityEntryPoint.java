package app.operator;

import com.pelvidex.lighthouse.ui.operator.OperatorActivity;

/**
 * Injection entry point that gives OperatorActivity its dependencies.
 */
public interface OperatorActivityEntryPoint {
    void injectOperatorActivity(OperatorActivity operatorActivity);
}
