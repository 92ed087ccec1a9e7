package ej.easyjoy.toolcompass;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work such as network lookups off the main thread, on one pool shared by the whole app.
 */
public class TaskManager {

    private static final TaskManager manager = new TaskManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskManager getManager() {
        return manager;
    }

    public void executeTask(Runnable runnable) {
        executor.execute(runnable);
    }
}
