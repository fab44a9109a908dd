package util

/** Builds the text before an exception's message: prefix(IOException("timeout"), ": ") = "IOException: ". */
object StringUtils {
    /** e's simple class name (its full name for anonymous classes) followed by separator. */
    @JvmStatic
    fun prefix(e: Throwable, separator: String): String =
        e.javaClass.simpleName.ifEmpty { e.javaClass.name } + separator
}

/** StringUtils.prefix(this, prefix): the class name of this exception followed by prefix. */
fun Throwable.concatMessage(prefix: String): String = StringUtils.prefix(this, prefix)
