package org.galsatia;

import java.io.IOException;

public class CanceledException extends IOException {
}
