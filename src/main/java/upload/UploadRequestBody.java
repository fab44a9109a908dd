/*
 * Sends an in-memory byte array as an OkHttp request body, copying it to the sink in 8192-byte
 * chunks. Each chunk is logged and reported to an optional listener as progress on a 0–50 scale
 * before it is written. The declared length comes from totalSize, which also serves as the
 * progress denominator.
 */
package upload;

import kotlin.Unit;

import kotlin.io.CloseableKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.ByteArrayInputStream;

import kotlin.jvm.functions.Function1;

import app.format.AppLogger;

import okio.BufferedSink;

public final class UploadRequestBody extends RequestBody {

    public final MediaType contentType;
    /**
     * Reported as the content length and used to scale progress, yet it is given separately from
     * the byte array.
     */
    public final int totalSize;
    public final byte[] content;
    public final Function1<Integer, Unit> progressListener;

    public UploadRequestBody(MediaType contentType, int totalSize, byte[] content, Function1<? super Integer, Unit> progressListener) {
        this.contentType = contentType;
        this.totalSize = totalSize;
        this.content = content;
        this.progressListener = (Function1<Integer, Unit>) progressListener;
    }

    @Override
    public long contentLength() {
        return this.totalSize;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            long total = totalSize;
            byte[] buffer = new byte[8192];
            ByteArrayInputStream stream = new ByteArrayInputStream(content);
            long uploaded = 0L;
            Function1<Integer, Unit> listener = progressListener;
            try {
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Progress is computed in double and then truncated: with a total of 20000,
                    // the first 8192-byte chunk gives 50*8192/20000 = 20.48, reported as 20.
                    uploaded += (long) read;
                    // Writing the file fills the first 50 points of the reported progress
                    int scaledProgress = (int) ((double) 50 * uploaded / total);
                    AppLogger.INSTANCE.log("TusService", "uploading " + scaledProgress);
                    if (listener != null) {
                        listener.invoke(scaledProgress);
                    }
                    sink.write(buffer, 0, read);
                }
            } catch (Throwable e) {
                // On failure the stream is closed with the error passed along, then that same
                // error propagates.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(stream, e);
                }
            }
            CloseableKt.closeFinally(stream, null);
        } catch (Throwable thrown) {
            // Rethrows checked errors, such as sink IOExceptions, unchanged even though writeTo
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
