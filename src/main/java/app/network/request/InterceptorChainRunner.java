/*
 * Starts one request task. It stops at once if the context is already canceled, and otherwise
 * hands the request to the first registered task submitter. When no submitters exist, it checks
 * the cache entries under the cache lock, runs a cached call on a hit or a network call on a miss,
 * and then schedules the timeout. Because the timeout is scheduled only after the call's run
 * returns, the timer starts when that run completes, not when the task starts.
 */
package app.network.request;

import anet.channel.request.Request;
import anet.channel.util.ALog;
import cache.CacheManager;
import cache.CacheResult;
import config.CacheConfig;
import app.tasks.RequestCallback;
import app.tasks.TaskRegistry;
import app.tasks.TaskSubmitter;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterceptorChainRunner implements Runnable {

    public final RequestTask task;

    public InterceptorChainRunner(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 上下文信息
        RequestContext context = this.task.context;
        Request request = context.config.request;
        RequestCallback callback = context.callback;

        //已取消
        if (context.canceled.get()) {
            // The flag is set by the timeout runnable through compare-and-set, so a task that
            // timed out before reaching this point starts neither a call nor a new timeout.
            ALog.i("anet.UnifiedRequestTask", "request canneled or timeout in processing interceptor", request.getSeq());
            return;
        }
        else {
            CopyOnWriteArrayList<TaskSubmitter> tasks = TaskRegistry.tasks;
            // Index 1 is passed because submitter 0 receives this callback, so the chain's next
            // position is the one after it.
            if (tasks.size() > 0) {
                // 拦截器链的处理
                RequestTask.ChainCallback chainCallback = this.task.new ChainCallback(0 + 1, request, callback);
                tasks.get(0).submit(chainCallback);
            }
            else { // 最后的请求

                context.config.request = request;
                context.callback = callback;

                // 缓存命中判断
                CacheResult cacheResult = null;
                if (CacheConfig.enabled) {
                    String url = context.config.getUrl();
                    Map<String, String> headers = context.config.getHeaders();
                    try {
                        // The shared cache list is read only while holding the lock. The first
                        // entry whose prediction accepts this URL and these headers wins, and
                        // later matching entries are never consulted.
                        CacheManager.lock.lock();
                        Iterator<CacheManager.CacheEntry> iterator = CacheManager.cacheEntries.iterator();
                        while (iterator.hasNext()) {
                            CacheManager.CacheEntry entry = iterator.next();
                            if (entry.prediction.handleCache(url, headers)) {
                                cacheResult = entry.cache;
                                break;
                            }
                        }
                    } finally {
                        CacheManager.lock.unlock();
                    }
                }

                // Executor
                context.activeCall = cacheResult != null ?
                        new CachedCall(context, cacheResult) : new NetworkCall(context, null, null);

                task.context.activeCall.run();

                // 启动超期控制
                this.task.scheduleTimeout();

            }
        }
    }
}
