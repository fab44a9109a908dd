package app.bytes;

import java.util.Arrays;

public final class PrefixByteSource extends ByteSource {

	public final byte[] data;

	public PrefixByteSource(byte[] data) {
		// Parent gets the first 25 bytes as the prefix, zero-padded if data is shorter.
		super(Arrays.copyOfRange(data, 0, 25));
		this.data = data;
	}

	@Override
	public final byte[] getBytes() {
		return this.data;
	}
}
