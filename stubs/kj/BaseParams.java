// Stand-in for the request-parameters base class of an HTTP library that no registry serves;
// ServiceRequests.newRequest builds requests with it. Called members only.
package kj;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseParams {

    protected final Map<String, String> params = new LinkedHashMap<>();

    protected boolean multipart;

    /** Sends the parameters as a multipart form when set. */
    public void a(boolean multipart) {
        this.multipart = multipart;
    }
}
