package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.n.account.core.model.Account;

public class CookieUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Splits "a=1;b=2" into {a=1, b=2}. Parts without exactly one '=' are dropped, so "c=x=y" and
	 * "flag" are skipped. Keys keep any leading space, so " b" and "b" are different keys. Empty
	 * input gives the shared immutable empty map.
	 */
	public static Map<String, String> parseCookieString(String cookieString) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cookieString}, null, changeQuickRedirect, true, 19075, new Class[]{String.class}, Map.class);
		if (result.isSupported) {
			return (Map) result.result;
		}
		if (TextUtils.isEmpty(cookieString)) {
			return Collections.EMPTY_MAP;
		}
		try {
			String[] cookies = cookieString.split(";");
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < cookies.length; i++) {
				String cookie = cookies[i];
				if (TextUtils.isEmpty(cookie)) {
					continue;
				}
				String[] keyVal = cookie.split("=");
				if (keyVal == null || keyVal.length != 2) {
					continue;
				}
				map.put(keyVal[0], keyVal[1]);
			}
			return map;
		} catch (Exception ignore) {
		}
		return Collections.EMPTY_MAP;
	}


	public static Map<String, String> getSessionCookies(Headers headers) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, null, changeQuickRedirect, true, 19076, new Class[]{Headers.class}, Map.class);
		if (result.isSupported) {
			return (Map) result.result;
		}
		Map<String, String> parameters = new HashMap<String, String>();
		if (headers != null) {
			// With several Set-Cookie headers, a later psf value overwrites an earlier one.
			List<String> cookies = headers.values("Set-Cookie");
			if (cookies != null) {
				Iterator<String> it = cookies.iterator();
				while (it.hasNext()) {
					String cookieString = it.next();
					if (TextUtils.isEmpty(cookieString)) {
						continue;
					}
					Map<String, String> map = parseCookieString(cookieString);
					String psf = map.get("psf");
					if (!TextUtils.isEmpty(psf)) {
						parameters.put("psf", psf);
					}
				}
			}
		}
		// Installs a new empty process-wide default CookieHandler each time, so cookies stored by
		// earlier handlers stop being used.
		CookieManager cookieManager = new CookieManager();
		CookieHandler.setDefault(cookieManager);
		cookieManager.getCookieStore().removeAll();

		String psf = parameters.get("psf");
		if (psf != null) {
			try {
				parameters.put("psf", URLDecoder.decode(psf, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				return null;
			}
		} else {
			// Returns null when no psf cookie was present, never an empty map.
			return null;
		}

		return parameters;
	}

	/**
	 * Collects psu, pms and psf. When both psu and pms are present, pms must decrypt with key and
	 * match psu, or the result is null. On success psu is replaced by its decoded form and
	 * servertime is added. Without that pair, any non-empty subset is returned as is.
	 */
	public static Map<String, String> getCookieParams(Headers headers, String key) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{headers, key}, null, changeQuickRedirect, true, 19077, new Class[]{Headers.class, String.class}, Map.class);
		if (result.isSupported) {
			return (Map) result.result;
		}
		Map<String, String> parameters = new HashMap<String, String>();
		if (headers != null) {
			List<String> cookies = headers.values("Set-Cookie");
			if (cookies != null) {
				Iterator<String> it = cookies.iterator();
				while (it.hasNext()) {
					String cookieString = it.next();
					if (TextUtils.isEmpty(cookieString)) {
						continue;
					}
					Map<String, String> map = parseCookieString(cookieString);
					String psu = map.get("psu");
					String pms = map.get("pms");
					String psf = map.get("psf");
					if (!TextUtils.isEmpty(psu)) {
						parameters.put("psu", psu);
					}
					if (!TextUtils.isEmpty(pms)) {
						parameters.put("pms", pms);
					}
					if (!TextUtils.isEmpty(psf)) {
						parameters.put("psf", psf);
					}
				}
			}
		}
		CookieManager cookieManager = new CookieManager();
		CookieHandler.setDefault(cookieManager);
		cookieManager.getCookieStore().removeAll();

		String pms = parameters.get("pms");
		String psu = parameters.get("psu");
		String psf = parameters.get("psf");

		if (psf != null) {
			try {
				parameters.put("psf", URLDecoder.decode(psf, "UTF-8"));
			} catch (UnsupportedEncodingException ignore) {
			}
		}

		// Both values are taken before psf is decoded, so psf decoding cannot affect this check.
		if (parameters.get("psu") != null && parameters.get("pms") != null) {
			String decodedPms = "";
			try {
				decodedPms = URLDecoder.decode(pms, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return null;
			}
			String token = RsaCipher.rsaDecrypt(decodedPms, key);
			if (token == null) {
				return null;
			}
			// tmp[0] is the decoded user and tmp[1] is the server time.
			String[] tmp = parseServerTimeAndUser(token, psu);
			if (tmp == null) {
				return null;
			}
			parameters.put("servertime", tmp[1]);
			parameters.put("psu", tmp[0]);
		} else {
			int size = parameters.size();
			if (size == 0)
				return null;
		}

		return parameters;
	}

	// token is "<hash of user>|<servertime>"
	private static String[] parseServerTimeAndUser(String token, String user) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{token, user}, null, changeQuickRedirect, true, 19078, new Class[]{String.class, String.class}, String[].class);
		if (result.isSupported) {
			return (String[]) result.result;
		}
		// The split treats '|' literally. Extra fields after the second are ignored.
		String[] tmp = token.split("\\|");
		if (tmp == null || tmp.length < 2) {
			return null;
		}
		String md5 = tmp[0];
		String servertime = tmp[1];

		String decodedUser = "";
		try {
			decodedUser = URLDecoder.decode(user, "utf-8");
		} catch (Exception e) {
			return null;
		}

		if (TextUtils.isEmpty(decodedUser)) {
			return null;
		}

		String n = Md5HexUtils.hashString(decodedUser);
		// The user is accepted only when its hash equals the token's first field and the time is
		// all digits. isDigitsOnly also accepts an empty string.
		if (md5.equals(n) && TextUtils.isDigitsOnly(servertime)) {
			return new String[]{decodedUser, servertime};
		}

		return null;
	}

	/**
	 * Builds "psu=<uid>;pmc=<rsa>", where the RSA plaintext is "1|<crc>|<hash of uid>". Returns
	 * null when uid or username is empty, or when encryption or encoding fails. A negative CRC
	 * from the helper is treated as failure.
	 */
	public static String encodeCookieBytes(Context context, String key, String uid, String username,
			byte[] data) throws LoginException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, uid, username, data}, null, changeQuickRedirect, true, 19079, new Class[]{Context.class, String.class, String.class, String.class, byte[].class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(username)) {
			return null;
		}

		long crcClient = Crc32Util.crc32(data);
		if (crcClient < 0) {
			throw new LoginException("Unable to caculate crc32 checksum");
		}
		String encodedUid = Md5HexUtils.hashString(uid);
		if (encodedUid == null) {
			throw new LoginException("Calculate md5 failed");
		}
		// username.getBytes() uses the platform default charset, while encodeAccountCookie encodes
		// data as UTF-8.
		long crcUser = Crc32Util.crc32(username.getBytes());
		if (crcUser < 0) {
			throw new LoginException("Unable to caculate crc32 checksum");
		}
		// XOR combines both CRCs. For example, 0x0F ^ 0xF0 gives 0xFF.
		long crc = crcClient ^ crcUser;
		String encrypted = RsaCipher.rsaEncrypt("1|" + crc + "|" + encodedUid, key);
		if (encrypted == null) {
			return null;
		}

		String inputForEncode = "";
		String inputForEncodePmc = "";
		try {
			inputForEncode = URLEncoder.encode(uid, "utf-8");
			inputForEncodePmc = URLEncoder.encode(encrypted, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}

		if (TextUtils.isEmpty(inputForEncode) || TextUtils.isEmpty(inputForEncodePmc)) {
			return null;
		}

		return "psu=" + inputForEncode + ";pmc=" + inputForEncodePmc;
	}

	public static String encodeCookie(Context context, String key, String uid,
			String username, String key2, boolean needDecode)
			throws LoginException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, uid, username, key2, new Byte(needDecode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19080, new Class[]{Context.class, String.class, String.class, String.class, String.class, Boolean.TYPE}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		String temp = key2;
		if (needDecode) {
			try {
				temp = URLDecoder.decode(key2, "UTF-8");
			} catch (UnsupportedEncodingException ignore) {
			}
		}
		return encodeCookieBytes(context, key, uid, username, temp.getBytes());
	}

	public static String encodeAccountCookie(Context context, Account account, String key2) throws LoginException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, account, key2}, null, changeQuickRedirect, true, 19081, new Class[]{Context.class, Account.class, String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (account == null) {
			throw new LoginException("account is null");
		}
		// Here the username argument comes from getSecret, and the RSA key comes from the account
		// token.
		final String uid = AccountUtils.getUid(account);
		final String key = AccountUtils.extractToken(account);
		final String username = AccountUtils.getSecret(account);
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(key) || TextUtils.isEmpty(username)) {
			throw new LoginException("account is null");
		}
		return encodeCookieBytes(context, key, uid, username, key2.getBytes(Charset.forName("UTF-8")));
	}
}
