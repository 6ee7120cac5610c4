package com.ads.splash;

/**
 * Inherits all behaviour from NotificationSplashActivity unchanged.
 */
public class NotificationSplashBackgroundActivity extends NotificationSplashActivity {

}
