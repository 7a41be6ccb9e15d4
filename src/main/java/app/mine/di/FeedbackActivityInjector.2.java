package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.FeedbackActivity;

/**
 * Implemented by the generated component, which fills the activity's injected fields.
 */
public interface FeedbackActivityInjector {
  void injectFeedbackActivity(FeedbackActivity theFeedbackActivity);
}
