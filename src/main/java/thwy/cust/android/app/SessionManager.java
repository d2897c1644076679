/*
 * Single process-wide instance; nothing is written to storage, so its values are lost when the
 * process ends.
 */
package thwy.cust.android.app;

/**
 * 会话信息 kept while the app runs.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private String personCode;

    public static SessionManager getInstance() {
        return instance;
    }

    public String getPersonCode() {
        return personCode;
    }
}
