package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import app.listeners.MessageSendTask;

/**
 * The host's part of a message to the watch: records what the screens hand to Play services (not
 * here) on their sending thread.
 */
@Implements(MessageSendTask.class)
public class ShadowMessageSendTask {
    /**
     * Static, so it outlives each task and test; tests clear it first. It is guarded by its own
     * lock because run() is called on the screens' sending threads.
     */
    private static final List<String> SENT = new ArrayList<>();

    @RealObject
    private MessageSendTask task;

    @Implementation
    protected void run() {
        synchronized (SENT) {
            SENT.add(task.message);
            // Wakes next() as soon as a message arrives.
            SENT.notifyAll();
        }
    }

    /** The next message a screen sends, waiting up to 5 s for its thread. */
    static String next() throws InterruptedException {
        synchronized (SENT) {
            // Waits in 100 ms steps until the 5 s deadline. wait() releases the lock so run() can
            // add messages meanwhile, and the loop rechecks after every wakeup.
            long end = System.currentTimeMillis() + 5000;
            while (SENT.isEmpty() && System.currentTimeMillis() < end) {
                SENT.wait(100);
            }
            assertTrue("no message sent", !SENT.isEmpty());
            // Removes the oldest message, so messages are read in the order they were sent.
            return SENT.remove(0);
        }
    }

    static boolean noneSent() {
        synchronized (SENT) {
            return SENT.isEmpty();
        }
    }

    static void clear() {
        synchronized (SENT) {
            SENT.clear();
        }
    }
}
