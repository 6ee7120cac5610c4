package androidx.core.app;

/** A second keep-alive service that PowerExportReceiver starts; it behaves as PowerCleanService. */
public class PowerAssistService extends PowerCleanService {
}
