/*
 * Resolves a picked or captured Uri to a readable local path. File Uris and Uris with no scheme
 * give their path directly. Content Uris first try the MediaStore DATA column. When that is
 * missing or unreadable, the content is copied into the cache directory. Other schemes yield null.
 */
package app.format

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/** Turns the Uri of a picked or captured file into a path on this device. */
object UriPathResolver {
    /** The local path of uri, or null when it can be neither found nor copied. */
    @JvmStatic
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            // takeIf drops a DATA path this app cannot read, so such a Uri falls back to a cached
            // copy.
            ContentResolver.SCHEME_CONTENT -> dataColumn(context, uri)?.takeIf { File(it).canRead() }
                ?: copyToCache(context, uri)
            else -> null
        }
    }

    @Suppress("DEPRECATION")
    private fun dataColumn(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // getColumnIndex is -1 when the provider lacks the column, and moveToFirst fails on an
            // empty cursor. Both cases give null.
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun displayName(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun copyToCache(context: Context, uri: Uri): String? = try {
        // Characters other than letters, digits, dot, underscore and dash become underscores, so
        // "my clip.mp4" becomes "my_clip.mp4".
        val name = (displayName(context, uri) ?: uri.lastPathSegment ?: "upload")
            .replace(Regex("[^A-Za-z0-9._-]"), "_")
        // The millisecond prefix keeps repeated uploads of the same name from overwriting each
        // other.
        val target = File(context.cacheDir, "upload_${System.currentTimeMillis()}_$name")
        // A null stream from the provider returns null without logging. Only thrown exceptions
        // reach the log below.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        target.absolutePath
    } catch (e: Exception) {
        AppLogger.logError("UriPathResolver", "getFilePathFromUri($uri) failed", e)
        null
    }
}
