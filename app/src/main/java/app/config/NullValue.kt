package app.config

object NullValue {
    /**
     * Always null, since Void? has no other value.
     */
    val value: Void? = null

    /** The same null, typed as whatever the caller needs (a filter left unset). */
    @Suppress("UNCHECKED_CAST")
    fun <T> getNullValue(): T = value as T
}
