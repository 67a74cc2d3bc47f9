package core.app.data.model;

/**
 * A singer of the A-Z list.
 */
public class Singer {
    public int id;
    public String name;
    public String dateOfBirth;
}
