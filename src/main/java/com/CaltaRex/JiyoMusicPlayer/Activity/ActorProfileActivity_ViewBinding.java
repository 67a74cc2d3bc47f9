/*
 * Attaches an ActorProfileActivity to the views of a layout, wires its click handling, and undoes
 * all of it when asked. The constructor looks up each view by resource ID under the given root,
 * casts it to the field's declared type and stores it on the activity. Eight of those views also
 * get debounced click listeners that forward to activity methods. The binding keeps its own
 * reference to each of those eight so that unbind can detach the listeners after it has cleared
 * the activity fields. Construction must come before unbind, and unbind may succeed only once.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The owner holds this object as an Unbinder, so a single unbind call releases every view
 * reference and click listener that the constructor set up.
 */
public class ActorProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It also serves as a single-use flag: null means unbind
   * has already run.
   */
  private ActorProfileActivity target;

  /**
   * This is the untyped View for one clickable item. It is kept here apart from the activity's
   * typed field because unbind nulls that field first and still needs this reference to remove the
   * listener.
   */
  private View llWikiView;

  private View llSongsView;

  private View llDialoguesView;

  private View llMoviesView;

  /**
   * The tv_ items cover the same four sections as the ll_ items above, but with their own
   * handlers. Each section therefore has two clickable views that call different activity methods.
   */
  private View tvWikiView;

  private View tvSongsView;

  private View tvMoviesView;

  private View tvDialoguesView;

  /**
   * view is the root that every ID is searched under. If any required ID is missing or has the
   * wrong class, an IllegalStateException naming the field is thrown part way through. Fields
   * assigned before that point stay set and no unbind runs.
   */
  public ActorProfileActivity_ViewBinding(ActorProfileActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast. The quoted description is used only
    // to build the exception message when the view is absent or of another type.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_profile = Utils.findRequiredViewAsType(view, R.id.rl_profile, "field 'rl_profile'", RelativeLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(view, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    // Clickable views are first looked up untyped, because the same View serves both as the typed
    // activity field and as the listener host. The message names both the field and the method, so
    // a missing view points to both bindings.
    View clickView = Utils.findRequiredView(view, R.id.ll_wiki, "field 'll_wiki' and method 'GotoWiki_Link'");
    target.ll_wiki = Utils.castView(clickView, R.id.ll_wiki, "field 'll_wiki'", LinearLayout.class);
    llWikiView = clickView;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its pending re-enable step. A fast double tap therefore calls GotoWiki_Link once,
    // and a tap on another debounced item in that gap is dropped as well.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the constructor parameter, not this.target, so it would keep
        // calling into the activity even after unbind clears that field. Only detaching the
        // listener in unbind stops this.
        target.GotoWiki_Link();
      }
    });
    // clickView is reused for each clickable item. What unbind later uses is the value saved in
    // llSongsView, not clickView.
    clickView = Utils.findRequiredView(view, R.id.ll_songs, "field 'll_songs' and method 'GoTo_Songs'");
    target.ll_songs = Utils.castView(clickView, R.id.ll_songs, "field 'll_songs'", LinearLayout.class);
    llSongsView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.GoTo_Songs();
      }
    });
    // The resource ID and the field are matched literally by name, so ll_diaogues must stay in
    // step with both the layout ID and the activity field of that exact spelling, and
    // GoTo_Ddialogues with the activity method.
    clickView = Utils.findRequiredView(view, R.id.ll_diaogues, "field 'll_diaogues' and method 'GoTo_Ddialogues'");
    target.ll_diaogues = Utils.castView(clickView, R.id.ll_diaogues, "field 'll_diaogues'", LinearLayout.class);
    llDialoguesView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.GoTo_Ddialogues();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.ll_movies, "field 'll_movies' and method 'GoTo_Movies'");
    target.ll_movies = Utils.castView(clickView, R.id.ll_movies, "field 'll_movies'", LinearLayout.class);
    llMoviesView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.GoTo_Movies();
      }
    });
    // From here the text views get their own listeners, which call GotoWikiLink, GoToSongs,
    // GoToMovies and GoToDdialogues. These are distinct activity methods from the ones the ll_
    // items call.
    clickView = Utils.findRequiredView(view, R.id.tv_wiki, "field 'tv_wiki' and method 'GotoWikiLink'");
    target.tv_wiki = Utils.castView(clickView, R.id.tv_wiki, "field 'tv_wiki'", TextView.class);
    tvWikiView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.GotoWikiLink();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.tv_songs, "field 'tv_songs' and method 'GoToSongs'");
    target.tv_songs = Utils.castView(clickView, R.id.tv_songs, "field 'tv_songs'", TextView.class);
    tvSongsView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.GoToSongs();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.tv_movies, "field 'tv_movies' and method 'GoToMovies'");
    target.tv_movies = Utils.castView(clickView, R.id.tv_movies, "field 'tv_movies'", TextView.class);
    tvMoviesView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.GoToMovies();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.tv_dialogues, "field 'tv_dialogues' and method 'GoToDdialogues'");
    target.tv_dialogues = Utils.castView(clickView, R.id.tv_dialogues, "field 'tv_dialogues'", TextView.class);
    tvDialoguesView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.GoToDdialogues();
      }
    });
    // The remaining lookups attach no listener, so for each of them unbind only has to null the
    // activity field.
    target.tv_birth_name_header = Utils.findRequiredViewAsType(view, R.id.tv_birth_name_header, "field 'tv_birth_name_header'", TextView.class);
    target.tv_birth_place_header = Utils.findRequiredViewAsType(view, R.id.tv_birth_place_header, "field 'tv_birth_place_header'", TextView.class);
    target.tv_born_header = Utils.findRequiredViewAsType(view, R.id.tv_born_header, "field 'tv_born_header'", TextView.class);
    target.tv_height_header = Utils.findRequiredViewAsType(view, R.id.tv_height_header, "field 'tv_height_header'", TextView.class);
    target.tv_weight_header = Utils.findRequiredViewAsType(view, R.id.tv_weight_header, "field 'tv_weight_header'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(view, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_biography = Utils.findRequiredViewAsType(view, R.id.tv_biography, "field 'tv_biography'", TextView.class);
    target.tv_father = Utils.findRequiredViewAsType(view, R.id.tv_father, "field 'tv_father'", TextView.class);
    target.tv_mother = Utils.findRequiredViewAsType(view, R.id.tv_mother, "field 'tv_mother'", TextView.class);
    target.tv_brother = Utils.findRequiredViewAsType(view, R.id.tv_brother, "field 'tv_brother'", TextView.class);
    target.tv_sister = Utils.findRequiredViewAsType(view, R.id.tv_sister, "field 'tv_sister'", TextView.class);
    target.tv_born = Utils.findRequiredViewAsType(view, R.id.tv_born, "field 'tv_born'", TextView.class);
    target.tv_spouse = Utils.findRequiredViewAsType(view, R.id.tv_spouse, "field 'tv_spouse'", TextView.class);
    target.tv_children = Utils.findRequiredViewAsType(view, R.id.tv_children, "field 'tv_children'", TextView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(view, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.tv_birth_name = Utils.findRequiredViewAsType(view, R.id.tv_birth_name, "field 'tv_birth_name'", TextView.class);
    target.tv_zodiac_sign = Utils.findRequiredViewAsType(view, R.id.tv_zodiac_sign, "field 'tv_zodiac_sign'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(view, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(view, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_hair_color = Utils.findRequiredViewAsType(view, R.id.tv_hair_color, "field 'tv_hair_color'", TextView.class);
    target.tv_eye_color = Utils.findRequiredViewAsType(view, R.id.tv_eye_color, "field 'tv_eye_color'", TextView.class);
    target.tv_marital_status = Utils.findRequiredViewAsType(view, R.id.tv_marital_status, "field 'tv_marital_status'", TextView.class);
    target.tv_religion = Utils.findRequiredViewAsType(view, R.id.tv_religion, "field 'tv_religion'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(view, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_nationality = Utils.findRequiredViewAsType(view, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    target.tv_occupation = Utils.findRequiredViewAsType(view, R.id.tv_occupation, "field 'tv_occupation'", TextView.class);
    target.tv_residence = Utils.findRequiredViewAsType(view, R.id.tv_residence, "field 'tv_residence'", TextView.class);
    target.tv_debut_movie = Utils.findRequiredViewAsType(view, R.id.tv_debut_movie, "field 'tv_debut_movie'", TextView.class);
    target.tv_death_date = Utils.findRequiredViewAsType(view, R.id.tv_death_date, "field 'tv_death_date'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(view, R.id.tv_other, "field 'tv_other'", TextView.class);
    // The TableRow fields are bound separately from the TextView fields with matching name stems.
    // Both must exist in the layout under these IDs, or construction throws.
    target.tr_birth_name_header = Utils.findRequiredViewAsType(view, R.id.tr_birth_name_header, "field 'tr_birth_name_header'", TableRow.class);
    target.tr_birth_place_header = Utils.findRequiredViewAsType(view, R.id.tr_birth_place_header, "field 'tr_birth_place_header'", TableRow.class);
    target.tr_born_header = Utils.findRequiredViewAsType(view, R.id.tr_born_header, "field 'tr_born_header'", TableRow.class);
    target.tr_height_header = Utils.findRequiredViewAsType(view, R.id.tr_height_header, "field 'tr_height_header'", TableRow.class);
    target.tr_weight_header = Utils.findRequiredViewAsType(view, R.id.tr_weight_header, "field 'tr_weight_header'", TableRow.class);
    target.tr_birth_name = Utils.findRequiredViewAsType(view, R.id.tr_birth_name, "field 'tr_birth_name'", TableRow.class);
    target.tr_nick_name = Utils.findRequiredViewAsType(view, R.id.tr_nick_name, "field 'tr_nick_name'", TableRow.class);
    target.tr_zodiac_sign = Utils.findRequiredViewAsType(view, R.id.tr_zodiac_sign, "field 'tr_zodiac_sign'", TableRow.class);
    target.tr_height = Utils.findRequiredViewAsType(view, R.id.tr_height, "field 'tr_height'", TableRow.class);
    target.tr_weight = Utils.findRequiredViewAsType(view, R.id.tr_weight, "field 'tr_weight'", TableRow.class);
    target.tr_hair_color = Utils.findRequiredViewAsType(view, R.id.tr_hair_color, "field 'tr_hair_color'", TableRow.class);
    target.tr_eye_color = Utils.findRequiredViewAsType(view, R.id.tr_eye_color, "field 'tr_eye_color'", TableRow.class);
    target.tr_marital_status = Utils.findRequiredViewAsType(view, R.id.tr_marital_status, "field 'tr_marital_status'", TableRow.class);
    target.tr_religion = Utils.findRequiredViewAsType(view, R.id.tr_religion, "field 'tr_religion'", TableRow.class);
    target.tr_education = Utils.findRequiredViewAsType(view, R.id.tr_education, "field 'tr_education'", TableRow.class);
    target.tr_nationality = Utils.findRequiredViewAsType(view, R.id.tr_nationality, "field 'tr_nationality'", TableRow.class);
    target.tr_occupation = Utils.findRequiredViewAsType(view, R.id.tr_occupation, "field 'tr_occupation'", TableRow.class);
    target.tr_residence = Utils.findRequiredViewAsType(view, R.id.tr_residence, "field 'tr_residence'", TableRow.class);
    target.tr_debut_movie = Utils.findRequiredViewAsType(view, R.id.tr_debut_movie, "field 'tr_debut_movie'", TableRow.class);
    target.tr_death_date = Utils.findRequiredViewAsType(view, R.id.tr_death_date, "field 'tr_death_date'", TableRow.class);
    target.tr_father = Utils.findRequiredViewAsType(view, R.id.tr_father, "field 'tr_father'", TableRow.class);
    target.tr_mother = Utils.findRequiredViewAsType(view, R.id.tr_mother, "field 'tr_mother'", TableRow.class);
    target.tr_brother = Utils.findRequiredViewAsType(view, R.id.tr_brother, "field 'tr_brother'", TableRow.class);
    target.tr_sister = Utils.findRequiredViewAsType(view, R.id.tr_sister, "field 'tr_sister'", TableRow.class);
    target.tr_spouse = Utils.findRequiredViewAsType(view, R.id.tr_spouse, "field 'tr_spouse'", TableRow.class);
    target.tr_child = Utils.findRequiredViewAsType(view, R.id.tr_child, "field 'tr_child'", TableRow.class);
    // These three count labels are plain text views with no click handling. Taps on the sections
    // go only through the ll_ and tv_ items wired above.
    target.tv_song_count = Utils.findRequiredViewAsType(view, R.id.tv_song_count, "field 'tv_song_count'", TextView.class);
    target.tv_movie_count = Utils.findRequiredViewAsType(view, R.id.tv_movie_count, "field 'tv_movie_count'", TextView.class);
    target.tv_dialogue_count = Utils.findRequiredViewAsType(view, R.id.tv_dialogue_count, "field 'tv_dialogue_count'", TextView.class);
    // The cast accepts CardView or a subclass. Replacing one of these cards in the layout with a
    // different container class makes construction throw here.
    target.cv_other = Utils.findRequiredViewAsType(view, R.id.cv_other, "field 'cv_other'", CardView.class);
    target.cv_description = Utils.findRequiredViewAsType(view, R.id.cv_description, "field 'cv_description'", CardView.class);
    target.cv_biography = Utils.findRequiredViewAsType(view, R.id.cv_biography, "field 'cv_biography'", CardView.class);
    target.cv_personal_info = Utils.findRequiredViewAsType(view, R.id.cv_personal_info, "field 'cv_personal_info'", CardView.class);
    target.cv_body_info = Utils.findRequiredViewAsType(view, R.id.cv_body_info, "field 'cv_body_info'", CardView.class);
    target.cv_family_info = Utils.findRequiredViewAsType(view, R.id.cv_family_info, "field 'cv_family_info'", CardView.class);
    // Once the constructor returns, every field listed here is non-null, and the activity can rely
    // on that until unbind runs.
    target.ll_banner_container = Utils.findRequiredViewAsType(view, R.id.ll_banner_container, "field 'll_banner_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying into a local lets the method null this.target at once and still reach the activity's
    // fields afterwards.
    ActorProfileActivity target = this.target;
    // The check runs before anything is cleared, so a second call throws without changing any
    // state. Callers must therefore unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the clearing steps means that if a later step threw, a retry would
    // be rejected instead of running again.
    this.target = null;

    // Every field the constructor assigns is reset in this list, so a field added to the
    // constructor must also be added here, or the activity keeps a stale view.
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.rl_profile = null;
    target.ll_info = null;
    target.ll_wiki = null;
    target.ll_songs = null;
    target.ll_diaogues = null;
    target.ll_movies = null;
    target.tv_wiki = null;
    target.tv_songs = null;
    target.tv_movies = null;
    target.tv_dialogues = null;
    target.tv_birth_name_header = null;
    target.tv_birth_place_header = null;
    target.tv_born_header = null;
    target.tv_height_header = null;
    target.tv_weight_header = null;
    target.tv_description = null;
    target.tv_nick_name = null;
    target.tv_biography = null;
    target.tv_father = null;
    target.tv_mother = null;
    target.tv_brother = null;
    target.tv_sister = null;
    target.tv_born = null;
    target.tv_spouse = null;
    target.tv_children = null;
    target.ll_no_record = null;
    target.tv_birth_name = null;
    target.tv_zodiac_sign = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_hair_color = null;
    target.tv_eye_color = null;
    target.tv_marital_status = null;
    target.tv_religion = null;
    target.tv_education = null;
    target.tv_nationality = null;
    target.tv_occupation = null;
    target.tv_residence = null;
    target.tv_debut_movie = null;
    target.tv_death_date = null;
    target.tv_other = null;
    target.tr_birth_name_header = null;
    target.tr_birth_place_header = null;
    target.tr_born_header = null;
    target.tr_height_header = null;
    target.tr_weight_header = null;
    target.tr_birth_name = null;
    target.tr_nick_name = null;
    target.tr_zodiac_sign = null;
    target.tr_height = null;
    target.tr_weight = null;
    target.tr_hair_color = null;
    target.tr_eye_color = null;
    target.tr_marital_status = null;
    target.tr_religion = null;
    target.tr_education = null;
    target.tr_nationality = null;
    target.tr_occupation = null;
    target.tr_residence = null;
    target.tr_debut_movie = null;
    target.tr_death_date = null;
    target.tr_father = null;
    target.tr_mother = null;
    target.tr_brother = null;
    target.tr_sister = null;
    target.tr_spouse = null;
    target.tr_child = null;
    target.tv_song_count = null;
    target.tv_movie_count = null;
    target.tv_dialogue_count = null;
    target.cv_other = null;
    target.cv_description = null;
    target.cv_biography = null;
    target.cv_personal_info = null;
    target.cv_body_info = null;
    target.cv_family_info = null;
    target.ll_banner_container = null;

    // Listeners are removed through the binding's own View references, because the activity fields
    // were just nulled. Without this step the captured listeners would keep forwarding clicks to
    // the activity after unbind.
    llWikiView.setOnClickListener(null);
    // Nulling the saved View after detaching its listener drops the binding's last hold on that
    // part of the view hierarchy.
    llWikiView = null;
    llSongsView.setOnClickListener(null);
    llSongsView = null;
    llDialoguesView.setOnClickListener(null);
    llDialoguesView = null;
    llMoviesView.setOnClickListener(null);
    llMoviesView = null;
    tvWikiView.setOnClickListener(null);
    tvWikiView = null;
    tvSongsView.setOnClickListener(null);
    tvSongsView = null;
    tvMoviesView.setOnClickListener(null);
    tvMoviesView = null;
    // This is the last of the eight clickable views. As with the others, its listener is cleared
    // before the reference is released, so no click can reach GoToDdialogues afterwards.
    tvDialoguesView.setOnClickListener(null);
    tvDialoguesView = null;
  }
}
