package app.data.common.listener;

/**
 * Told when a year row of YearListAdapter is tapped.
 */
public interface YearSelectListener {
    void onYearSelected(int year);
}
