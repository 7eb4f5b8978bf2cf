package com.melbeto.media.vault.viewmodels

import com.melbeto.media.vault.domain.entity.Album
import kotlinx.coroutines.flow.FlowCollector

// Publishes every emitted album list to the view model as album models.
class AlbumCollector(private val model: ChooseDocumentViewModel) : FlowCollector<List<Album>> {

    /**
     * postValue because emit may run off the main thread; each emission replaces the whole list.
     */
    override suspend fun emit(value: List<Album>) {
        model.albums.postValue(value.map {
            model.albumToModel.map(it)
        })
    }
}
