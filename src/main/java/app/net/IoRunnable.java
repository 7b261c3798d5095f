package app.net;

import java.io.IOException;

/**
 * Adaption of {@link Runnable} that may throw an {@link IOException}.
 */
interface IoRunnable {
    /**
     * Lets I/O work be passed as a lambda without wrapping the checked IOException.
     */
    void run() throws IOException;
}
