package app.tasks;

import java.util.concurrent.Future;

/**
 * The interface Task submitter.
 */
public interface TaskSubmitter {

    /**
     * The interface Task request.
     */
    interface TaskRequest {
    }

    /**
     * Submit future.
     *
     * @param request the request
     * @return the future
     */
    Future submit(TaskRequest request);
}
