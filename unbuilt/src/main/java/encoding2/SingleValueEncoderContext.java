/*
 * Writes exactly one value for fieldDescriptor into the wrapped protobuf context, and wroteValue
 * makes any second add throw. fieldDescriptor and ignoreDefault must be set before an add, since
 * each add passes them straight through.
 */
package encoding2;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import encoding.FieldDescriptor;

import encoding.ValueEncoderContext;

import java.io.IOException;

/** Context for adding a value field in ProtoBuf encoding. */
public class SingleValueEncoderContext implements ValueEncoderContext {
  public final ProtobufDataEncoderContext proto;
  public boolean wroteValue = false;
  public boolean ignoreDefault = false;
  public FieldDescriptor fieldDescriptor;

  public SingleValueEncoderContext(ProtobufDataEncoderContext proto) {
    this.proto = proto;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    if (wroteValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    wroteValue = true;
    proto.add(fieldDescriptor, value, ignoreDefault);
    return this;
  }

  @Override
  public ValueEncoderContext addBoolean(boolean value) throws IOException {
    if (wroteValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    wroteValue = true;
    // A boolean is written as the int 1 or 0 under the same field.
    proto.add(fieldDescriptor, value ? 1 : 0, ignoreDefault);
    return this;
  }
}
