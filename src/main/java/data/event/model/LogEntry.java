package data.event.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One user, business or session log line: a name and its type, stamped when it is made.
 */
public class LogEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String type;
    private final long time;

    public LogEntry(String name, String type) {
        this.name = name;
        this.type = type;
        this.time = System.currentTimeMillis();
    }

    /** The entry as an upload's "data" array holds it (ReportRequestBody). */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", name).put("type", type).put("time", time);
    }

}
