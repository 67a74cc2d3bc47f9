package core.app.data.model;

/**
 * An actor of the A-Z list.
 */
public class Actor {
    public int id;
    public String name;
    public String dateOfBirth;
}
