package errors

/**
 * Builds the messages of failures that carry no HTTP status: the text before the message (see
 * util.StringUtils.prefix, "IOException: ") followed by the exception's message, so that
 * describe(IOException("timeout"), "IOException: ") gives "IOException: timeout".
 */
object ErrorMessages {
    private val separatorChars = charArrayOf(' ', ':', ';', ',', '-', '|', '\t')

    /**
     * prefix followed by e's message. Without a message, prefix alone without its trailing
     * separator ("IOException"); with neither, the exception's class name.
     */
    @JvmStatic
    fun describe(e: Throwable, prefix: CharSequence): String {
        val message = e.message
        val text = if (message.isNullOrBlank()) prefix.toString().trimEnd(*separatorChars) else "$prefix$message"
        return text.ifBlank { e.javaClass.simpleName.ifEmpty { e.javaClass.name } }
    }

    /** The class name, ": " and the message of e: format(IOException("timeout")) = "IOException: timeout". */
    @JvmStatic
    fun format(e: Throwable): String = describe(e, util.StringUtils.prefix(e, ": "))

    /** Same as describe. */
    @JvmStatic
    fun format(e: Throwable, prefix: CharSequence): String = describe(e, prefix)

    /** Same as describe. */
    @JvmStatic
    fun messageFor(e: Throwable, prefix: CharSequence): String = describe(e, prefix)

    /** Same as describe. */
    @JvmStatic
    fun formatError(e: Throwable, prefix: CharSequence): String = describe(e, prefix)

    /** Same as describe. */
    @JvmStatic
    fun fromThrowable(e: Throwable, prefix: CharSequence): String = describe(e, prefix)

    /** Same as describe. */
    @JvmStatic
    fun forException(e: Throwable, prefix: CharSequence): String = describe(e, prefix)

    /** Same as describe; the message of a failed channel or video-source fetch. */
    @JvmStatic
    fun getVideoSourcesFailed(e: Throwable, prefix: CharSequence): String = describe(e, prefix)
}
