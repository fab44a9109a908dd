/*
 * Output stream that discards every byte and only counts how many bytes were written.
 */
package encoding2;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long bytesWritten = 0;

    @Override
    public void write(int b) {
        bytesWritten += 1;
    }

    @Override
    public void write(byte[] b) {
        bytesWritten += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Same bounds checks as OutputStream. The off + len < 0 test catches int overflow, for
        // example off 1 with len Integer.MAX_VALUE.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }

        bytesWritten += len;
    }
}
