package io.bhex.app.utils.copy;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * In-memory OutputStream with no locking. Only bytes 0..count-1 of buffer hold written data.
 */
public class FastByteArrayOutputStream extends OutputStream{
    protected byte[] buffer = null;
    protected int count = 0;

    public FastByteArrayOutputStream() {
        this(5*1024);
    }

    public FastByteArrayOutputStream(int size) {
        count = 0;
        buffer = new byte[size];
    }

    private void verifyBufferSize(int sz) {
        if (sz > buffer.length) {
            byte[] old = buffer;
            // Grows to the larger of the needed size and double the old length. A 5120-byte buffer
            // needing 6000 becomes 10240; needing 12000 it becomes 12000.
            buffer = new byte[Math.max(sz, 2 * old.length)];
            System.arraycopy(old, 0, buffer, 0, old.length);
        }
    }


    /**
     * Get the byte array.
     */
    public byte[] getByteArray() {
        // Returns the backing array itself. Its length is usually larger than getSize(), so only
        // the first getSize() bytes are data.
        return buffer;
    }

    /**
     * Get the InputStream
     *
     * @return InputStream of this byte array
     */
    public InputStream getInputStream() {
        return new FastByteArrayInputStream(buffer, count);
    }

    /**
     * Get the current size of the buffer.
     *
     * @return an int representing the current size of the buffer.
     */
    public int getSize() {
        return count;
    }

    /**
     * Resets the buffer so you can use it again.
     */
    public void reset() {
        // Keeps the allocated buffer and its old bytes; later writes overwrite from index 0.
        count = 0;
    }


    /**
     * Write an array of bytes.
     *
     * @param b the bytes to write
     */
    @Override
    public final void write(byte[] b) {
        verifyBufferSize(count + b.length);
        System.arraycopy(b, 0, buffer, count, b.length);
        count += b.length;
    }

    /**
     * Write a range of bytes from the given array.
     *
     * @param b   the byte array to retrieve the bytes to write
     * @param off the beginning index of the bytes to write.
     * @param len the number of bytes to write.
     */
    @Override
    public final void write(byte[] b, int off, int len) {
        verifyBufferSize(count + len);
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    /**
     * Writes a single byte to the buffer.
     *
     * @param b the byte to write.
     */
    @Override
    public final void write(int b) {
        verifyBufferSize(count + 1);
        buffer[count++] = (byte) b;
    }


}
