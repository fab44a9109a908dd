package upload;

import kotlin.Unit;

import d1.c_2;

import hl.s_2;
import hl.z_2;

import java.io.ByteArrayInputStream;

import app.functions.l_2;

import app.format.AppLogger;

import tl.g_2;

public final class UploadRequestBody extends z_2 {

    public final s_2 contentType;
    public final int totalSize;
    public final byte[] content;
    public final l_2<Integer, Unit> progressListener;

    public UploadRequestBody(s_2 contentType, int totalSize, byte[] content, l_2<? super Integer, Unit> progressListener) {
        this.contentType = contentType;
        this.totalSize = totalSize;
        this.content = content;
        this.progressListener = (l_2<Integer, Unit>) progressListener;
    }

    @Override
    public long a() {
        // The size reported is totalSize as passed in, not content.length.
        return this.totalSize;
    }

    @Override
    public s_2 b() {
        return this.contentType;
    }

    @Override
    public void c(g_2 sink) {
        try {
            long total = totalSize;
            byte[] buffer = new byte[8192];
            ByteArrayInputStream stream = new ByteArrayInputStream(content);
            long uploaded = 0L;
            l_2<Integer, Unit> listener = progressListener;
            try {
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    uploaded += (long) read;
                    // Writing the file fills the first 50 points of the reported progress
                    int scaledProgress = (int) ((double) 50 * uploaded / total);
                    AppLogger.INSTANCE.log("TusService", "uploading " + scaledProgress);
                    if (listener != null) {
                        // Progress is reported before the chunk is written to the sink.
                        listener.l(scaledProgress);
                    }
                    sink.Y(buffer, 0, read);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On failure the stream goes to c_2.b with the cause before the error
                    // propagates. On success it goes with null.
                    c_2.b(stream, e);
                }
            }
            c_2.b(stream, null);
        } catch (Throwable thrown) {
            // c declares no checked exceptions, so anything thrown is rethrown unchanged without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked. The return type only lets callers write
        // throw.
        throw (T) thrown;
    }

}
