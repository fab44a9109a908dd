/*
 * Caches the output of computeBytes behind a weak reference, so getBytes recomputes only after the
 * garbage collector has cleared the cached array.
 */
package app.bytes;

import java.lang.ref.WeakReference;

public abstract class LazyByteSource extends ByteSource {

	public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);

	public WeakReference<byte[]> cachedBytes = EMPTY_REF;

	public LazyByteSource(byte[] prefix) {
		super(prefix);
	}

	public abstract byte[] computeBytes();

	@Override
	public final byte[] getBytes() {
		// use synchronized to prevent unnecessarily calling computeBytes() twice
		synchronized(this) {
			byte[] retVal = this.cachedBytes.get();
			// If computeBytes returns null, that null is cached as-is, so each later call computes
			// again.
			if(retVal == null) {
				retVal = this.computeBytes();
				this.cachedBytes = new WeakReference<>(retVal);
			}
			return retVal;
		}
	}
}
