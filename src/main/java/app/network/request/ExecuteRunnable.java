/*
 * Runs whatever call object is stored as the active call in the task's shared request context.
 */
package app.network.request;

public class ExecuteRunnable implements Runnable {

    public final RequestTask task;

    public ExecuteRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.context.activeCall.run();
    }
}
