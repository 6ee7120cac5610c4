package org.galsatia;

import android.os.SystemClock;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.obvabex.common.net.NetworkUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Timing and outcome record for one call, with one trace per connection attempt.
 */
public class CallMetrics {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Seeded from the wall clock, so call ids are random per process and can collide.
   */
  private static final Random random = new Random(System.currentTimeMillis());

  public final long callId;
  public HttpUrl url;
  public boolean reusable;
  public long callDuration;
  public IOException failure;
  public int statusCode;
  public boolean completed;
  public HttpUrl finalUrl;

  public final List<ConnectionTrace> connections = new ArrayList<>();
  private long startTime;

  /**
   * Sets reusable from the argument.
   */
  public CallMetrics(boolean isSticky) {
    this.reusable = isSticky;
    callId = random.nextLong();
  }

  /**
   * Shared toString body for this class and its nested timing classes.
   */
  static String stringOf(Object object) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 14424, new Class[]{Object.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    if (object == null) {
      return "null";
    }
    return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
  }

  /**
   * Connections are kept in creation order and the list only grows.
   */
  public ConnectionTrace newConnection() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14425, new Class[0], ConnectionTrace.class);
    if (result.isSupported) {
      return (ConnectionTrace) result.result;
    }
    final ConnectionTrace connect = new ConnectionTrace();
    connections.add(connect);
    return connect;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14426, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    return stringOf(this);
  }

  /**
   * Durations assume onCallStart ran first; otherwise startTime is zero and the duration equals
   * the end timestamp.
   */
  public void onCallEnd(Call call, long endTimestamp) {
    // For example, start 1000 and end 1250 give 250.
    callDuration = endTimestamp - startTime;
    completed = true;
  }

  /**
   * Records the failure but leaves completed false, so completed means success only.
   */
  public void onCallFailed(IOException e, Call call, long endTimestamp) {
    callDuration = endTimestamp - startTime;
    failure = e;
  }

  public void onCallStart(Call call, long startTimestamp) {
    if (PatchProxy.proxy(new Object[]{call, new Long(startTimestamp)}, this, changeQuickRedirect, false, 14427, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    startTime = startTimestamp;
    this.url = call.request().url();
  }

  public void onResponse(Response response) {
    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14428, new Class[]{Response.class}, Void.TYPE).isSupported) {
      return;
    }
    this.statusCode = response.code();
  }

  /**
   * One connection attempt, holding its connect and response timings.
   */
  public static class ConnectionTrace {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long startTime;
    public long totalDuration;

    public final byte protocolCode;

    public final List<ConnectTiming> connects = new ArrayList<>();
    public final List<ResponseTiming> responses = new ArrayList<>();

    ConnectionTrace() {
      // Network type is read once when the trace is made, not when it ends.
      protocolCode = NetworkUtils.getNetworkType(AppContext.getAppContext());
    }

    public void setStartTime(long startTime) {
      this.startTime = startTime;
    }

    public ConnectTiming newConnectTiming() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14421, new Class[0], ConnectTiming.class);
      if (result.isSupported) {
        return (ConnectTiming) result.result;
      }
      final ConnectTiming timing = new ConnectTiming();
      connects.add(timing);
      return timing;
    }

    public ResponseTiming newResponseTiming() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14422, new Class[0], ResponseTiming.class);
      if (result.isSupported) {
        return (ResponseTiming) result.result;
      }
      final ResponseTiming timing = new ResponseTiming();
      responses.add(timing);
      return timing;
    }

    @Override
    public String toString() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14423, new Class[0], String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
      return stringOf(this);
    }

    /**
     * Needs setStartTime first, or the result is the raw end time.
     */
    public void onEnd(long endTime) {
      totalDuration = endTime - startTime;
    }
  }

  /**
   * Timings for one request and response exchange on a connection.
   */
  public static class ResponseTiming {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to elapsedRealtime, so timestamps passed in must use the same clock unless
     * setStartTime replaces it.
     */
    private long startTime = SystemClock.elapsedRealtime();

    private long headerStartTime;
    private long responseHeaderEnd;

    private long headersEndTime;

    private long requestWriteEnd;

    private long requestSentTime;

    private long responseStartTime;
    public long bodyStartTime;

    public long responseEndTime;

    public int responseCode;
    //请求->写字节流的delay
    public long requestStartDelay;
    //输出流写入时间
    public long requestDuration;

    //读Header的延时
    public long responseStartDelay;

    //仅计算responseHeader读取时长
    public long responseHeaderDuration;
    //仅计算真正的读取body时长，包括等待时长
    public long responseBodyDuration;

    public long headersReadDuration;
    //读取body时长
    public long bodyReadDuration;

    ResponseTiming() {
    }

    public void setHeaderStart(long headerStartTime) {
      this.headerStartTime = headerStartTime;
    }

    public void setSendEnd(long headersEndTime) {
      this.headersEndTime = headersEndTime;
    }

    public void setStartTime(long startTime) {
      this.startTime = startTime;
    }

    public void onRequestWritten(long requestWriteEndTime) {
      this.requestWriteEnd = requestWriteEndTime;
      // For example, start 100 and write end 130 give 30.
      requestStartDelay = requestWriteEnd - startTime;
    }

    /**
     * Depends on onRequestWritten having run first to set requestWriteEnd.
     */
    public void onRequestSent(long requestSentTime, Request request) {
      this.requestSentTime = requestSentTime;
      requestDuration = requestSentTime - requestWriteEnd;
    }

    public void onResponseStart(long responseStartTime) {
      if (PatchProxy.proxy(new Object[]{new Long(responseStartTime)}, this, changeQuickRedirect, false, 14430, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      this.responseStartTime = responseStartTime;
      // Uses whichever of sendStartTime and requestSentTime is later; sendStartTime is only set by
      // onBodyStart, so before that it is zero.
      bodyReadDuration = responseStartTime - Math.max(sendStartTime, requestSentTime);
    }

    public void onHeadersEnd(long responseEndTime, long responseHeaderEnd) {
      this.responseEndTime = responseEndTime;
      this.responseHeaderEnd = responseHeaderEnd;
      // Needs setHeaderStart first, or the result is the raw header end time.
      responseHeaderDuration = responseHeaderEnd - headerStartTime;
    }

    public void onHeadersRead(long headersReadTime) {
      // Measured from the header end stored by onHeadersEnd.
      headersReadDuration = headersReadTime - responseHeaderEnd;
    }

    private long sendStartTime;

    public void onBodyStart(long bodyStartTime, long sendStartTime) {
      this.bodyStartTime = bodyStartTime;
      this.sendStartTime = sendStartTime;
      //为了计算body读取时长
      responseBodyDuration = sendStartTime - headersEndTime;
    }

    public void onResponseHeaders(Response response, long headerDispatchTime) {
      if (PatchProxy.proxy(new Object[]{response, new Long(headerDispatchTime)}, this, changeQuickRedirect, false, 14429, new Class[]{Response.class, Long.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      // Measured from onResponseStart, so that must run first.
      responseStartDelay = headerDispatchTime - responseStartTime;
      responseCode = response.code();
    }

    @Override
    public String toString() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14431, new Class[0], String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
      return stringOf(this);
    }
  }

  /**
   * DNS, socket and TLS timings for one connect attempt.
   */
  public static class ConnectTiming {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long dnsStart;
    private long connectStart;

    //dns解析DNS耗时
    public long dnsDuration;
    //socket建连耗时
    public long connectEndDuration;

    private long connectedTime;
    //ssl安全连接耗时
    public long secureDuration;

    public Proxy proxy;
    public InetSocketAddress socketAddress;

    @Override
    public String toString() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14847, new Class[0], String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
      return stringOf(this);
    }

    public void setDnsStart(long dnsStart) {
      this.dnsStart = dnsStart;
    }

    public void onDnsEnd(long dnsEnd) {
      // Subtracts the value given to setDnsStart, zero if it was never called.
      this.dnsDuration = dnsEnd - this.dnsStart;
    }

    public void setConnectStart(long connectStart) {
      this.connectStart = connectStart;
    }

    public void onConnectEnd(long connectEnd) {
      connectEndDuration = connectEnd - connectStart;
    }

    public void onSecureEnd(long secureEnd) {
      // Measured from onConnected, not connectStart; without onConnected it equals secureEnd.
      secureDuration = secureEnd - connectedTime;
    }

    public void onConnected(long connectedTime, InetSocketAddress socketAddress, Proxy proxy) {
      this.connectedTime = connectedTime;
      this.socketAddress = socketAddress;
      this.proxy = proxy;
    }
  }
}
