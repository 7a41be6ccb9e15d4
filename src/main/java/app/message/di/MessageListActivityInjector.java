package app.message.di;

import com.pelvidex.lighthouse.ui.message.MessageListActivity;

/** The activity component's inject method for MessageListActivity (the DI root's injectMessageListActivity). */
public interface MessageListActivityInjector {
    void injectMessageListActivity(MessageListActivity messageListActivity);
}
