// Stand-in for the request-parameters class of an HTTP library that no registry serves:
// a url with its form fields and timeouts. Called members only.
package kj;

public class RequestParams extends BaseParams {

    public final String url;

    private boolean asJson;

    private int connectTimeout;

    private int retryInterval;

    public RequestParams(String url) {
        this.url = url;
    }

    /** Adds a form field. */
    public void put(String name, String value) {
        params.put(name, value);
    }

    public void f(boolean asJson) {
        this.asJson = asJson;
    }

    /** Connect timeout in milliseconds. */
    public void a(int millis) {
        connectTimeout = millis;
    }

    /** Wait between retries in milliseconds. */
    public void c(int millis) {
        retryInterval = millis;
    }
}
