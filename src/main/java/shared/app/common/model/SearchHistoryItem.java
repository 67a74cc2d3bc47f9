package shared.app.common.model;

/**
 * A movie name that an earlier search found.
 */
public class SearchHistoryItem {
    private final String name;

    public SearchHistoryItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
