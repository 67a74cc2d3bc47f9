package app.lib.core.ui.listener;

/**
 * The first tab of MoviesTabActivity (upcoming movies) as its search action sees it: the action opens the tab's search.
 */
public interface SearchListener {
    void onSearchRequested();
}
