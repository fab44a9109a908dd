/*
 * Wraps android.util.Log for one tag. The constructor joins any extra tags into a bracketed
 * message prefix and finds the lowest level Log.isLoggable allows; the log methods format messages
 * with Locale.US and apply that prefix.
 */
package app.log;

import android.util.Log;

import java.util.Locale;


import diagnostics.LogTag;

public class TaggedLogger {
	public final int level;
	public final String tag;
	public final String prefix;

	public void logDebug(String format, Object ...args) {
		if (level <= Log.DEBUG) {
			// Formats only when arguments are given, so a lone format string is used as is.
			String msg = args.length > 0 ? String.format(Locale.US, format, args) : format;
			// The message is built but not emitted.
			prefix.concat(msg);
		}
	}

	public void logError(String format, Object ...args) {
		String msg = args.length > 0 ? String.format(Locale.US, format, args) : format;
		// Emits whatever the computed level is.
		Log.e(tag, prefix + msg);
	}

	public TaggedLogger(String tag, String ...tags) {
		final int tagCount = tags.length;

		String prefix;
		if (tagCount == 0) {
			prefix = "";
		} else {
			StringBuilder b = new StringBuilder().append('[');
			for (int i = 0; i < tagCount; i++) {
				String elem = tags[i];
				// A length of 1 means only the bracket is present, so the first tag gets no comma;
				// tags a and b give "[a,b] ".
				if (b.length() > 1) {
					b.append(",");
				}
				b.append(elem);
			}
			prefix = b.append("] ").toString();
		}
		this.prefix = prefix;
		this.tag = tag;

		new LogTag(this.tag);

		// Lowest level that is loggable for this tag, or ASSERT + 1 if none.
		int level;
		for (level = Log.VERBOSE; level <= Log.ASSERT; level++) {
			if (Log.isLoggable(this.tag, level)) {
				break;
			}
		}
		this.level = level;
	}
}
