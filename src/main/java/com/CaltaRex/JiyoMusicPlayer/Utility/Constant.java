package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.content.Context;
import android.os.Environment;

import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Values the screens and tasks share, and the API server's endpoints (appended to the base URL).
 */
public class Constant {
    /** Put before the tag of an error log, so the server can tell the app's logs apart. */
    public static final String LOG_PREFIX = "JMP ";
    /** The app's id on the API server, sent by the tasks that the server answers per app. */
    public static final int APP_ID = 1;
    /** How many records a page asks for. */
    public static final int PAGE_SIZE = 20;
    /** Request types: the first page replaces a list, a later page is appended to it. */
    public static final int LOAD_FROM_SERVER_METHOD = 1;
    public static final int LOAD_MORE_DATA_METHOD = 2;
    /** Upcoming movies are those of the next week. */
    public static final int DAYS_AHEAD = 7;
    /** New releases are those of the last month. */
    public static final int NEW_RELEASE_DAY_OFFSET = -30;

    public static final String MOVIES_BETWEEN = "movies/between";
    public static final String MOVIES_CALENDAR = "movies/calendar";
    public static final String MOVIES_RELEASED_ON = "movies/released-on";
    public static final String MOVIES_SEARCH = "movies/search";
    public static final String MOVIES_BY_ACTOR = "movies/by-actor";
    public static final String MOVIE_DETAILS = "movies/details";
    public static final String SONGS_OF_MOVIE = "songs/by-movie";
    public static final String SONGS_SEARCH = "songs/search";
    public static final String SONGS_SHUFFLE = "songs/shuffle";
    public static final String DIALOGUES_OF_MOVIE = "dialogues/by-movie";
    public static final String DIALOGUES_BY_ACTOR = "dialogues/by-actor";
    public static final String MORE_APPS = "apps";
    /** The profile of an actor or a singer by name, with the counts of their songs, movies and dialogues. */
    public static final String ACTOR_PROFILE = "actors/profile";
    public static final String SINGER_PROFILE = "singers/profile";
    /** The actors' or singers' names with how many songs each has, A to Z. */
    public static final String ACTOR_SONG_COUNTS = "actors/song-counts";
    public static final String SINGER_SONG_COUNTS = "singers/song-counts";

    public static String GetAppPackage(Context context) {
        return context.getPackageName();
    }

    public static String GetSongByActorName() {
        return "songs/by-actor";
    }

    public static String GetSongBySingerName() {
        return "songs/by-singer";
    }

    public static String AllProfileActorNameByType() {
        return "actors";
    }

    public static String AllProfileSingerNameByType() {
        return "singers";
    }

    /** Where the encyclopedia pages are: the API server serves one per key; a page's key is appended. */
    public static String WikipediaLink() {
        return MyApplication.getInstance().getBaseUrl() + "wiki/";
    }

    /** Where the server keeps the more-apps icons; an icon's file name is appended. */
    public static String MoreAppIcon() {
        return MyApplication.getInstance().getBaseUrl() + "app-icons/";
    }

    /** The fill colours of the dialogue bubbles, row after row. */
    public static final List<Integer> P = Arrays.asList(R.color.bubble_red, R.color.bubble_blue,
            R.color.bubble_green, R.color.bubble_amber, R.color.bubble_purple);

    /** The colours that rows of a list take in turn (colour resources). */
    public static final List<Integer> CONTENT_COLORS = Arrays.asList(R.color.songs_row_red, R.color.songs_row_blue,
            R.color.songs_row_green, R.color.songs_row_purple, R.color.songs_row_orange);

    /** The dialogue photos' background colours (colour resources), one a list row, in turn. */
    public static final ArrayList<Integer> COLORS = new ArrayList<>(Arrays.asList(R.color.photo_red,
            R.color.photo_blue, R.color.photo_green, R.color.photo_purple, R.color.photo_orange,
            R.color.photo_teal, R.color.photo_brown, R.color.photo_slate));

    /** The fonts the text of a dialogue photo can take: paths in assets. */
    public static final String[] FONTS = {"fonts/Montserrat-Medium.ttf", "fonts/DejaVuSerif.ttf",
            "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSerifCondensed.ttf"};

    /** The folder on external storage where the dialogue photos are saved (the album). */
    public static final String SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/JiyoMusicPlayer";

    /** Whether the saved images' selection (action mode) is on. */
    public static boolean isActionMode;

    /** The themes' header colours by theme position (0 is the app's own); the theme screen previews them. */
    public static final ArrayList<Integer> HEADER_COLORS = new ArrayList<>(Arrays.asList(R.color.colorPrimary,
            R.color.theme_header_one, R.color.theme_header_two, R.color.theme_header_three,
            R.color.theme_header_four, R.color.theme_header_five));

    /** The themes' status-bar colours, by theme position. */
    public static final ArrayList<Integer> STATUS_BAR_COLORS = new ArrayList<>(Arrays.asList(R.color.colorPrimaryDark,
            R.color.theme_status_one, R.color.theme_status_two, R.color.theme_status_three,
            R.color.theme_status_four, R.color.theme_status_five));

    /** The dialogues' categories, A to Z, and the dialogues of one category. */
    public static final String DIALOGUE_CATEGORIES = "dialogues/categories";
    public static final String DIALOGUES_BY_CATEGORY = "dialogues/by-category";
}
