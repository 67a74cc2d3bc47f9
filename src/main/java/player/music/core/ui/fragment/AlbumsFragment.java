package player.music.core.ui.fragment;

/**
 * The second tab of SongsTabActivity as its search action sees it: the action opens the tab's search.
 */
public interface AlbumsFragment {
    void openSearch();
}
