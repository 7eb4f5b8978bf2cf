/*
 * Immutable record pairing an app's display name with its package name.
 */
package com.melbeto.media.vault.domain.entity

data class AppLock(
    val id: Long = 0L,
    val appName: String = "",
    val packageName: String = "",
)
