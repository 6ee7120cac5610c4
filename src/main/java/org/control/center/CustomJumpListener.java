package org.control.center;

import android.os.Bundle;

/** Opens an app function by its name, with the jump's extras. */
public interface CustomJumpListener {
    void onJump(String name, Bundle data);
}
