package errors

/** Builds the message of a failure from its exception: describe(IOException("timeout"), "IOException: ") = "IOException: timeout". */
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
}
