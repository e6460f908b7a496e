package io.bhex.app.utils.copy;

import java.io.InputStream;

/**
 * Reads the first count bytes of a buffer without copying it (FastByteArrayOutputStream's
 * getInputStream) and without locking.
 */
public class FastByteArrayInputStream extends InputStream {

    protected byte[] buffer;
    protected int count;
    protected int pos = 0;

    /**
     * The buffer is shared, not copied. Later writes to it show up in reads, and count must not
     * exceed its length.
     */
    public FastByteArrayInputStream(byte[] buffer, int count) {
        this.buffer = buffer;
        this.count = count;
    }

    @Override
    public final int available() {
        return count - pos;
    }

    @Override
    public final int read() {
        // The mask gives 0..255, so a 0xFF byte is not read as -1, the end of the stream.
        return pos < count ? (buffer[pos++] & 0xff) : -1;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        if (pos >= count) {
            return -1;
        }
        len = Math.min(len, count - pos);
        System.arraycopy(buffer, pos, b, off, len);
        pos += len;
        return len;
    }

    @Override
    public final long skip(long n) {
        // A negative n skips nothing, and skipping never passes count.
        long skipped = Math.max(0, Math.min(n, count - pos));
        pos += skipped;
        return skipped;
    }
}
