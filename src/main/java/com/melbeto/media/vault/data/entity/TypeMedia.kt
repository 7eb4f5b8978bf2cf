/*
 * Kinds of media, separate from the TypeFile stored on hidden files.
 */
package com.melbeto.media.vault.data.entity

enum class TypeMedia {
    IMAGES,
    VIDEOS,
    AUDIOS,
    DOCUMENTS,
    PDF,
    WORD,
    EXCEL,
    POWER_POINT,
    TEXT,
}
