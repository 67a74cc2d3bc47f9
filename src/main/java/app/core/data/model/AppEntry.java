package app.core.data.model;

/**
 * Another app of the maker, shown on the more-apps screen: appIcon is the icon's file name on the
 * server, appPackage the package the store link opens.
 */
public class AppEntry {
    public int assignAppId;
    public String assignAppPackage;
    public String appName;
    public String appPackage;
    public String appLink;
    public String appIcon;
    public String priorityId;
    public String description;
    public String entryDate;
}
