/*
 * Bundles the key-row read and write use cases into one value.
 */
package password

import usecase.ReadUseCase
import usecase.WriteUseCase

data class PasswordUseCase(
    val getAllPassword: ReadUseCase,
    val addPassword: WriteUseCase,
)
