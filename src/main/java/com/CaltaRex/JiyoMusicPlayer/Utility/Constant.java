package com.CaltaRex.JiyoMusicPlayer.Utility;

/**
 * Values the screens and tasks share.
 */
public class Constant {
    /** Put before the tag of an error log, so the server can tell the app's logs apart. */
    public static final String LOG_PREFIX = "JMP ";
}
