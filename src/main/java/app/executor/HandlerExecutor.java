/*
 * Adapts an Android Handler to Executor: each command is posted to the handler's message queue, so
 * it runs on that handler's thread. When a post is refused, execute throws
 * RejectedExecutionException instead.
 */
package app.executor;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * 管理任务运行在制定的handler上面
 */
public class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        Objects.requireNonNull(command);
        // Handler.post returns false when the handler's looper is exiting, so the command would
        // never run.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
