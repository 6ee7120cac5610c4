package database.observer;

/**
 * Told that data changed: the event type and the key that a DataChangeObserver was made with.
 */
public interface DataListener {
    void onDataChanged(int eventType, String key);
}
