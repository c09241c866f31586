/*
 * Wraps a byte-array stream in LimitedInputStream and checks reads, end of stream and the
 * remaining count against the limit.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class LimitedInputStreamTest {

    @Test
    public void readsStopAtTheLimit() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5}), 3);
        byte[] buffer = new byte[10];
        // A 10-byte read on a limit of 3 returns only 3, the first three of the five bytes.
        assertEquals(3, in.read(buffer, 0, 10));
        assertArrayEquals(new byte[]{1, 2, 3}, java.util.Arrays.copyOf(buffer, 3));
        // With the limit used up, single and array reads both report end of stream, though the
        // source still holds 4 and 5.
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 10));
    }

    @Test
    public void endOfSourceComesBeforeTheLimit() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[]{7}), 5);
        // The one byte is returned and the remaining count drops from 5 to 4; the end-of-stream
        // read then takes it to 3.
        assertEquals(7, in.read());
        assertEquals(-1, in.read());
        // the end of stream still used one byte of the limit
        assertEquals(3, in.remaining);
    }
}
