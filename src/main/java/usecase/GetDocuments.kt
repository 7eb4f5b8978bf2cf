/*
 * Hands back the HiddenFile list from repository.loadDocuments, suspending while that call runs.
 */
package usecase

import app.domain.repository.HiddenFileDataSource
import com.melbeto.media.vault.domain.entity.HiddenFile

class GetDocuments(val repository: HiddenFileDataSource) {
    suspend fun getDocumentFiles(): List<HiddenFile> = repository.loadDocuments()
}
