package com.peltanix.science.ui.me.groupChat;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task now and then every period milliseconds on a timer thread, until stop().
 */
public class MyTimeTask {
    private Timer timer;
    private final TimerTask task;
    private final long time;

    public MyTimeTask(long time, TimerTask task) {
        this.task = task;
        this.time = time;
    }

    public void start() {
        if (timer == null) {
            // The timer runs on a daemon thread, so it does not keep the process alive.
            timer = new Timer(true);
            timer.schedule(task, 0, time);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A TimerTask can be scheduled only once, so calling start() after stop() throws
        // IllegalStateException.
        task.cancel();
    }
}
