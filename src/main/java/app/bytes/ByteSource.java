package app.bytes;

/** A source of bytes with a fixed prefix given at construction; getBytes() returns the full data. */
public abstract class ByteSource {
    public final byte[] prefix;

    public ByteSource(byte[] prefix) {
        this.prefix = prefix;
    }

    public abstract byte[] getBytes();
}
