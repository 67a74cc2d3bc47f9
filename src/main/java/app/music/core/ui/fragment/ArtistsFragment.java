package app.music.core.ui.fragment;

/**
 * A tab that stores itself as SongsTabActivity's artistsFragment: the search action reaches it
 * through onSearchClick.
 */
public interface ArtistsFragment extends player.music.core.ui.fragment.ArtistsFragment {
    void onSearchClick();

    @Override
    default void openSearch() {
        onSearchClick();
    }
}
