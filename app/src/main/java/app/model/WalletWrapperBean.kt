/*
 * Holds a wallet balance and an optional page of WalletFeedsBean entries, annotated on the field.
 */
package app.model

import annotation.ListAnnotation

data class WalletWrapperBean(
    val balance: Int = 0,
    @field:ListAnnotation
    val page: List<WalletFeedsBean>? = null
)
