package core.app.data.listener;

/**
 * Told when a name of the actor or singer list is tapped.
 */
public interface ResultListener {
    void onItemClick(String name);
}
