/*
 * Pairs an image Int with a title, and the generated equals compares both fields.
 */
package com.melbeto.media.vault.models

data class TutorialModel(
    var image: Int,
    var title: String
)
