/*
 * Reverse of PasswordModelToPassword: copies id and password into a new PasswordModel.
 */
package com.melbeto.media.vault.models.mapper

import com.melbeto.media.vault.domain.entity.PassWord
import com.melbeto.media.vault.models.PasswordModel

class PasswordToPasswordModel {
    fun map(passWord: PassWord): PasswordModel = with(passWord) {
        PasswordModel(id, password)
    }
}
