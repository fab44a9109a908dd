/*
 * Sink for unnamed string or boolean values; each add returns a context.
 */
package encoding;

import java.io.IOException;

public interface ValueEncoderContext {
  ValueEncoderContext add(String str) throws IOException;

  ValueEncoderContext add(boolean value) throws IOException;
}
