package app.data.common.model;

/**
 * A name with how many songs it has, and a second count shown instead when asked for.
 */
public class NameCountItem {
    private final String name;
    private final int count;
    private final int altCount;

    public NameCountItem(String name, int count, int altCount) {
        this.name = name;
        this.count = count;
        this.altCount = altCount;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getAltCount() {
        return altCount;
    }
}
