package com.CaltaRex.JiyoMusicPlayer.CustomClass.popup;

/**
 * One entry of an ActionPopup: an id, a title and an icon drawable resource (0 for none).
 */
public class ActionItem {
    private final int actionId;
    private final String title;
    private final int iconRes;

    public ActionItem(int actionId, String title, int iconRes) {
        this.actionId = actionId;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
