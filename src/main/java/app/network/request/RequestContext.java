/*
 * Holds the state shared by one request's runners and its timeout: the config, the callback, the
 * cancel flag, the call that is running and the pending timeout future. The flag, the active call
 * and the future are volatile because different threads write and read them.
 */
package app.network.request;

import entity.RequestConfig;
import app.tasks.RequestCallback;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class RequestContext {

    public final String requestKey;

    // 请求配置
    public final RequestConfig config;

    public volatile AtomicBoolean canceled = new AtomicBoolean();

    public RequestCallback callback;

    public volatile RequestCall activeCall = null;

    public volatile Future timeoutFuture = null;

    public RequestContext(RequestConfig requestConfig, RequestCallback callback) {
        this.config = requestConfig;
        this.requestKey = config.requestKey;
        this.callback = callback;
    }

    /**
     * The future is copied into a local so that the null check and the cancel act on the same
     * object. cancel(true) may interrupt the timeout task if it is already running.
     */
    public void cancelTimeout() {
        Future timeoutFuture = this.timeoutFuture;
        if (timeoutFuture != null) {
            timeoutFuture.cancel(true);
            this.timeoutFuture = null;
        }
    }
}
