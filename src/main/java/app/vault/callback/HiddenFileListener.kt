/*
 * Callback that receives a HiddenFileModel together with an integer action code.
 */
package app.vault.callback

import com.melbeto.media.vault.models.HiddenFileModel

interface HiddenFileListener {
    fun onHiddenFileAction(model: HiddenFileModel, action: Int)
}
