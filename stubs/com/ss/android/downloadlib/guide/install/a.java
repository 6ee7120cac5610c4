// Stand-in for ByteDance's downloadlib (not served): the callback an install-guide step calls when
// it is done.
package com.ss.android.downloadlib.guide.install;

public interface a {
    void a();
}
