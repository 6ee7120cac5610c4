package org.galsatia;

import com.ads.sdk.BaseNetworkRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 基于{@link BaseNetworkRequest}扩展实现，用于拼接Url参数
 *
 */
public abstract class UrlParamsRequest extends BaseNetworkRequest {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public String getUrlString() throws IOException {
    // If a hot patch is installed for this method, its result replaces the code below.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14419, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    // Null query params leave the built url untouched, so it is never parsed or validated.
    String url = buildUrl();
    final Map<String, String> queryParams = getQueryParams();
    if (queryParams != null) {
      // Parsing fails for a url without an http or https scheme, which surfaces as an IOException.
      HttpUrl httpUrl = HttpUrl.parse(url);
      if (httpUrl == null) {
        throw new IOException("Illegal url: " + url);
      }
      final HttpUrl.Builder builder = httpUrl.newBuilder();
      // Each entry is appended and encoded, so a key already in the url gets a second value.
      for (Map.Entry<String, String> entry : queryParams.entrySet()) {
        builder.addQueryParameter(entry.getKey(), entry.getValue());
      }
      httpUrl = builder.build();
      url = httpUrl.toString();
    }
    return url;
  }

  /**
   * May return null to add nothing to the url.
   */
  public abstract Map<String, String> getQueryParams();

  @Override
  public void attachBody(Request.Builder builder) {
    if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 14420, new Class[]{Request.Builder.class}, Void.TYPE).isSupported) {
      return;
    }
    builder.get();
  }
}
