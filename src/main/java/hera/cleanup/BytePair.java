package hera.cleanup;

/**
 * Two byte arrays that travel together: a crash report's type header (first) and its body
 * (second).
 */
public class BytePair {
    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
