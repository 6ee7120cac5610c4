// Stand-in for ByteDance's AppLog analytics SDK (com.ss.android.tea), which no registry serves: the report regions a config can name.
package com.ss.android.tea.common.applog;

public enum UrlConfig {
    CHINA, AMERICA, SIG_ALI
}
