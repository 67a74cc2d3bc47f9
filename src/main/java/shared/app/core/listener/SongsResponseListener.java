package shared.app.core.listener;

import shared.app.core.model.ResponseInfo;

/**
 * Gets the raw body of a request's answer.
 */
public interface SongsResponseListener {
    void onResponse(Object response, int requestType, ResponseInfo responseInfo);
}
