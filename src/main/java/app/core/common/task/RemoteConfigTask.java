package app.core.common.task;

import android.content.Context;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import app.core.common.listener.OnContinueListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the remote config once: whether the server features are on and which notifications the
 * daily alarm gives. It records that the config is loaded and hands on through continueListener,
 * whether the fetch worked or not.
 */
public class RemoteConfigTask extends ServerRequest {
    public OnContinueListener continueListener;
    private final Context context;

    public RemoteConfigTask(Context context) {
        super("remote-config");
        this.context = context;
        param("package", context.getPackageName());
    }

    @Override
    protected void onSuccess(String body) {
        try {
            JSONObject config = new JSONObject(body);
            AppHelper.setEnabled(context, config.optBoolean("enabled", AppHelper.isEnabled(context)));
            AppHelper.setDailyNotificationEnabled(context, config.optBoolean("daily_notification", AppHelper.isDailyNotificationEnabled(context)));
            AppHelper.setAlertEnabled(context, config.optBoolean("alert", AppHelper.isAlertEnabled(context)));
            AppHelper.setRemoteConfigLoaded(context, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        continueListener.onContinue();
    }

    @Override
    protected void onFailure(String error) {
        continueListener.onContinue();
    }
}
