/*
 * Lists the coming birthdays of either the stored singers or the stored actors, chosen by a flag
 * in the fragment's arguments. loadData picks the source: the database when that list's loaded
 * flag is set or the device is offline, else the server. Each server page that reaches onResult is
 * stored, and the next is asked for from the running offset. An empty page ends the chain; it sets
 * the loaded flag and shows the list. The show helper keeps exactly one of the list, the progress
 * bar and the three panels visible at a time.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Birthday;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.CaltaRex.JiyoMusicPlayer.Activity.BirthdayCardActivity;
import com.CaltaRex.JiyoMusicPlayer.Adapter.UpcomingBirthdayAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import core.app.data.model.Actor;
import core.app.data.model.Singer;
import core.app.data.task.ActorTask;
import core.app.data.task.SingerTask;
import lib.app.core.database.DatabaseHelper;
import shared.app.core.model.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tab of UpcomingBirthdayTabActivity: the coming birthdays of the actors, or of the singers. It
 * shows the people stored in the database when their whole list is there (the A-Z lists' loaded
 * flag); else it loads the list from the server page by page (ActorTask or SingerTask), stores it
 * and shows it. Offline it shows what is stored, or the no-internet panel. A row opens the
 * person's BirthdayCardActivity ("Birthday_name").
 */
public class UpcomingBirthdayFragment extends Fragment implements ActorTask.Listener, SingerTask.Listener {
    /**
     * Argument key for the flag set by newInstance and read back in onCreateView.
     */
    private static final String SINGERS = "singers";

    /**
     * True for the singers' tab and false for the actors'; a missing arguments bundle also reads
     * as false.
     */
    boolean singers;
    DatabaseHelper database;
    AppUtils utils;
    ListView listView;
    /**
     * The list, the progress bar and three panels (load error, no internet, empty result), which
     * show() switches among.
     */
    View progressBar, ll_no_data, ll_no_internet, ll_no_record;
    /** The rows stored so far by this load; the next page starts there. */
    int offset;

