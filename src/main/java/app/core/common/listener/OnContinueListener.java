package app.core.common.listener;

/**
 * Told when a start-up step is done, so the next one can run.
 */
public interface OnContinueListener {
    void onContinue();
}
