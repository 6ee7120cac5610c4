package data.event.model;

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

}
