/*
 * Hands back the HiddenFile list from repository.loadAudios, suspending while that call runs.
 */
package usecase

import app.domain.repository.HiddenFileDataSource
import com.melbeto.media.vault.domain.entity.HiddenFile

class GetAudios(val repository: HiddenFileDataSource) {
    suspend fun getAudioFiles(): List<HiddenFile> = repository.loadAudios()
}
