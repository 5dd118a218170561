package app.config

object NullValue {
    /**
     * Always null, since Void? has no other value.
     */
    val value: Void? = null
}
