/*
 * Shows the splash screen while start-up work runs, then opens the next screen. onCreate installs
 * a crash handler, initializes the AdMob and Audience Network SDKs, reports any crash passed in
 * through the intent, restarts background services on older Android versions, schedules a daily
 * alarm and may start a version check. Control then goes through the remote config, either
 * directly or through RemoteConfigTask calling back onContinue, into loadAdConfig. That method
 * stores ad settings from the server and either tries an interstitial or calls openNextScreen,
 * which after 1.5 seconds opens the screen chosen by the select_app string resource. Errors,
 * disabled settings and a failed ad load fall back to openNextScreen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Service.BackGroundUpdateService;
import com.CaltaRex.JiyoMusicPlayer.Service.DailyAlarmReceiver;
import com.CaltaRex.JiyoMusicPlayer.Service.NotificationService;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.ConnectionUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.CrashHandler;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.core.common.fragment.MainFragment;
import app.core.common.helper.AdConfig;
import app.core.common.listener.OnContinueListener;
import app.core.common.task.CrashReporter;
import app.core.common.task.ErrorLogTask;
import app.core.common.task.RemoteConfigTask;
import app.core.common.task.VersionCheckTask;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.Calendar;

import org.json.JSONObject;

import player.Activitys.MainActivity;

public class SplashScreenActivity extends BaseActivity implements OnContinueListener {
    ImageView splashImage;
    TextView splashText;
    MyApplication app;
    /**
     * Tag shared by every Log.d call in this activity.
     */
    String logTag = "_*_splash_*_";
    private Animation waveAnimation;
    Context context;
    /**
     * Its isEnabled() gates crash reporting, the ad config request and the version check.
     */
    AppUtils appPreferences;
    RelativeLayout splashLayout;
    /**
     * Kept as a field so the listener's onAdLoaded can call show on the same instance that was
     * loaded.
     */
    private InterstitialAd interstitialAd;
    //onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so a crash during inflation or any later start-up step goes to
        // CrashHandler; this replaces the process-wide default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_splash_screen);
        context = this;

        // Both ad SDKs are initialized before any ad settings are fetched or an interstitial is
        // requested.
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        // initViews must run before setupServicesAndAlarms, because it sets app, splashText,
        // waveAnimation and appPreferences, which that method uses.
        initViews();
        setupServicesAndAlarms();
        // Runs last; the remote config and ad config steps finish asynchronously and decide when
        // the splash ends.
        fetchRemoteConfig();
    }
    private void initViews() {
        app = (MyApplication) getApplication();
        splashText = findViewById(R.id.tv_splash);
        splashImage = findViewById(R.id.iv_splash);
        splashLayout = findViewById(R.id.rl_splash);

        waveAnimation = AnimationUtils.loadAnimation(this , R.anim.wave_scale);
        appPreferences = new AppUtils(this);
        try {
            // A crash report arrives through the extras is_error and error. It is sent only when
            // appPreferences is enabled and the message is non-empty, once to CrashReporter and
            // once to ErrorLogTask with the prefixed package name. Any exception here is caught
            // and printed so start-up continues.
            if (getIntent().getBooleanExtra("is_error", false)) {
                String errorString = getIntent().getStringExtra("error");
                if(appPreferences.isEnabled()) {
                    if(errorString.length()>0) {
                        new CrashReporter(app.getApiKey(), "E", "24 " + getPackageName(), context.getClass().toString(), errorString,"","","","");
                        new ErrorLogTask(Constant.LOG_PREFIX + "24 " +getPackageName(),appPreferences.buildErrorReport(this,errorString).toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void fetchRemoteConfig() {

        // When the remote config is not loaded yet, this activity becomes the task's
        // continueListener, and its onContinue calls loadAdConfig. Otherwise loadAdConfig runs at
        // once.
        if(!AppHelper.isRemoteConfigLoaded(this)) {
            RemoteConfigTask asyncTask = new RemoteConfigTask(this);
            asyncTask.continueListener = this;
            asyncTask.execute();
        } else {
            loadAdConfig();
        }
    }
    private void loadAdConfig() {

        // With appPreferences disabled, no ad settings are fetched and the splash moves on.
        if(!appPreferences.isEnabled()) {
            openNextScreen();
            return;
        }
        // GET to the URL in the ad_config string resource at high priority; one of the two
        // callbacks below handles the result.
        ANRequest.GetRequestBuilder apiRequest = AndroidNetworking.get(getResources().getString(R.string.ad_config));
        apiRequest.setPriority(Priority.HIGH);
        apiRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError error) {

                Log.d(logTag, "onError: " + error.getErrorDetail());
                // A failed request still moves on, so the splash does not stay on a server error.
                openNextScreen();
            }

            @Override
            public void onResponse(JSONObject response) {

                Log.d(logTag, "onResponse: " + response);

                try {
                    // Each key is copied into AdConfig only when present, so a missing key leaves
                    // whatever AdConfig already holds unchanged.
                    if (response.has("admob_banner")) {
                        AdConfig.setAdmobBanner(context, response.getString("admob_banner"));
                    }
                    if (response.has("admob_inter")) {
                        AdConfig.setAdmobInter(context, response.getString("admob_inter"));
                    }

                    if (response.has("admob_reward")) {
                        AdConfig.setAdmobReward(context, response.getString("admob_reward"));
                    }
                    if (response.has("admob_native")) {
                        AdConfig.setAdmobNative(context, response.getString("admob_native"));
                    }

                    if (response.has("admob_native_template_id")) {
                        AdConfig.setAdmobNativeTemplateId(context, response.getString("admob_native_template_id"));
                    }

                    if (response.has("facebook_banner")) {
                        AdConfig.setFacebookBanner(context, response.getString("facebook_banner"));
                    }


                    if (response.has("facebook_rectangle")) {
                        AdConfig.setFacebookRectangle(context, response.getString("facebook_rectangle"));
                    }

                    if (response.has("facebook_inter")) {
                        AdConfig.setFacebookInter(context, response.getString("facebook_inter"));
                    }

                    if (response.has("facebook_native")) {
                        AdConfig.setFacebookNative(context, response.getString("facebook_native"));
                    }

                    // The key names must match the server's JSON exactly, including their
                    // spelling.
                    if (response.has("ad_show_sequance")) {
                        AdConfig.setAdShowSequence(context, response.getString("ad_show_sequance"));
                    }
                    if (response.has("is_add_show")) {
                        AdConfig.setIsAdShow(context, response.getString("is_add_show"));
                    }
                    if (response.has("is_livemode")) {
                        AdConfig.setIsLiveMode(context, response.getString("is_livemode"));
                    }
                    // The interstitial is tried only when online and the stored show flag equals
                    // "true", ignoring case. For example, TRUE shows it, while false or any other
                    // value goes straight on.
                    if(ConnectionUtils.isConnected(context) && AdConfig.getAdShowFlag(context).equalsIgnoreCase("true")) {
                        showInterstitialAd();
                    } else {
                        openNextScreen();
                    }

                } catch (Exception e) {
                    // Any failure while reading the response still falls through to
                    // openNextScreen.
                    e.printStackTrace();
                    openNextScreen();
                }
            }
        });
    }
    private void openNextScreen(){

        // The 1500 ms delay keeps the splash visible. new Handler() posts to the calling thread's
        // Looper, so openNextScreen must be called on a thread that has one, such as the main
        // thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The user left the splash during the wait: nothing opens.
                if (isFinishing() || isDestroyed()) return;
                // select_app picks the destination. Music opens MainActivity and Lyrics opens
                // NavigationDrawerActivity; both finish the splash so Back does not return to it.
                // Both shows MainFragment inside this activity and keeps it open. Any other value
                // does nothing, and the splash stays on screen.
                switch (getResources().getString(R.string.select_app)) {

                    case "Music":
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        finish();
                        break;
                    case "Lyrics":
                        startActivity(new Intent(SplashScreenActivity.this, NavigationDrawerActivity.class));
                        finish();
                        break;
                    case "Both":
                        showMainFragment();
                        break;
                }
            }
        } , 1500);


    }
    private void showInterstitialAd() {

        // Ad type "2" skips the AdMob interstitial and moves straight on.
        if (AdConfig.getAdType(context).equalsIgnoreCase("2")) {
            openNextScreen();
            return;
        }

        // A new InterstitialAd is created on each call, with the unit id from AdConfig; the
        // listener below decides what follows the load.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.getInterstitialId(context));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        if(interstitialAd.getAdListener() == null) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // Once the user closes the ad, the splash continues to the next screen.
                    super.onAdClosed();
                    Log.d(logTag, "onAdClosed: ");
                    openNextScreen();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    Log.d(logTag, "onAdFailedToLoad: ");

                    // A failed load continues without an ad, so the splash does not wait for one.
                    openNextScreen();
                }

                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    Log.d(logTag, "onAdLoaded: ");

                    // The shown state is recorded in AdConfig before show is called.
                    AdConfig.markInterstitialShown(context);
                    interstitialAd.show();
                }
            });
        }
    }

    private  void setupServicesAndAlarms(){

        // Starts the text animation that initViews loaded.
        splashText.startAnimation(waveAnimation);

        // restart the notification and background update services
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Runs only below API 26 (O); on newer versions this block is skipped, and neither
            // service is started here. The notification service is restarted only while
            // notifications are enabled.
            if (AppHelper.isNotificationEnabled(this)) {
                stopService(new Intent(this, NotificationService.class));
                startService(new Intent(this, NotificationService.class));
            }

            stopService(new Intent(this, BackGroundUpdateService.class));
            startService(new Intent(this, BackGroundUpdateService.class));
        }

        // schedule the daily alarm if it isn't set yet
        if (AppHelper.isDailyNotificationEnabled(this) || AppHelper.isAlertEnabled(this)) {

            // Both getBroadcast calls must use this same intent and request code 123.
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, and that null is
            // what marks the alarm as not yet scheduled.
            Intent alarmIntent = new Intent(this, DailyAlarmReceiver.class);

            boolean alarmUp = (PendingIntent.getBroadcast(this, 123, alarmIntent,
                    PendingIntent.FLAG_NO_CREATE) != null);

            if (!alarmUp) {
                Log.d(logTag, "not Working");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 123, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // HOUR 1 with AM_PM AM gives 01:00:00 local time on the current date, and the
                // milliseconds keep their current value. For example, run at 15:20:45.300 it
                // yields 01:00:00.300 of the same day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);

                // repeats every day from 1:00 AM
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

            } else {
                Log.d(logTag, "Working");
            }
        }
        // The text becomes visible only after the service and alarm setup.
        splashText.setVisibility(View.VISIBLE);

        // app update check
        if (AppHelper.getVersionCode(this) < 24) {
            AppHelper.setVersionCode(this, 24);
            AppHelper.setUpdateFlag(this, false);

        }


        // A version check runs only when no update flag is set, appPreferences is enabled and
        // isCheckedToday reports false.
        if (!AppHelper.isUpdateFlagSet(this) && appPreferences.isEnabled()) {
            if (!appPreferences.isCheckedToday()) {
                new VersionCheckTask(app.getApiKey(), getPackageName(), this).execute();
            }
        }

    }

    /**
     * Called back through the continueListener set in fetchRemoteConfig; it continues the chain
     * into the ad config.
     */
    @Override
    public void onContinue() {

        loadAdConfig();

    }

    /**
     * Reuses the fragment tagged frag_tag if one exists; otherwise adds a new MainFragment to
     * fl_container. A second transaction then shows it, so a hidden fragment becomes visible and
     * repeated calls add no duplicates.
     */
    private void showMainFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MainFragment fragment = (MainFragment) fragmentManager.findFragmentByTag("frag_tag");

        if (fragment == null) {
            fragment = new MainFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_container, fragment, "frag_tag");
            fragmentTransaction.commit();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

}
