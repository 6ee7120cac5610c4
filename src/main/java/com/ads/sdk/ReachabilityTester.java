package com.ads.sdk;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.zenlenix.utils.MainThreadExecutors;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * This class performs the necessary reachability checks on required hosts.
 */
public class ReachabilityTester {
  /** Hosts probed over HTTPS; two adjacent ones are picked from a random start. */
  public static final String[] testHosts = {
    "www.google.com", "www.facebook.com", "www.baidu.com", "www.youtube.com"
  };

  /**
   * Probes two hosts and reports the summed result to the callback and the completion source.
   */
  public static void runReachabilityTest(
      final Context context,
      final TaskCompletionSource<Void> initCheckSource,
      final InitCallback callback) {
    // Chained so reporting runs after both probes finish; continueWith runs even when an earlier
    // stage fails.
    Task.callInBackground(
            new Callable<List<Task<Integer>>>() {
              @Override
              public List<Task<Integer>> call() throws Exception {
                return collectProbeTasks();
              }
              /** Collects two random probe tasks from the hosts. */
              private List<Task<Integer>> collectProbeTasks() throws Exception {
                Random r = new Random();
                List<Task<Integer>> probeTasks = new ArrayList<>();
                // The remainder of nextInt() lies in -3..3 for four hosts, so a negative start is
                // flipped below.
                int randomNum1 = r.nextInt() % testHosts.length;
                int randomNum2;
                if (randomNum1 < 0) {
                  // Subtracting twice a negative value gives its absolute value, e.g. -3 - (-6) =
                  // 3, keeping the index in 0..3.
                  randomNum1 = randomNum1 - (2 * randomNum1);
                }
                // The second host is the next one, wrapping from the last to the first, e.g. 3
                // gives 0.
                randomNum2 = (randomNum1 + 1) % testHosts.length;
                probeTasks.add(probeHostAsync(testHosts[randomNum1]));
                probeTasks.add(probeHostAsync(testHosts[randomNum2]));
                return probeTasks;
              }
            })
        .onSuccessTask(
            new Continuation<List<Task<Integer>>, Task<List<Integer>>>() {

              @Override
              public Task<List<Integer>> then(Task<List<Task<Integer>>> reachabilityTesterTasks)
                  throws Exception {
                return collectResults(reachabilityTesterTasks);
              }
              /** Waits for probe tasks to complete, collects results. */
              private Task<List<Integer>> collectResults(
                  final Task<List<Task<Integer>>> reachabilityTesterTasks) throws Exception {
                return Task.whenAllResult(reachabilityTesterTasks.getResult());
              }
            })
        .continueWith(
            new Continuation<List<Integer>, Void>() {
              @Override
              public Void then(Task<List<Integer>> task1) throws Exception {
                return reportResult(task1);
              }
              /** Analyses the results from the two reachability test, and combines them. */
              private Void reportResult(Task<List<Integer>> task) throws Exception {
                // Each probe gives -1, 0 or 2, so the sum is -2..4; e.g. -1 + 2 = 1 is positive
                // and reported as 2.
                int result = 0;
                for (int r1 : task.getResult()) {
                  result += r1;
                }
                // Any negative sum reports -1 and any positive sum reports 2, even when only one
                // probe produced that value.
                if (callback != null) {
                  if (result < 0) {
                    callback.onProgress(-1);
                  } else if (result > 0) {
                    callback.onProgress(2);
                  } else {
                    callback.onProgress(0);
                  }
                }
                // Stores the raw sum, not the -1/0/2 value given to the callback.
                SecurityCheckResult.mitResult = result;
                // Any nonzero sum takes the exception branch; only two zero results take the null
                // branch.
                if (result != 0) {
                  initCheckSource.setError(new Exception());
                } else {
                  initCheckSource.setResult((Void) null);
                }
                return null;
              }
            });
  }

