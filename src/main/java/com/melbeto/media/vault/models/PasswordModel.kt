/*
 * Plain id and password holder that is not a data class, so equality is by reference.
 */
package com.melbeto.media.vault.models

class PasswordModel(
    var id: Long = 0L,
    var password: String = ""
)
