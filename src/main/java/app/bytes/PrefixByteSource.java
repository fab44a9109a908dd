package app.bytes;

import java.util.Arrays;

public final class PrefixByteSource extends ByteSource {

	public final byte[] data;

	public PrefixByteSource(byte[] prefix) {
		// Parent gets the first 25 bytes, zero-padded if prefix is shorter.
		super(Arrays.copyOfRange(prefix, 0, 25));
		this.data = prefix;
	}

	@Override
	public final byte[] getBytes() {
		return this.data;
	}
}
