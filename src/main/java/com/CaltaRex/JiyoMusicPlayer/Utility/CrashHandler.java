package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.CaltaRex.JiyoMusicPlayer.Activity.SplashScreenActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches an error that nothing else caught, relaunches the splash with the extras is_error and
 * error (the stack trace), which sends the crash report, and ends the crashed process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        Intent intent = new Intent(activity, SplashScreenActivity.class);
        intent.putExtra("is_error", true);
        intent.putExtra("error", trace.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
