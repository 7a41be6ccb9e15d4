package app.message.di;

import app.di.HiltActivity;

import com.pelvidex.lighthouse.ui.message.MessageListActivity;

/**
 * Hilt base of MessageListActivity (the generated Hilt_MessageListActivity, which the tree lacked):
 * gives the message list and setting screens their view model through Hilt's factory.
 */
public abstract class HiltMessageListActivity extends HiltActivity {
    @Override
    protected void inject() {
        ((MessageListActivityInjector) generatedComponent()).injectMessageListActivity((MessageListActivity) this);
    }
}
