/*
 * Creates the shared context for one request and arms its overall timeout on the shared scheduled
 * executor. The interceptor runner calls scheduleTimeout after starting the call, and the timeout
 * runnable, when fired, cancels the context. ChainCallback is the object passed down the submitter
 * chain.
 */
package app.network.request;

import anet.channel.request.Request;
import anet.channel.thread.ThreadPoolExecutorFactory;
import entity.RequestConfig;
import entity.RequestListener;
import app.tasks.RequestCallback;
import app.tasks.TaskSubmitter;

import java.util.concurrent.TimeUnit;

public class RequestTask {

    public RequestContext context;


    /**
     * The listener receives the request key before it is stored as the context's callback, so
     * results it later reports carry that key.
     */
    public RequestTask(RequestConfig requestConfig, RequestListener listener) {
        listener.requestKey = requestConfig.requestKey;
        this.context = new RequestContext(requestConfig, listener);
    }

    public final void scheduleTimeout() {
        RequestContext context = this.context;
        TimeoutRunnable runnable = new TimeoutRunnable(this);
        // The budget covers the first attempt plus every retry: with maxRetryCount 2 and
        // attemptTimeout 10000, the delay is (2 + 1) * 10000 = 30000 ms.
        context.timeoutFuture =
                ThreadPoolExecutorFactory
                        .submitScheduledTask(
                                runnable,
                                (context.config.maxRetryCount + 1) * context.config.attemptTimeout,
                                TimeUnit.MILLISECONDS
                        );
    }

    /**
     * Carries the position of the next submitter in the chain as index.
     */
    public class ChainCallback implements TaskSubmitter.TaskRequest {
        public int index = 0;

        public ChainCallback(int index, Request request, RequestCallback callback) {
            this.index = index;
        }
    }

}
