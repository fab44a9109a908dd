/*
 * Sink for named fields; each add returns a context, so calls chain.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
  ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

  ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;
}
