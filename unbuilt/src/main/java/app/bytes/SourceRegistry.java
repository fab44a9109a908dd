/*
 * Collects DefaultSources.PRIMARY then SECONDARY into one shared array.
 */
package app.bytes;

public final class SourceRegistry {

	public static final ByteSource[] SOURCES = {
		DefaultSources.PRIMARY,
		DefaultSources.SECONDARY
	};
}
