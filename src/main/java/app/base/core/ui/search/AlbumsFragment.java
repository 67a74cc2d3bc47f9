package app.base.core.ui.search;

/**
 * The second tab of MoviesTabActivity (new releases) as its search action sees it: the action opens the tab's search.
 */
public interface AlbumsFragment {
    void showSearch();
}
