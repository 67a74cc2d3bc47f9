package com.CaltaRex.JiyoMusicPlayer;

/**
 * Names in stubs/apiserver/sample-data.tsv that the tests ask the server about.
 */
public class SampleData {
    /** An actor with eleven songs over eleven movies. */
    public static final String ACTOR_WITH_SONGS = "Vikrant Sehgal";
    /** A word that no movie, song or name holds. */
    public static final String NO_MATCH = "xylophone";
    /** The movies released today ("@+0"), in the server's order. */
    public static final String[] RELEASED_TODAY = {"Dhoop Chhaon Diaries", "Jugaadu Brothers", "Lucknow Lovers Club"};
}
