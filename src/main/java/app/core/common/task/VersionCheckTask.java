package app.core.common.task;

import android.app.Activity;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the newest version of the app. The answer sets the update flag when that
 * version is newer than the installed one, and the day of the check is recorded.
 */
public class VersionCheckTask extends ServerRequest {
    private final Activity activity;

    public VersionCheckTask(String apiKey, String packageName, Activity activity) {
        super("version");
        this.activity = activity;
        param("key", apiKey);
        param("package", packageName);
    }

    @Override
    protected void onSuccess(String body) {
        try {
            int newest = new JSONObject(body).getInt("version_code");
            AppHelper.setUpdateFlag(activity, newest > AppHelper.getVersionCode(activity));
            AppHelper.setLastCheckDay(activity, AppUtils.today());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String error) {
    }
}
