/*
 * Kinds of hidden file; HiddenFile defaults to TYPE_PHOTO.
 */
package com.melbeto.media.vault.domain.entity

enum class TypeFile {
    TYPE_PHOTO,
    TYPE_VIDEO,
    TYPE_AUDIO,
    TYPE_PDF,
    TYPE_WORD,
    TYPE_EXCEL,
    TYPE_PP,
    TYPE_TEXT
}
