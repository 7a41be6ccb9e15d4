/*
 * Keeps one process-wide, copy-on-write list of TaskSubmitter objects.
 */
package app.tasks;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The type Task registry.
 */
public class TaskRegistry {

    public static final CopyOnWriteArrayList<TaskSubmitter> tasks = new CopyOnWriteArrayList<TaskSubmitter>();


}
