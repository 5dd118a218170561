/*
 * Pairs a channel's name and id with the Fragment that shows it.
 */
package app.model

import androidx.fragment.app.Fragment

data class ChannelBean(
    val channelName: String,
    val fragment: Fragment,
    val id: String
)
