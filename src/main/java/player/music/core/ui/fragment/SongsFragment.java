package player.music.core.ui.fragment;

/**
 * The first tab of SongsTabActivity as its search action sees it: the action opens the tab's search.
 */
public interface SongsFragment {
    void openSearch();
}