    public static UpcomingBirthdayFragment newInstance(boolean singers) {
        UpcomingBirthdayFragment fragment = new UpcomingBirthdayFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(SINGERS, singers);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_birthday, container, false);
        // The flag is read before loadData runs at the end of this method, because every branch of
        // the load depends on it.
        singers = getArguments() != null && getArguments().getBoolean(SINGERS);
        database = new DatabaseHelper(getActivity());
        utils = new AppUtils(getActivity());
        listView = view.findViewById(R.id.lv_birthdays);
        progressBar = view.findViewById(R.id.pb_birthdays);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        ll_no_internet = view.findViewById(R.id.ll_no_internet);
        ll_no_record = view.findViewById(R.id.ll_no_record);
        view.findViewById(R.id.btn_retry).setOnClickListener(v -> loadData());
        view.findViewById(R.id.btn_retry_internet).setOnClickListener(v -> loadData());
        view.findViewById(R.id.btn_okay).setOnClickListener(v -> getActivity().onBackPressed());
        listView.setOnItemClickListener((parent, row, position, id) -> {
            Intent intent = new Intent(getActivity(), BirthdayCardActivity.class);
            intent.putExtra("Birthday_name", ((UpcomingBirthdayAdapter.Birthday) parent.getItemAtPosition(position)).name);
            startActivity(intent);
        });
        loadData();
        return view;
    }

    private void loadData() {
        boolean loaded = singers ? AppHelper.isSingerListLoaded(getActivity()) : AppHelper.isActorListLoaded(getActivity());
        // Stored rows are used only when there are some: with the flag set but an empty table and
        // a network, control falls through to a fresh server load. Offline with nothing stored
        // shows the no-internet panel. The VPN branch only shows a snackbar, so the current panel
        // stays as it was.
        if ((loaded || !utils.isNetworkAvailable()) && !storedPeople().isEmpty()) {
            showBirthdays();
        } else if (!utils.isNetworkAvailable()) {
            show(ll_no_internet);
        } else if (utils.isVpnConnected()) {
            utils.showMessage(listView, getString(R.string.vpn_detected));
        } else {
            show(progressBar);
            // Each fresh load counts from zero, because the first page's result clears the stored
            // table.
            offset = 0;
            requestPage(Constant.LOAD_FROM_SERVER_METHOD);
        }
    }

    private void requestPage(int requestType) {
        MyApplication app = MyApplication.getInstance();
        if (singers) {
            new SingerTask(Constant.GetAppPackage(getActivity()), app.getBaseUrl(), Constant.AllProfileSingerNameByType(), Integer.toString(offset), requestType, this).execute();
        } else {
            new ActorTask(Constant.GetAppPackage(getActivity()), app.getBaseUrl(), Constant.AllProfileActorNameByType(), Integer.toString(offset), requestType, this);
        }
    }

    /**
     * Builds the adapter's rows from the database on each call, so the list always shows what the
     * last stored page left there.
     */
    private ArrayList<UpcomingBirthdayAdapter.Birthday> storedPeople() {
        ArrayList<UpcomingBirthdayAdapter.Birthday> people = new ArrayList<>();
        if (singers) {
            for (Singer singer : database.getSingers()) {
                people.add(new UpcomingBirthdayAdapter.Birthday(singer.name, singer.dateOfBirth));
            }
        } else {
            for (Actor actor : database.getActors()) {
                people.add(new UpcomingBirthdayAdapter.Birthday(actor.name, actor.dateOfBirth));
            }
        }
        return people;
    }

    private void showBirthdays() {
        UpcomingBirthdayAdapter adapter = new UpcomingBirthdayAdapter(getActivity(), storedPeople());
        listView.setAdapter(adapter);
        // An empty table after a finished load shows the no-record panel instead of a blank list.
        show(adapter.getCount() > 0 ? listView : ll_no_record);
    }

    /** Shows one of the list, the progress and the panels, and hides the others. */
    private void show(View shown) {
        for (View view : new View[]{listView, progressBar, ll_no_data, ll_no_internet, ll_no_record}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Stores a page (the first one replaces the stored list) and asks for the next, until one is empty. */
    @Override
    public void onResult(String response, int requestType, ResponseInfo responseInfo) {
        // A result can arrive after the fragment has left its activity. Returning here avoids
        // touching views, strings or the activity through getActivity().
        if (!isAdded()) {
            return;
        }
        try {
            // A reply that contains "No Record Found" counts as an empty page, so it ends the
            // paging the same way a real empty array does.
            JSONArray rows = response.contains("No Record Found") ? new JSONArray() : new JSONArray(response);
            // Only the first request type clears the table. Later pages append, so the stored list
            // grows across the whole chain.
            if (requestType == Constant.LOAD_FROM_SERVER_METHOD) {
                if (singers) {
                    database.clearSingers();
                } else {
                    database.clearActors();
                }
            }
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (singers) {
                    Singer singer = new Singer();
                    // fromHtml turns HTML entities in the name into plain text before the name is
                    // stored.
                    singer.name = Html.fromHtml(row.optString("SingerName")).toString();
                    singer.dateOfBirth = row.optString("DateOfBirth");
                    singer.id = row.optInt("SingerID");
                    database.insertSinger(singer);
                } else {
                    Actor actor = new Actor();
                    actor.name = Html.fromHtml(row.optString("ActorName")).toString();
                    actor.dateOfBirth = row.optString("DateOfBirth");
                    actor.id = row.optInt("ActorID");
                    database.insertActor(actor);
                }
            }
            // For example, pages of 50, 50 and 0 rows request offsets 0, 50 and 100. The empty
            // page at 100 falls through, sets the loaded flag and shows the list.
            if (rows.length() > 0) {
                offset += rows.length();
                requestPage(Constant.LOAD_MORE_DATA_METHOD);
                return;
            }
            if (singers) {
                AppHelper.setSingerListLoaded(getActivity(), true);
            } else {
                AppHelper.setActorListLoaded(getActivity(), true);
            }
            showBirthdays();
        } catch (JSONException e) {
            // Rows stored from earlier pages stay in the table, but the flag stays unset, so the
            // next loadData with a network loads again from the start.
            show(ll_no_data);
            utils.reportError(MyApplication.getInstance().getBaseUrl(), e.toString(), "UpcomingBirthdayFragment -> onResult", responseInfo);
        }
    }

    @Override
    public void onError(String error, int requestType, ResponseInfo responseInfo) {
        if (!isAdded()) {
            return;
        }
        // Any failed page shows the error panel, whose retry button runs loadData again from
        // offset zero.
        show(ll_no_data);
        utils.reportError(MyApplication.getInstance().getBaseUrl(), error, "UpcomingBirthdayFragment -> onError", responseInfo);
    }
}
