package music.player.core.listener.search;

/**
 * The calendar tab of MoviesTabActivity as its search action sees it: the action opens the tab's search.
 */
public interface SearchListener {
    void onSearchOpened();
}
