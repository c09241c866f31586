/*
 * Wraps another input stream and stops yielding data once a byte budget runs out. Both read
 * methods draw down the shared remaining count and report end of stream at zero or below. Close
 * closes the wrapped stream and zeroes the budget.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream source;
    public long remaining;

    public LimitedInputStream(InputStream inputStream, long limit) {
        this.source = inputStream;
        this.remaining = limit;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        this.source.close();
        this.remaining = 0L;
    }

    @Override
    public final int read() throws IOException {
        long left = this.remaining;
        if (left <= 0) {
            return -1;
        }
        // The budget is charged before the source is read, so a source already at end of stream
        // still uses up one unit.
        this.remaining = left - 1;
        return this.source.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long left = this.remaining;
        if (left <= 0) {
            return -1;
        }
        // The request is capped at the budget, e.g. length 8192 with 100 left reads at most 100.
        // The cast cannot overflow because the minimum never exceeds length.
        int bytesRead = this.source.read(buffer, offset, (int) Math.min(length, left));
        if (bytesRead != -1) {
            this.remaining -= bytesRead;
        }
        return bytesRead;
    }
}
