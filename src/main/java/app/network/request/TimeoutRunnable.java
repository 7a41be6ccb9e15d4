/*
 * Ends a request that outlived its time budget. Setting the cancel flag by compare-and-set makes
 * the body run at most once, and it also stops the interceptor runner from starting a call later.
 * It then records a -202 statistic, cancels any active call and reports a -202 result to the
 * listener.
 */
package app.network.request;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;
import entity.RequestListener;
import result.RequestResult;

public class TimeoutRunnable implements Runnable {

    public final RequestTask task;

    public TimeoutRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        // Only the thread that flips the flag from false to true goes on, so the listener is told
        // of the timeout once at most.
        if (this.task.context.canceled.compareAndSet(false, true)) {

            RequestStatistic rs = this.task.context.config.statistic;

            // The statistic is filled and committed only if nothing else has marked it done yet,
            // so a request that finished just before the timeout keeps its own status.
            if (rs.isDone.compareAndSet(false, true)) {
                rs.statusCode = -202;
                rs.msg = ErrorConstant.getErrMsg(-202);
                rs.rspEnd = System.currentTimeMillis();
                ALog.e("anet.UnifiedRequestTask", "task time out", this.task.context.requestKey, "rs", rs);
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, rs, null));
            }

            // The call is canceled and then cleared, so that a later reader of the context does
            // not find a call that has been canceled.
            if (this.task.context.activeCall != null) {
                this.task.context.activeCall.cancel();
                this.task.context.activeCall = null;
            }

            ((RequestListener) this.task.context.callback).onFinish(
                    new RequestResult(-202, null, this.task.context.config.request)
            );
        }

    }
}
