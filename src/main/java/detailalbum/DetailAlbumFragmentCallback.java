package detailalbum;

import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment;

/**
 * Injector for DetailAlbumFragment: the fragment component answers it (Hilt_DetailAlbumFragment
 * casts to it).
 */
public interface DetailAlbumFragmentCallback {
    void onDetailAlbumFragment(DetailAlbumFragment detailAlbumFragment);
}
