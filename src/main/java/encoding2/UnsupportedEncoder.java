/*
 * Encoder that rejects any object by throwing an EncodingException naming the object's canonical
 * class name. DataEncoder.Builder uses the shared INSTANCE as its default fallback.
 */
package encoding2;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.ObjectEncoder;

import unnamed.StringConcatUtils;

public final class UnsupportedEncoder implements ObjectEncoder {
  public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

  @Override
  public final void encode(Object obj, Object ctx) {
    throw new EncodingException(
        new StringBuilder("Couldn't find encoder for type ")
            .append(obj.getClass().getCanonicalName()).toString());
  }
}
