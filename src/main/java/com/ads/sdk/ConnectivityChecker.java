package com.ads.sdk;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * This class is used to determine whether the current network connection has an effective Internet
 * connection.
 */
public class ConnectivityChecker {

  /**
   * Returns -1 when Wi-Fi has no IP, 2 when the probe gets a 2xx other than 204 or a 302/307
   * redirect, and 0 otherwise, including any I/O failure.
   */
  public static int getConnectivityState(Context context) {
    if (!WifiUtils.isWifiConnectedWithIp(context)) {
      return -1;
    }
    HttpURLConnection urlConnection = null;
    // The IPv4 lookup only picks the URL form: the host name when resolution fails, the literal
    // address when it succeeds.
    InetAddress clients3Ip = resolveIpv4Address("clients3.google.com");
    int connectivityState = 0;
    try {
      urlConnection =
          (HttpURLConnection)
              WifiUtils.openConnectionViaWifi(context,
                  new URL((clients3Ip == null ? "http://clients3.google.com" : "http://64.233.189.102")
                                 + "/generate_204"));
      // Redirects are not followed so that a 302 or 307 reaches the status check instead of the
      // redirected page's code.
      urlConnection.setInstanceFollowRedirects(false);
      urlConnection.setConnectTimeout(5000);
      urlConnection.setReadTimeout(5000);
      urlConnection.setUseCaches(false);
      int statusCode = urlConnection.getResponseCode();
      // A 204 is the expected reply and yields 0; other 2xx bodies or redirects yield 2.
      connectivityState =
          statusCode >= 200 && statusCode < 300 && statusCode != 204
              || statusCode == 302
              || statusCode == 307
          ? 2
          : 0;
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // The connection is null if opening it threw, so disconnect only what was opened.
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
    return connectivityState;
  }

  /**
   * Returns the first IPv4 address for the host, or null when there is none or lookup fails or is
   * denied.
   */
  public static InetAddress resolveIpv4Address(String host) {
    try {
      for (InetAddress address : InetAddress.getAllByName(host)) {
        if (address instanceof Inet4Address) {
          return address;
        }
      }
    } catch (UnknownHostException | SecurityException e) {
    }
    return null;
  }
}
