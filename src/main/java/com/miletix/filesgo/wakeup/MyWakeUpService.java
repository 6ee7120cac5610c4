package com.miletix.filesgo.wakeup;

import com.sdk.plus.EnhService;

/**
 * Declares no members; every behavior comes unchanged from EnhService.
 */
public class MyWakeUpService extends EnhService {
}
