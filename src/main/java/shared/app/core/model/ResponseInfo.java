package shared.app.core.model;

/**
 * What a request to the server was, handed to the callbacks so that an error report can tell.
 */
public class ResponseInfo {
    private final String request;

    public ResponseInfo(String request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request;
    }
}
