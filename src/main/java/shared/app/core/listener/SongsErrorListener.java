package shared.app.core.listener;

import shared.app.core.model.ResponseInfo;

/**
 * Gets what went wrong with a request.
 */
public interface SongsErrorListener {
    void onErrorResponse(String error, int requestType, ResponseInfo responseInfo);
}
