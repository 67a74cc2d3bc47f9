/*
 * Loads one person's profile from the server once, in onCreate, and spreads it over the screen.
 * ProfileTask calls back onResult or onErrorOccur. showProfile fills each detail row through show,
 * which hides a row with no value, and showAny hides a card or block when none of its rows shows.
 * The subclass supplies the intent extra that names the person and the endpoint to ask; the same
 * extra carries the name on to the lists that open starts. The debut movie name and the
 * encyclopedia link are kept in fields because their tap handlers run later.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import core.app.data.task.ProfileTask;
import lib.app.core.ads.AdManager;
import shared.app.core.model.ResponseInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile screen of an actor or a singer (the subclass says which): the details the server
 * holds, each in its row and a row with no value hidden, the counts of the person's songs, movies
 * and dialogues, the debut movie (a tap lists its songs) and the buttons to the person's lists and
 * encyclopedia page. An unknown name shows the no-record panel.
 */
public abstract class PersonProfileActivity extends BaseActivity implements ProfileTask.Listener {
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_profile)
    RelativeLayout rl_profile;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_wiki)
    LinearLayout ll_wiki;
    @BindView(R.id.ll_songs)
    LinearLayout ll_songs;
    @BindView(R.id.ll_diaogues)
    LinearLayout ll_diaogues;
    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.tv_wiki)
    TextView tv_wiki;
    @BindView(R.id.tv_songs)
    TextView tv_songs;
    @BindView(R.id.tv_movies)
    TextView tv_movies;
    @BindView(R.id.tv_dialogues)
    TextView tv_dialogues;
    @BindView(R.id.tv_birth_name_header)
    TextView tv_birth_name_header;
    @BindView(R.id.tv_birth_place_header)
    TextView tv_birth_place_header;
    @BindView(R.id.tv_born_header)
    TextView tv_born_header;
    @BindView(R.id.tv_height_header)
    TextView tv_height_header;
    @BindView(R.id.tv_weight_header)
    TextView tv_weight_header;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_biography)
    TextView tv_biography;
    @BindView(R.id.tv_father)
    TextView tv_father;
    @BindView(R.id.tv_mother)
    TextView tv_mother;
    @BindView(R.id.tv_brother)
    TextView tv_brother;
    @BindView(R.id.tv_sister)
    TextView tv_sister;
    @BindView(R.id.tv_born)
    TextView tv_born;
    @BindView(R.id.tv_spouse)
    TextView tv_spouse;
    @BindView(R.id.tv_children)
    TextView tv_children;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.tv_birth_name)
    TextView tv_birth_name;
    @BindView(R.id.tv_zodiac_sign)
    TextView tv_zodiac_sign;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_hair_color)
    TextView tv_hair_color;
    @BindView(R.id.tv_eye_color)
    TextView tv_eye_color;
    @BindView(R.id.tv_marital_status)
    TextView tv_marital_status;
    @BindView(R.id.tv_religion)
    TextView tv_religion;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tv_residence)
    TextView tv_residence;
    @BindView(R.id.tv_debut_movie)
    TextView tv_debut_movie;
    @BindView(R.id.tv_death_date)
    TextView tv_death_date;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tr_birth_name_header)
    TableRow tr_birth_name_header;
    @BindView(R.id.tr_birth_place_header)
    TableRow tr_birth_place_header;
    @BindView(R.id.tr_born_header)
    TableRow tr_born_header;
    @BindView(R.id.tr_height_header)
    TableRow tr_height_header;
    @BindView(R.id.tr_weight_header)
    TableRow tr_weight_header;
    @BindView(R.id.tr_birth_name)
    TableRow tr_birth_name;
    @BindView(R.id.tr_nick_name)
    TableRow tr_nick_name;
    @BindView(R.id.tr_zodiac_sign)
    TableRow tr_zodiac_sign;
    @BindView(R.id.tr_height)
    TableRow tr_height;
    @BindView(R.id.tr_weight)
    TableRow tr_weight;
    @BindView(R.id.tr_hair_color)
    TableRow tr_hair_color;
    @BindView(R.id.tr_eye_color)
    TableRow tr_eye_color;
    @BindView(R.id.tr_marital_status)
    TableRow tr_marital_status;
    @BindView(R.id.tr_religion)
    TableRow tr_religion;
    @BindView(R.id.tr_education)
    TableRow tr_education;
    @BindView(R.id.tr_nationality)
    TableRow tr_nationality;
    @BindView(R.id.tr_occupation)
    TableRow tr_occupation;
    @BindView(R.id.tr_residence)
    TableRow tr_residence;
    @BindView(R.id.tr_debut_movie)
    TableRow tr_debut_movie;
    @BindView(R.id.tr_death_date)
    TableRow tr_death_date;
    @BindView(R.id.tr_father)
    TableRow tr_father;
    @BindView(R.id.tr_mother)
    TableRow tr_mother;
    @BindView(R.id.tr_brother)
    TableRow tr_brother;
    @BindView(R.id.tr_sister)
    TableRow tr_sister;
    @BindView(R.id.tr_spouse)
    TableRow tr_spouse;
    @BindView(R.id.tr_child)
    TableRow tr_child;
    @BindView(R.id.tv_song_count)
    TextView tv_song_count;
    @BindView(R.id.tv_movie_count)
    TextView tv_movie_count;
    @BindView(R.id.tv_dialogue_count)
    TextView tv_dialogue_count;
    @BindView(R.id.cv_other)
    CardView cv_other;
    @BindView(R.id.cv_description)
    CardView cv_description;
    @BindView(R.id.cv_biography)
    CardView cv_biography;
    @BindView(R.id.cv_personal_info)
    CardView cv_personal_info;
    @BindView(R.id.cv_body_info)
    CardView cv_body_info;
    @BindView(R.id.cv_family_info)
    CardView cv_family_info;
    @BindView(R.id.ll_banner_container)
    LinearLayout ll_banner_container;

    /**
     * Created in onCreate before loadProfile, which needs it for the network checks.
     */
    AppUtils utils;
    /**
     * The person's name from the intent. It titles the toolbar, goes with the profile request and
     * is passed on to each screen opened from here.
     */
    String name = "";
    String wikiLink = "";
    /**
     * Stays empty until showProfile sets it, so a tap on the debut row before a result arrives
     * passes an empty movie name.
     */
    String debutMovie = "";

    /** The intent extra that names the person; the screens it opens read the same one. */
    abstract String nameExtra();

    /** The server's profile endpoint for this kind of person. */
    abstract String profileEndpoint();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come before any use of the annotated fields below, starting with the
        // toolbar.
        ButterKnife.bind(this);
        utils = new AppUtils(this);
        name = getIntent().getStringExtra(nameExtra());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbarLayout.setTitle(name);
        // The handler reads the debutMovie field at tap time, so it sends whatever the latest
        // profile set.
        tr_debut_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonProfileActivity.this, DebutMovieActivity.class);
                intent.putExtra("Movie_name", debutMovie);
                startActivity(intent);
            }
        });
        loadProfile();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void loadProfile() {
        // Offline or behind a VPN, nothing is requested and no banner is shown; only the message
        // appears.
        if (!utils.isNetworkAvailable()) {
            utils.showMessage(toolbar, getString(R.string.no_internet));
        } else if (utils.isVpnConnected()) {
            utils.showMessage(toolbar, getString(R.string.vpn_detected));
        } else {
            new ProfileTask(Constant.GetAppPackage(this), profileEndpoint(), name, this).execute();
            // A banner is requested only after the profile request has gone out.
            if (utils.shouldShowAds()) {
                AdManager.showBanner(this, ll_banner_container, AdManager.AdSize.BANNER_SMALL);
            }
        }
    }

    /** Opens one of the person's lists, named by the same extra. */
    void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra(nameExtra(), name);
        startActivity(intent);
    }

    @OnClick(R.id.tv_wiki)
    public void GotoWikiLink() {
        Intent intent = new Intent(this, WikiLinkActivity.class);
        intent.putExtra("WikiLinkKey", wikiLink);
        // The person's name goes along with the link under a second key.
        intent.putExtra("MovieWikiLinkKey", name);
        startActivity(intent);
    }

    @Override
    public void onResult(String response, ResponseInfo responseInfo) {
        // Checked as a substring before any parsing, so this reply never reaches the JSON parser.
        if (response.contains("No Record Found")) {
            ll_no_record.setVisibility(View.VISIBLE);
            return;
        }
        try {
            // Only the first object of the reply's array is used. An empty array or a reply that
            // is not an array throws JSONException and ends in the error message.
            showProfile(new JSONArray(response).getJSONObject(0));
        } catch (JSONException e) {
            utils.reportError(getClass().getSimpleName(), e.toString(), "OnResult", responseInfo);
            utils.showMessage(toolbar, getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onErrorOccur(String error, ResponseInfo responseInfo) {
        // Reported with the screen's class name as the tag, then the same message as a parse
        // failure shows.
        utils.reportError(getClass().getSimpleName(), error, "OnErrorOccur", responseInfo);
        utils.showMessage(toolbar, getString(R.string.something_went_wrong));
    }

    private void showProfile(JSONObject person) {
        // Formatted once, because the birth date fills two rows: one in the header block and one
        // in the personal card.
        String born = utils.formatDate(person.optString("DateOfBirth"));
        debutMovie = person.optString("debutMovie");
        wikiLink = person.optString("wikiLink");
        // An empty link hides the whole encyclopedia entry. optString gives an empty string for a
        // missing key, so a reply without wikiLink hides it too.
        ll_wiki.setVisibility(wikiLink.isEmpty() ? View.GONE : View.VISIBLE);
        // optInt gives 0 for a missing or non-numeric count, so a count reads 0 instead of
        // failing.
        tv_song_count.setText(String.valueOf(person.optInt("songCount")));
        tv_movie_count.setText(String.valueOf(person.optInt("movieCount")));
        tv_dialogue_count.setText(String.valueOf(person.optInt("dialogueCount")));

        // Each show call runs before showAny does, since the calls are its arguments. So every row
        // is set even after one has already returned true, and the header block hides only when
        // all five are empty.
        showAny(ll_info,
                show(tr_birth_name_header, tv_birth_name_header, person.optString("birthName")),
                show(tr_birth_place_header, tv_birth_place_header, person.optString("birthPlace")),
                show(tr_born_header, tv_born_header, born),
                show(tr_height_header, tv_height_header, person.optString("height")),
                show(tr_weight_header, tv_weight_header, person.optString("weight")));
        // A card with a single text is itself the row, so an empty description hides the whole
        // card.
        show(cv_description, tv_description, person.optString("description"));
        // The born row has no row field of its own, so the parent of tv_born is hidden and shown
        // in its place. The card shows if any of its twelve rows has a value.
        showAny(cv_personal_info,
                show(tr_birth_name, tv_birth_name, person.optString("birthName")),
                show((View) tv_born.getParent(), tv_born, born),
                show(tr_nick_name, tv_nick_name, person.optString("nickName")),
                show(tr_zodiac_sign, tv_zodiac_sign, person.optString("zodiacSign")),
                show(tr_marital_status, tv_marital_status, person.optString("maritalStatus")),
                show(tr_religion, tv_religion, person.optString("religion")),
                show(tr_education, tv_education, person.optString("education")),
                show(tr_nationality, tv_nationality, person.optString("nationality")),
                show(tr_occupation, tv_occupation, person.optString("occupation")),
                show(tr_residence, tv_residence, person.optString("residence")),
                show(tr_debut_movie, tv_debut_movie, debutMovie),
                show(tr_death_date, tv_death_date, utils.formatDate(person.optString("deathDate"))));
        // Height and weight fill these rows as well as the header block, from the same keys.
        showAny(cv_body_info,
                show(tr_height, tv_height, person.optString("height")),
                show(tr_weight, tv_weight, person.optString("weight")),
                show(tr_hair_color, tv_hair_color, person.optString("hairColor")),
                show(tr_eye_color, tv_eye_color, person.optString("eyeColor")));
        // The children value goes to tr_child and tv_children. The card hides only when all six
        // family values are empty.
        showAny(cv_family_info,
                show(tr_father, tv_father, person.optString("father")),
                show(tr_mother, tv_mother, person.optString("mother")),
                show(tr_brother, tv_brother, person.optString("brother")),
                show(tr_sister, tv_sister, person.optString("sister")),
                show(tr_spouse, tv_spouse, person.optString("spouse")),
                show(tr_child, tv_children, person.optString("children")));
        show(cv_biography, tv_biography, person.optString("biography"));
        show(cv_other, tv_other, person.optString("other"));
    }

    /** Puts the value in its row, or hides the row when there is none; true when it shows. */
    private static boolean show(View row, TextView text, String value) {
        // Whitespace counts as no value. A value of only spaces trims to length 0, so its row
        // hides, while " 5 " shows as given, untrimmed.
        boolean shown = value != null && value.trim().length() > 0;
        // The text is cleared on hide, so a hidden row never keeps an older value.
        text.setText(shown ? value : "");
        row.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    /** Shows a group of rows when any of them shows. */
    private static void showAny(View group, boolean... rows) {
        boolean any = false;
        for (boolean row : rows) {
            // A non-short-circuit OR over all the flags. With (false, true, false), any ends true
            // and the group shows; with no flags at all it stays false and the group hides.
            any |= row;
        }
        group.setVisibility(any ? View.VISIBLE : View.GONE);
    }
}
