/*
 * Id and password pair; a plain class, so equality compares references.
 */
package com.melbeto.media.vault.domain.entity

class PassWord(
    var id: Long = 0L,
    var password: String = "",
)
