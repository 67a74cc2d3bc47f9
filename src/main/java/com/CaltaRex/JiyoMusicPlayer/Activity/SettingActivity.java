/*
 * Settings screen that loads stored preferences through AppHelper into its widgets and writes each
 * change back as soon as the user makes it. onCreate inflates the layout, binds views with
 * ButterKnife, stores the context, then runs setupViews for the header, database size and theme
 * icon, and setupSwitches for every control's state and listener. In setupSwitches each control
 * gets its stored value before its listener is attached, so the first load does not write values
 * back. Clearing data deletes the database, resets stored data, reruns both setup methods so the
 * widgets show the reset values, and sets reload flags for other screens.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.CircularImageView;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.Header_font_textview;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.MusicManager;

import java.io.File;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.radio_every_day)
    RadioButton radio_every_day;
    @BindView(R.id.radio_every_week)
    RadioButton radio_every_week;
    @BindView(R.id.radio_every_month)
    RadioButton radio_every_month;
    @BindView(R.id.radio_every_time)
    RadioButton radio_every_time;
    @BindView(R.id.radio_group_update_time)
    RadioGroup radioGroup;
    @BindView(R.id.switch_auto_play)
    SwitchCompat switch_autoplay;
    @BindView(R.id.switch_notification)
    SwitchCompat switch_notification;
    @BindView(R.id.switch_release_notification)
    SwitchCompat switch_release_notification;
    @BindView(R.id.switch_birthday_notification)
    SwitchCompat switch_birthday_notification;
    @BindView(R.id.switch_change_mode)
    SwitchCompat switch_change_mode;
    @BindView(R.id.spinner_from)
    Spinner spinner_from;
    @BindView(R.id.spinner_to)
    Spinner spinner_to;
    @BindView(R.id.ll_notification)
    LinearLayout ll_notification;
    @BindView(R.id.rl_theme_color)
    RelativeLayout rl_theme_color;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.civ_theme_color)
    CircularImageView circularImageViewTheme;
    @BindView(R.id.chf_tv_clear_data)
    Header_font_textview tv_clear_data;
    @BindView(R.id.ll_anniversary_notification_time)
    LinearLayout ll_anniversary_notification_time;
    @BindView(R.id.ll_birthday_notification_time)
    LinearLayout ll_birthday_notification_time;
    @BindView(R.id.tv_anniversay_time)
    TextView tv_anniversary_time;
    @BindView(R.id.tv_birthday_time)
    TextView tv_birthday_time;
    /**
     * Set to this in onCreate before either setup method runs; both setup methods and the time
     * dialogs read preferences through it.
     */
    Context context;

    ProgressDialog progressDialog;
    /**
     * Stored update-interval codes written by the radio group listener. The cases in setupSwitches
     * (1, 7, 30, 0) must match these values, or a saved choice would fall to the default case on
     * the next load.
     */
    int everyDayValue = 1;
    int everyWeekValue = 7;
    int everyMonthValue = 30;
    int everyTimeValue = 0;
    /**
     * Holds the interval read on the most recent setup pass; it is not updated when the user picks
     * a new radio button.
     */
    int selectedUpdateInterval;



    /**
     * Fills the parts of the screen that only display state. It runs again after a data clear,
     * which refreshes the database size shown in tv_size.
     */
    private void setupViews() {
        tv_header_name.setText(getResources().getString(R.string.setting_header));
        iv_search.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        double dbSizeInKB;
        // show the database file size in KB
        try {
            File dbFile = getDatabasePath("SERVICE_DB");
            // In kilobytes, so 20480 bytes shows as 20.00KB. File.length
            // returns 0 for a missing file, so after the database is deleted this reads 0.00KB
            // rather than failing.
            dbSizeInKB = (double) dbFile.length() / 1024.0;
            tv_size.setText(String.format("%.2f", dbSizeInKB) + "KB");
        } catch (Exception e) {
            e.printStackTrace();
            // Shown only if reading the file size throws; the size is not retried later.
            tv_size.setText("calculating..");
        }
        // On Android 8.0 (API 26) and later the general notification switch is hidden, though
        // setupSwitches still sets its state and listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch_notification.setVisibility(View.GONE);
        }
        // A stored theme colour of 0 shows the colour wheel icon; any other value leaves the image
        // as the layout defines it.
        if (AppHelper.getThemeColor(context) == 0) {
            circularImageViewTheme.setImageResource(R.drawable.vac_color_wheel);
        }

    }

    /**
     * Loads each control's stored value and then attaches its listener. When ClearData calls this
     * again, the listeners from the first run are still attached, so any control whose restored
     * value differs from its current one fires its listener and writes that value back through
     * AppHelper.
     */
    private void setupSwitches() {
        selectedUpdateInterval = AppHelper.getUpdateInterval(SettingActivity.this);
        // An unknown stored value falls to every day. Example: a stored 14 checks radio_every_day,
        // but because the group listener is attached afterwards, 14 stays stored until the user
        // picks an option.
        switch (selectedUpdateInterval) {
            case 0:
                radio_every_time.setChecked(true);
                break;
            case 1:
                radio_every_day.setChecked(true);
                break;
            case 7:
                radio_every_week.setChecked(true);
                break;
            case 30:
                radio_every_month.setChecked(true);
                break;
            default:
                radio_every_day.setChecked(true);
        }
        switch_autoplay.setChecked(AppHelper.isAutoPlayEnabled(SettingActivity.this));
        switch_autoplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppHelper.setAutoPlayEnabled(SettingActivity.this, isChecked);
            }
        });

        switch_notification.setChecked(AppHelper.isNotificationEnabled(SettingActivity.this));
        switch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppHelper.setNotificationEnabled(SettingActivity.this, isChecked);
            }
        });

        switch_release_notification.setChecked((AppHelper.isReleaseNotificationEnabled(SettingActivity.this)));
        switch_release_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppHelper.setReleaseNotificationEnabled(SettingActivity.this,isChecked);
            }
        });

        switch_birthday_notification.setChecked((AppHelper.isBirthdayNotificationEnabled(SettingActivity.this)));
        switch_birthday_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppHelper.setBirthdayNotificationEnabled(SettingActivity.this,isChecked);
                switch_birthday_notification.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vi_auto_player, 0, 0, 0);
            }
        });

        // The four checks compare against distinct ids, so at most one runs per change and stores
        // that button's interval code.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // every day
                if (checkedId == R.id.radio_every_day) {
                    AppHelper.setUpdateInterval(SettingActivity.this, everyDayValue);
                }
                // every Week
                if (checkedId == R.id.radio_every_week) {
                    AppHelper.setUpdateInterval(SettingActivity.this, everyWeekValue);
                }
                // every Month
                if (checkedId == R.id.radio_every_month) {
                    AppHelper.setUpdateInterval(SettingActivity.this, everyMonthValue);
                }
                // every Time
                if (checkedId == R.id.radio_every_time) {
                    AppHelper.setUpdateInterval(SettingActivity.this, everyTimeValue);
                }
            }
        });

        // Only 1 checks the switch; any other value unchecks it.
        switch_change_mode.setChecked(AppHelper.getNightMode(SettingActivity.this) == 1);
        switch_change_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new mode is stored first, then applyTheme runs, so the stored value is
                // already updated when the theme is applied.
                AppHelper.setNightMode(SettingActivity.this,isChecked ? 1 : 0);
                applyTheme();
            }
        });

        // Each spinner lists a string array resource, and the stored value is the position in that
        // array, not its text.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.singel_raw_spinner_item, getResources().getStringArray(R.array.from_time_value));
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_from.setAdapter(arrayAdapter);

        ArrayAdapter<String> arrayAdapterTo = new ArrayAdapter<>(this, R.layout.singel_raw_spinner_item, getResources().getStringArray(R.array.to_time_value));
        arrayAdapterTo.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_to.setAdapter(arrayAdapterTo);

        // Selections are restored after the adapters are set, because a spinner can only select a
        // position its adapter supplies.
        spinner_from.setSelection(AppHelper.getFromTimeIndex(context));
        spinner_to.setSelection(AppHelper.getToTimeIndex(context));

        spinner_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the raw position, so a reordered from_time_value array would change what
                // a stored index means.
                AppHelper.setFromTimeIndex(SettingActivity.this, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppHelper.setToTimeIndex(SettingActivity.this, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fills both time labels before the click handlers below can change the times.
        updateTimeTexts();

        ll_anniversary_notification_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored anniversary time in 12-hour display mode;
                // onTimeSet still gives hourOfDay in 0–23, which is what gets stored before the
                // label refresh.
                new TimePickerDialog(SettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        AppHelper.setAnniversaryHour(context, hourOfDay);
                        AppHelper.setAnniversaryMinute(context,minute);
                        updateTimeTexts();
                    }
                },  AppHelper.getAnniversaryHour(context),   AppHelper.getAnniversaryMinute(context), false).show();
            }
        });

        ll_birthday_notification_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the anniversary picker, but reads and writes the birthday hour and
                // minute.
                new TimePickerDialog(SettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        AppHelper.setBirthdayHour(context,hourOfDay);
                        AppHelper.setBirthdayMinute(context,minute);
                        updateTimeTexts();
                    }
                },  AppHelper.getBirthdayHour(context),   AppHelper.getBirthdayMinute(context), false).show();
            }
        });

    }

    /**
     * Joins hour and minute with no zero padding, so hour 9 and minute 5 show as "9:5" and 14:30
     * shows as "14:30".
     */
    private  void updateTimeTexts(){
        String str_anniversary = AppHelper.getAnniversaryHour(context)+":"+AppHelper.getAnniversaryMinute(context);
        String str_birth = AppHelper.getBirthdayHour(context)+":"+AppHelper.getBirthdayMinute(context);
        tv_anniversary_time.setText(str_anniversary);
        tv_birthday_time.setText(str_birth);

    }

    /**
     * Opens the theme selection screen; this activity stays on the back stack underneath it.
     */
    @OnClick(R.id.rl_theme_color)
    public void setThemeColor() {
        Intent intent = new Intent(SettingActivity.this, ThemeSelectActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before deleting; the negative button only closes the dialog.
     */
    @OnClick(R.id.rl_clear_data)
    public void ClearData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.confirm_delete));
        builder.setMessage(getResources().getString(R.string.delete_message));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The database is deleted and stored data reset before the setup methods
                    // rerun, so the size label and controls show the cleared state.
                    deleteDatabase("SERVICE_DB");
                    AppHelper.resetData(SettingActivity.this);
                    setupViews();
                    setupSwitches();
                    // These flags are set only if every earlier step succeeded; an exception skips
                    // the rest of the block and is only logged.
                    AppHelper.setDataCleared(SettingActivity.this, true);
                    MusicManager.getInstance().setReloadRequired(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        // getWindow is used after show(), and a failure here only skips the night background.
        try {
            if(AppHelper.getNightMode(SettingActivity.this) == 1){
                dialog.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_privacy_policy)
    public void Privacy_link_click() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
        // Opens the privacy link in whichever app handles ACTION_VIEW for it, in a new task.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(browserIntent);
    }

    @OnClick(R.id.iv_back_home)
    public void set_back() {
        // The back icon behaves exactly like the system back action.
        onBackPressed();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        // setupViews runs before setupSwitches, and both depend on context being set on the line
        // above.
        setupViews();
        setupSwitches();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
