package com.CaltaRex.JiyoMusicPlayer;

/**
 * Names in stubs/apiserver/sample-data.tsv that the tests ask the server about.
 */
public class SampleData {
    /** An actor with eleven songs over eleven movies. */
    public static final String ACTOR_WITH_SONGS = "Vikrant Sehgal";
    /** A word that no movie, song or name holds. */
    public static final String NO_MATCH = "xylophone";
    /** A movie with two songs, three dialogues and the encyclopedia key "Hindi_cinema". */
    public static final int MOVIE_WITH_DIALOGUES = 1;
    /** A movie with two songs and no dialogues. */
    public static final int MOVIE_WITHOUT_DIALOGUES = 2;
    /** A word in the title, movie, singer or lyrics of thirty songs: more than one page. */
    public static final String SONG_WORD = "hai";
    public static final int SONGS_WITH_WORD = 30;
    /** The first names of the actor and the singer lists, A to Z. */
    public static final String FIRST_ACTOR = "Anaya Kulkarni";
    public static final String FIRST_SINGER = "Aakash Trivedi";
    /** The movies released today ("@+0"), in the server's order. */
    public static final String[] RELEASED_TODAY = {"Dhoop Chhaon Diaries", "Jugaadu Brothers", "Lucknow Lovers Club"};
    /** ACTOR_WITH_SONGS is in eleven movies and says seven dialogues; his debut movie has two songs. */
    public static final int ACTOR_MOVIES = 11;
    public static final int ACTOR_DIALOGUES = 7;
    public static final String DEBUT_MOVIE = "Baarish Ki Chitthi";
    /** A singer with eight songs, no nick name and the encyclopedia key "Hindi_cinema". */
    public static final String SINGER_WITH_SONGS = "Kunal Iyengar";
    /** The movies: thirty, the calendar's two pages. */
    public static final int MOVIES = 30;
    /** The movies released from today to a week from today. */
    public static final int UPCOMING_MOVIES = 11;
    /** The title of MOVIE_WITH_DIALOGUES; its first dialogue in English. */
    public static final String MOVIE_WITH_DIALOGUES_TITLE = "Baarish Ki Chitthi";
    public static final String FIRST_DIALOGUE = "Every letter has an address; the address of my heart is you.";
    /** Two letters in the titles of nine movies, the first of them (by release) and the last. */
    public static final String MOVIE_WORD = "ha";
    public static final int MOVIES_WITH_WORD = 9;
    public static final String FIRST_MOVIE_WITH_WORD = "Do Dil Ek Dhaba";
    public static final String LAST_MOVIE_WITH_WORD = "Chandni Raat Express";
    /** The dialogues' categories, A to Z; the third has eight dialogues, one of them about an exam. */
    public static final String[] CATEGORIES = {"Attitude", "Emotional", "Funny", "Motivational", "Romantic"};
    public static final int FUNNY_DIALOGUES = 8;
}
