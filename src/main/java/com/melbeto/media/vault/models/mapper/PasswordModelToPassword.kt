/*
 * Builds a PassWord from a PasswordModel by copying id and password positionally.
 */
package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.PassWord
import com.melbeto.media.vault.models.PasswordModel

class PasswordModelToPassword {
    fun map(passwordModel: PasswordModel): PassWord = with(passwordModel) {
        PassWord(id, password)
    }
}