  /**
   * The returned task is completed from a background thread with -1 when Wi-Fi has no IP,
   * otherwise the HTTPS probe result.
   */
  private static Task<Integer> probeHostAsync(final String host) {
    final TaskCompletionSource<Integer> probeTask = new TaskCompletionSource<>();
    Task.callInBackground(
        new Callable<Void>() {
          @Override
          public Void call() throws Exception {
            return probe();
          }

          private Void probe() throws Exception {
            int result =
                !WifiUtils.isWifiConnectedWithIp(AppContext.getAppContext()) ? -1 : probeHost(host);
            probeTask.setResult(result);
            return null;
          }
        });
    return probeTask.getTask();
  }

  /**
   * Requests the host over HTTPS, waiting at most 15 seconds. Returns 2 if the server certificate
   * was not trusted, otherwise 0.
   */
  private static int probeHost(String hostName) {
    // Runs on MainThreadExecutors.executor; the caller waits for it from the background thread.
    Callable<Integer> callable = new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return givenMainLooper();
      }

      Integer givenMainLooper() throws Exception {
        InputStream inputStream = null;
        int retValue = 0;
        /** Default trust manager, wrapped to record whether the last server check passed. */
        X509TrustManager trustManager = null;
        try {
          TrustManagerFactory factory =
              TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          factory.init((KeyStore) null);
          for (TrustManager trustManager1 : factory.getTrustManagers()) {
            if (trustManager1 instanceof X509TrustManager) {
              trustManager = (X509TrustManager) trustManager1;
              break;
            }
          }
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        } catch (KeyStoreException e) {
          e.printStackTrace();
        }
        // A fresh wrapper per probe, so the flag reflects only this connection's handshake.
        final CertStatusTrustManager certStatusTrustManager =
            new CertStatusTrustManager(trustManager);
        try {
          SSLContext ssl = SSLContext.getInstance("TLS");
          ssl.init(null, new TrustManager[] {certStatusTrustManager}, null);
          final URL url = new URL("https://" + hostName);
          // This replaces the process-wide default socket factory, not just this connection's.
          HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
          HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
          urlConnection.setConnectTimeout(10000);
          urlConnection.setReadTimeout(5000);
          urlConnection.setRequestMethod("GET");
          final HostnameVerifier hostnameVerifier = urlConnection.getHostnameVerifier();
          // The verifier is set through reflection on the runtime class; its lookup or call
          // failures are caught below and give 0.
          Method method =
              urlConnection
                  .getClass()
                  .getMethod("setHostnameVerifier", new Class[] {HostnameVerifier.class});
          method.invoke(
              urlConnection,
              new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                  // The wrapped verifier keeps the platform's decision unchanged.
                  boolean verified = hostnameVerifier.verify(hostname, session);
                  certStatusTrustManager.toString();
                  return verified;
                }
              });
          inputStream = urlConnection.getInputStream();
          urlConnection.getResponseCode();
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        } catch (KeyManagementException e) {
          e.printStackTrace();
        } catch (MalformedURLException e) {
          e.printStackTrace();
        } catch (SSLHandshakeException exception) {
          // A handshake failure counts as 2 only when the wrapped trust manager rejected the
          // chain; other handshake errors give 0.
          if (!certStatusTrustManager.isLastCheckTrusted()) {
            retValue = 2;
          } else {
            exception.printStackTrace();
          }
        } catch (IOException e) {
          e.printStackTrace();
        } catch (NoSuchMethodException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        } finally {
          try {
            // The stream is null when the connection failed before reading; the resulting
            // exception is swallowed.
            inputStream.close();
          } catch (Throwable e) {
          }
        }
        return retValue;
      }
    };
    FutureTask<Integer> t = new FutureTask<>(callable);
    MainThreadExecutors.executor.execute(t);
    int res = 0;
    try {
      // Connect plus read timeouts total 15 seconds; a timeout or any failure here leaves the
      // result at 0.
      res = t.get(15, TimeUnit.SECONDS);
    } catch (Exception ex) {
    }
    return res;
  }
}
