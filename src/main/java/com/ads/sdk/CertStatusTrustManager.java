package com.ads.sdk;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * {@link X509TrustManager} class which takes in a delegate trustmanager and wraps its functionality
 * to return a certificate checking status.
 */
public class CertStatusTrustManager implements X509TrustManager {

  private final X509TrustManager delegate;
  /**
   * Starts true so a handshake that never reaches the server check does not read as untrusted.
   */
  private boolean trustedLastCheck = true;

  public CertStatusTrustManager(X509TrustManager delegate) {
    this.delegate = delegate;
    this.trustedLastCheck = true;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // Not checking for client authentication.
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    try {
      // The flag records the delegate's verdict and the exception is rethrown, so the handshake
      // still fails on rejection.
      delegate.checkServerTrusted(chain, authType);
      trustedLastCheck = true;
    } catch (CertificateException exception) {
      trustedLastCheck = false;
      throw exception;
    }
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    // An empty issuer list is returned whatever the delegate accepts.
    return new X509Certificate[0];
  }

  public boolean isLastCheckTrusted() {
    return trustedLastCheck;
  }
}
