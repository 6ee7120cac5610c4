package com.dranetix.av.lib.bean;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.ads.sdk.AbnormalRecord;
import com.ads.sdk.AvInfoEntity;
import com.ads.sdk.AvInfoRecord;
import com.ads.sdk.AppContext;
import com.ads.sdk.CacheItemEntity;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.HashUtils;
import com.ads.sdk.LocaleUtils;
import com.ads.sdk.PackageUtils;
import com.ads.sdk.ScanUtils;
import com.ads.sdk.AvStringUtils;
import com.ads.sdk.XorCodec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one scanned package or archive file and its verdict, and converts it to and from parcels,
 * JSON and the several storage record types.
 */
public class AvInfo implements Parcelable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public AvInfo() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Every PatchProxy check must come first and return early when the hook handles the call; the
    // rest of the body then does not run.
    if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 32490, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    // The write order must match the Parcel constructor read for read; adding, removing or
    // reordering a field on one side only shifts every later value.
    dest.writeString(this.filePath);
    dest.writeString(this.originPath);
    dest.writeString(this.appName);
    dest.writeLong(this.fileSize);
    dest.writeString(this.fileMd5);
    dest.writeString(this.packageName);
    dest.writeString(this.appLabel);
    dest.writeString(this.signatureMd5);
    dest.writeString(this.signatureHash);
    dest.writeString(this.sourceName);
    dest.writeInt(this.versionCode);
    dest.writeString(this.versionName);
    dest.writeInt(this.systemFlag);
    dest.writeInt(this.installFlag);
    dest.writeInt(this.installed);
    dest.writeLong(this.firstInstallTime);
    dest.writeLong(this.lastUpdateTime);
    dest.writeString(this.virusName);
    dest.writeInt(this.virusType);
    dest.writeStringList(this.virusTags);
    dest.writeStringList(this.matchedRules);
    dest.writeString(this.virusDesc);
    dest.writeInt(this.virusLevel);
    dest.writeString(this.remark);
    dest.writeString(this.extra);
    dest.writeLong(this.scanTime);
    dest.writeInt(this.riskCount);
    dest.writeInt(this.status);
    // Booleans are sent as one byte each, 1 or 0, and read back as non-zero means true.
    dest.writeByte((byte) (this.whitelisted ? 1 : 0));
    dest.writeByte((byte) (this.ignored ? 1 : 0));
    dest.writeByte((byte) (this.checked ? 1 : 0));
    dest.writeString(this.cachedHash);
    dest.writeInt(this.scanFlags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads fields in exactly the order writeToParcel wrote them; descriptions is not parcelled, so
   * it is null after a round trip.
   */
  public AvInfo(Parcel in) {
    this.filePath = in.readString();
    this.originPath = in.readString();
    this.appName = in.readString();
    this.fileSize = in.readLong();
    this.fileMd5 = in.readString();
    this.packageName = in.readString();
    this.appLabel = in.readString();
    this.signatureMd5 = in.readString();
    this.signatureHash = in.readString();
    this.sourceName = in.readString();
    this.versionCode = in.readInt();
    this.versionName = in.readString();
    this.systemFlag = in.readInt();
    this.installFlag = in.readInt();
    this.installed = in.readInt();
    this.firstInstallTime = in.readLong();
    this.lastUpdateTime = in.readLong();
    this.virusName = in.readString();
    this.virusType = in.readInt();
    // createStringArrayList gives null when a null list was written, so virusTags and matchedRules
    // may be null after unparcelling.
    this.virusTags = in.createStringArrayList();
    this.matchedRules = in.createStringArrayList();
    this.virusDesc = in.readString();
    this.virusLevel = in.readInt();
    this.remark = in.readString();
    this.extra = in.readString();
    this.scanTime = in.readLong();
    this.riskCount = in.readInt();

    this.status = in.readInt();
    this.whitelisted = in.readByte() != 0;
    this.ignored = in.readByte() != 0;
    this.checked = in.readByte() != 0;
    this.cachedHash = in.readString();
    this.scanFlags = in.readInt();
  }

  public static final Parcelable.Creator<AvInfo> CREATOR = new Parcelable.Creator<AvInfo>() {
    @Override
    public AvInfo createFromParcel(Parcel in) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 32115, new Class[]{Parcel.class}, Object.class);
      if (result.isSupported) {
        return (AvInfo) result.result;
      }
      return readFromParcel(in);
    }

    @Override
    public AvInfo[] newArray(int size) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 32114, new Class[]{Integer.TYPE}, Object[].class);
      if (result.isSupported) {
        return (AvInfo[]) result.result;
      }
      return new AvInfo[size];
    }

    public AvInfo readFromParcel(Parcel in) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 32113, new Class[]{Parcel.class}, AvInfo.class);
      if (result.isSupported) {
        return (AvInfo) result.result;
      }
      return new AvInfo(in);
    }
  };

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32491, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    return "AvInfo{" +
        "filePath='" + this.filePath + '\'' +
        ", packageName='" + this.packageName + '\'' +
        ", virusName='" + this.virusName + '\'' +
        '}';
  }

  /**
   * Builds an entry from an installed package; signatures must have been requested from the
   * package manager or both signature hashes stay null.
   */
  public AvInfo(PackageInfo packageInfo) {
    packageName = packageInfo.packageName;
    filePath = packageInfo.applicationInfo.publicSourceDir;
    appName = PackageUtils.getAppName(packageInfo);
    fileSize = FileOperationUtils.getFileSize(filePath);
    fileMd5 = PackageUtils.getFileMd5(filePath);
    firstInstallTime = packageInfo.firstInstallTime;
    lastUpdateTime = packageInfo.lastUpdateTime;
    versionCode = packageInfo.versionCode;
    versionName = packageInfo.versionName;
    systemFlag = PackageUtils.isSystemApp(packageInfo) ? 1 : 0;
    // Only the first signature is hashed; an empty signatures array would throw here.
    if (packageInfo.signatures != null && packageInfo.signatures[0] != null) {
      signatureMd5 = HashUtils.md5Hex(packageInfo.signatures[0].toByteArray());
      signatureHash = HashUtils.stringMd5Hex(packageInfo.signatures[0].toCharsString());
    }
    // Installed is taken as 1 whenever a first install time is set, so a package info without it
    // counts as not installed.
    installed = firstInstallTime > 0 ? 1 : 0;
  }
  /**
   * Builds an entry from an archive path; if parsing fails the exception is swallowed and only the
   * path, name, size and file hash stay set.
   */
  public AvInfo(String filePath) {
    this.filePath= filePath;
    appName = PackageUtils.getApkAppName(AppContext.getAppContext(), filePath);
    fileSize = FileOperationUtils.getFileSize(filePath);
    fileMd5 = PackageUtils.getFileMd5(filePath);

    try {
      PackageInfo packageInfo = PackageUtils.getArchiveInfo(AppContext.getAppContext(), filePath);
      if (packageInfo != null) {
        packageName = packageInfo.packageName;
        versionCode = packageInfo.versionCode;
        versionName = packageInfo.versionName;
        systemFlag = PackageUtils.isSystemApp(packageInfo) ? 1 : 0;
        installed = packageInfo.firstInstallTime <= 0 ? 0 : 1;
        installFlag = 0;
        if (packageInfo.signatures != null && packageInfo.signatures[0] != null) {
          signatureMd5 = HashUtils.md5Hex(packageInfo.signatures[0].toByteArray());
          signatureHash = HashUtils.stringMd5Hex(packageInfo.signatures[0].toCharsString());
        }
        appLabel = AppContext.getAppContext().getPackageManager()
            .getApplicationLabel(packageInfo.applicationInfo).toString();
      }
    } catch (Exception ignored) { }
  }
  /**
   * The stored record fields do not match these field names one to one (for example appName comes
   * from fileHash); the to-record methods must use the same pairing or a round trip mixes fields.
   */
  public AvInfo(CacheItemEntity itemDesc) {
    cachedHash = itemDesc.packageFileTag;
    appName = itemDesc.fileHash;
    originPath = itemDesc.fileType;
    // Paths are stored encoded and decoded on load; XorCodec.encode is used on the way back out.
    filePath = XorCodec.decode(itemDesc.filePath);
    fileSize = itemDesc.fileSize;
    packageName = itemDesc.packageName;
    signatureMd5 = itemDesc.packageSignature;
    sourceName = itemDesc.permission;
    appLabel = itemDesc.sampleName;
    versionCode = itemDesc.versionCode;
    versionName = itemDesc.versionName;
    systemFlag = itemDesc.systemApp;
    installed = itemDesc.installed;
    firstInstallTime = itemDesc.installTime;
    lastUpdateTime = itemDesc.updateTime;
    virusName = itemDesc.virusName;
    virusType = itemDesc.dangerLevel;
    virusDesc = itemDesc.engine;
    virusLevel = itemDesc.status;
    riskCount = itemDesc.showPriority;
    whitelisted = itemDesc.virusMarkedError == 1;
    ignored = itemDesc.virusHandled == 1;
    remark = itemDesc.virusDbVersion;
    extra = itemDesc.virusEngineVersion;
    scanTime = itemDesc.virusScanTime;
    virusTags = new ArrayList<>();
    // virusAct is a comma list; an empty or null value leaves virusTags empty rather than null.
    String[] actions = AvStringUtils.split(itemDesc.virusAct, ",");
    if (actions != null && actions.length > 0) {
      this.virusTags.addAll(Arrays.asList(actions));
    }
    // Rule descriptions are resolved for the current device language at load time, not stored.
    matchedRules = ScanUtils.getBehaviorDescriptions(AppContext.getAppContext(),
        virusTags, LocaleUtils.getLanguage2());

    this.descriptions = new TranslationCache();
    // Only the Chinese description is kept from storage, under the key "zh_cn".
    this.descriptions.putTranslation("zh_cn", itemDesc.cnDesc);
  }
  
  public AvInfo(AvInfoEntity itemDesc) {
    cachedHash = itemDesc.packageFileTag;
    appName = itemDesc.fileHash;
    originPath = itemDesc.fileType;
    filePath = XorCodec.decode(itemDesc.filePath);
    fileSize = itemDesc.fileSize;
    packageName = itemDesc.packageName;
    signatureMd5 = itemDesc.packageSignature;
    sourceName = itemDesc.permission;
    appLabel = itemDesc.sampleName;
    versionCode = itemDesc.versionCode;
    versionName = itemDesc.versionName;
    systemFlag = itemDesc.systemApp;
    installed = itemDesc.installed;
    firstInstallTime = itemDesc.installTime;
    lastUpdateTime = itemDesc.updateTime;
    virusName = itemDesc.virusName;
    virusType = itemDesc.dangerLevel;
    virusDesc = itemDesc.engine;
    virusLevel = itemDesc.status;
    riskCount = itemDesc.showPriority;
    whitelisted = itemDesc.virusMarkedError == 1;
    ignored = itemDesc.virusHandled == 1;
    remark = itemDesc.virusDbVersion;
    extra = itemDesc.virusEngineVersion;
    scanTime = itemDesc.virusScanTime;
    virusTags = new ArrayList<>();
    String[] actions = AvStringUtils.split(itemDesc.virusAct, ",");
    if (actions != null && actions.length > 0) {
      this.virusTags.addAll(Arrays.asList(actions));
    }
    matchedRules = ScanUtils.getBehaviorDescriptions(AppContext.getAppContext(),
        virusTags, LocaleUtils.getLanguage2());

    this.descriptions = new TranslationCache();
    this.descriptions.putTranslation("zh_cn", itemDesc.cnDesc);
  }
  
  public AvInfo(AvInfoRecord itemDesc) {
    cachedHash = itemDesc.packageFileTag;
    appName = itemDesc.fileHash;
    originPath = itemDesc.fileType;
    filePath = XorCodec.decode(itemDesc.filePath);
    fileSize = itemDesc.fileSize;
    packageName = itemDesc.packageName;
    signatureMd5 = itemDesc.packageSignature;
    sourceName = itemDesc.permission;
    appLabel = itemDesc.sampleName;
    versionCode = itemDesc.versionCode;
    versionName = itemDesc.versionName;
    systemFlag = itemDesc.systemApp;
    installed = itemDesc.installed;
    firstInstallTime = itemDesc.installTime;
    lastUpdateTime = itemDesc.updateTime;
    virusName = itemDesc.virusName;
    virusType = itemDesc.dangerLevel;
    virusDesc = itemDesc.engine;
    virusLevel = itemDesc.status;
    riskCount = itemDesc.showPriority;
    whitelisted = itemDesc.virusMarkedError == 1;
    ignored = itemDesc.virusHandled == 1;
    remark = itemDesc.virusDbVersion;
    extra = itemDesc.virusEngineVersion;
    scanTime = itemDesc.virusScanTime;
    virusTags = new ArrayList<>();
    String[] actions = AvStringUtils.split(itemDesc.virusAct, ",");
    if (actions != null && actions.length > 0) {
      this.virusTags.addAll(Arrays.asList(actions));
    }
    matchedRules = ScanUtils.getBehaviorDescriptions(AppContext.getAppContext(),
        virusTags, LocaleUtils.getLanguage2());

    this.descriptions = new TranslationCache();
    this.descriptions.putTranslation("zh_cn", itemDesc.cnDesc);
  }
  /**
   * Identity key for this entry, computed once and then reused even if the fields it came from
   * change.
   */
  public String getCachedHash() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32479, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    if (!AvStringUtils.isEmpty(this.cachedHash)) {
      return this.cachedHash;
    }
    // Installed apps are keyed by package, signature and update time, so an update yields a new
    // key; files are keyed by path and modification time.
    if (this.isInstalledApp()) {
      this.cachedHash = HashUtils.stringMd5Hex(packageName + signatureMd5 + lastUpdateTime);
    } else {
      File fileObj = new File(filePath);
      this.cachedHash = HashUtils.stringMd5Hex(filePath + fileObj.lastModified());
    }
    return this.cachedHash;
  }
  public boolean isInstalledApp() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32481, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // True when there is a package name but no path, or when the path lies where installed
    // packages live.
    return (!AvStringUtils.isEmpty(packageName) && AvStringUtils.isEmpty(filePath)) || PackageUtils.isInstalledPath(filePath);
  }
  public JSONObject toJson() throws JSONException {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32482, new Class[0], JSONObject.class);
    if (result.isSupported) {
      return (JSONObject) result.result;
    }
    JSONObject params = new JSONObject();
    params.put("aa", appName);
    params.put("ah", fileSize);
    params.put("bm", fileMd5);
    params.put("ac", packageName);
    params.put("ad", signatureMd5);
    params.put("ag", versionCode);
    params.put("af", versionName);
    params.put("aq", systemFlag);
    params.put("ap", installFlag);
    params.put("ao", installed);
    params.put("ai", virusName);
    params.put("at", riskCount);
    params.put("au", virusType);
    // Putting the same key twice just overwrites it with the same value.
    params.put("au", virusType);
    params.put("av", virusLevel);
    params.put("al", virusDesc);
    params.put("bk", remark);
    params.put("aj", AvStringUtils.join(this.virusTags, ","));

    // ak is sent only when descriptions exist, and may be an empty object if no Chinese text
    // matches the tags.
    if (descriptions != null && !descriptions.isEmpty()) {
      String description = descriptions.lookupTranslation(virusTags, "zh_cn");
      JSONObject akDescriptions = new JSONObject();
      if (!AvStringUtils.isEmpty(description)) {
        akDescriptions.put("zh_cn", description);
      }
      params.put("ak", akDescriptions);
    }
    return params;
  }

  public CacheItemEntity toCacheItemEntity() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32483, new Class[0], CacheItemEntity.class);
    if (result.isSupported) {
      return (CacheItemEntity) result.result;
    }
    CacheItemEntity bean = new CacheItemEntity();
    // Calls getCachedHash so the key is filled in before storing, computing it now if needed.
    bean.packageFileTag = this.getCachedHash();
    bean.fileHash = appName;
    bean.fileType = originPath;
    bean.filePath = XorCodec.encode(filePath);
    bean.fileSize = fileSize;
    bean.packageName = packageName;
    bean.packageSignature = signatureMd5;
    bean.permission = sourceName;
    bean.sampleName = appLabel;
    bean.versionCode = versionCode;
    bean.versionName = versionName;
    bean.systemApp = systemFlag;
    bean.installed = installed;
    bean.installTime = firstInstallTime;
    bean.updateTime = lastUpdateTime;
    bean.virusName = virusName;
    bean.dangerLevel = virusType;
    bean.engine = virusDesc;
    bean.status = virusLevel;
    bean.showPriority = riskCount;
    bean.virusMarkedError = whitelisted ? 1 : 0;
    bean.virusHandled = ignored ? 1 : 0;
    bean.virusDbVersion = remark;
    bean.virusEngineVersion = extra;
    bean.virusScanTime = scanTime;
    bean.virusAct = AvStringUtils.join(this.virusTags, ",");
    if (this.descriptions != null) {
      String desc = this.descriptions.lookupTranslation(virusTags, "zh_cn");
      if (!AvStringUtils.isEmpty(desc)) {
        bean.cnDesc = desc;
      }
    }
    return bean;
  }

  public AbnormalRecord toAbnormalRecord() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32484, new Class[0], AbnormalRecord.class);
    if (result.isSupported) {
      return (AbnormalRecord) result.result;
    }
    AbnormalRecord bean = new AbnormalRecord();
    bean.packageFileTag = this.getCachedHash();
    bean.fileHash = appName;
    bean.fileType = originPath;
    bean.filePath = XorCodec.encode(filePath);
    bean.fileSize = fileSize;
    bean.packageName = packageName;
    bean.packageSignature = signatureMd5;
    bean.permission = sourceName;
    bean.sampleName = appLabel;
    bean.versionCode = versionCode;
    bean.versionName = versionName;
    bean.systemApp = systemFlag;
    bean.installed = installed;
    bean.installTime = firstInstallTime;
    bean.updateTime = lastUpdateTime;
    bean.virusName = virusName;
    bean.dangerLevel = virusType;
    bean.engine = virusDesc;
    bean.status = virusLevel;
    bean.showPriority = riskCount;
    bean.virusMarkedError = whitelisted ? 1 : 0;
    bean.virusHandled = ignored ? 1 : 0;
    bean.virusDbVersion = remark;
    bean.virusEngineVersion = extra;
    bean.virusScanTime = scanTime;
    bean.virusAct = AvStringUtils.join(this.virusTags, ",");
    if (this.descriptions != null) {
      String desc = this.descriptions.lookupTranslation(virusTags, "zh_cn");
      if (!AvStringUtils.isEmpty(desc)) {
        bean.cnDesc = desc;
      }
    }
    return bean;
  }
  
  public AvInfoRecord toAvInfoRecord() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32485, new Class[0], AvInfoRecord.class);
    if (result.isSupported) {
      return (AvInfoRecord) result.result;
    }
    AvInfoRecord bean = new AvInfoRecord();
    bean.packageFileTag = this.getCachedHash();
    bean.fileHash = appName;
    bean.fileType = originPath;
    bean.filePath = XorCodec.encode(filePath);
    bean.fileSize = fileSize;
    bean.packageName = packageName;
    bean.packageSignature = signatureMd5;
    bean.permission = sourceName;
    bean.sampleName = appLabel;
    bean.versionCode = versionCode;
    bean.versionName = versionName;
    bean.systemApp = systemFlag;
    bean.installed = installed;
    bean.installTime = firstInstallTime;
    bean.updateTime = lastUpdateTime;
    bean.virusName = virusName;
    bean.dangerLevel = virusType;
    bean.engine = virusDesc;
    bean.status = virusLevel;
    bean.showPriority = riskCount;
    bean.virusMarkedError = whitelisted ? 1 : 0;
    bean.virusHandled = ignored ? 1 : 0;
    bean.virusDbVersion = remark;
    bean.virusEngineVersion = extra;
    bean.virusScanTime = scanTime;
    bean.virusAct = AvStringUtils.join(this.virusTags, ",");
    if (this.descriptions != null) {
      String desc = this.descriptions.lookupTranslation(virusTags, "zh_cn");
      if (!AvStringUtils.isEmpty(desc)) {
        bean.cnDesc = desc;
      }
    }
    return bean;
  }
  
  public AvInfoEntity toAvInfoEntity() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32486, new Class[0], AvInfoEntity.class);
    if (result.isSupported) {
      return (AvInfoEntity) result.result;
    }
    AvInfoEntity bean = new AvInfoEntity();
    bean.packageFileTag = this.getCachedHash();
    bean.fileHash = appName;
    bean.fileType = originPath;
    bean.filePath = XorCodec.encode(filePath);
    bean.fileSize = fileSize;
    bean.packageName = packageName;
    bean.packageSignature = signatureMd5;
    bean.permission = sourceName;
    bean.sampleName = appLabel;
    bean.versionCode = versionCode;
    bean.versionName = versionName;
    bean.systemApp = systemFlag;
    bean.installed = installed;
    bean.installTime = firstInstallTime;
    bean.updateTime = lastUpdateTime;
    bean.virusName = virusName;
    bean.dangerLevel = virusType;
    bean.engine = virusDesc;
    bean.status = virusLevel;
    bean.showPriority = riskCount;
    bean.virusMarkedError = whitelisted ? 1 : 0;
    bean.virusHandled = ignored ? 1 : 0;
    bean.virusDbVersion = remark;
    bean.virusEngineVersion = extra;
    bean.virusScanTime = scanTime;
    bean.virusAct = AvStringUtils.join(this.virusTags, ",");
    if (this.descriptions != null) {
      String desc = this.descriptions.lookupTranslation(virusTags, "zh_cn");
      if (!AvStringUtils.isEmpty(desc)) {
        bean.cnDesc = desc;
      }
    }
    return bean;
  }

  /**
   * Query form sends the identity fields, with empty strings in place of null or empty text.
   */
  public JSONObject toQueryJson() throws JSONException {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32487, new Class[0], JSONObject.class);
    if (patchResult.isSupported) {
      return (JSONObject) patchResult.result;
    }
    JSONObject result = new JSONObject();
    result.put("aa", (AvStringUtils.isEmpty(appName)
        ? "" : appName));
    result.put("bm", (AvStringUtils.isEmpty(fileMd5) ? "" : fileMd5));
    result.put("ac", (AvStringUtils.isEmpty(packageName) ? "" : packageName));
    result.put("ad", (AvStringUtils.isEmpty(signatureMd5) ? "" : signatureMd5));
    result.put("bn", (AvStringUtils.isEmpty(appLabel) ? "" : appLabel));
    result.put("af", (AvStringUtils.isEmpty(
        versionName) ? "" : versionName));
    result.put("aq", systemFlag);
    result.put("ap", installFlag);
    result.put("ao", installed);
    result.put("ag", versionCode);
    result.put("ah", fileSize);

    return result;
  }

  /**
   * Fills this entry from a server reply; aa, ac, au and av are required and a missing one throws
   * JSONException, leaving earlier fields already overwritten.
   */
  public void fromJson(JSONObject item) throws JSONException {
    if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 32488, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
      return;
    }
    if (item == null) return;
    appName = item.getString("aa");
    fileMd5 = item.optString("bm");
    fileSize = item.optLong("ah");
    packageName = item.getString("ac");
    signatureMd5 = item.optString("ad");
    versionCode = item.optInt("ag");
    versionName = item.optString("af");
    systemFlag = item.optInt("aq");
    installFlag = item.optInt("ap");
    installed = item.optInt("ao");

    virusName = item.optString("ai");
    riskCount = item.optInt("at");
    virusType = item.getInt("au");
    virusLevel = item.getInt("av");
    virusDesc = item.optString("al");
    String[] actions = AvStringUtils.split(item.optString("aj"), ",");
    virusTags = new ArrayList<>();
    if (actions != null && actions.length > 0) {
      this.virusTags.addAll(Arrays.asList(actions));
    }
    // A non-empty virus name overrides the au value with the danger level derived from the name's
    // leading segment.
    if (!AvStringUtils.isEmpty(virusName)) {
      String segment = ScanUtils.getLeadingSegment(virusName);
      virusType = ScanUtils.getDangerLevel(segment);
    }
    matchedRules = ScanUtils.getBehaviorDescriptions(AppContext.getAppContext(),
        virusTags, LocaleUtils.getLanguage2());

    // Replaces descriptions only when ak is present; otherwise any existing descriptions are kept.
    JSONObject aj = item.optJSONObject("ak");
    if (aj != null) {
      Iterator<String> iterator = aj.keys();
      TranslationCache descriptions = new TranslationCache();
      while (iterator.hasNext()) {
        String key = iterator.next();
        descriptions.putTranslation(key, aj.getString(key));
      }
      this.descriptions = descriptions;
    }
  }

  /**
   * Returns whether the application is in a risk state that requires attention.
   */
  public boolean isRisky() {
    // Risky when virusLevel is 2, or any risk count or positive virus type is present.
    return (virusLevel == 2 || riskCount > 0 || virusType > 0);
  }

  /**
   * Returns whether the application appears safe.
   * @return true if the application is in a safe state, otherwise false.
   */
  public boolean isSafe() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32489, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return !isRisky();
  }

  /** The full path to the associated package archive file. */
  public String filePath;
  public String originPath;
  /** Name of the application. */
  public String appName;
  /** Size of the package archive file. */
  public long fileSize;
  /** Content fingerprint of the package archive file. */
  public String fileMd5;
  /** The text readable label for the package archive file. */
  public String appLabel;
  /** Identity hash of this entry, computed on first use. */
  private String cachedHash;
  public String sourceName;
  /** The kind of risk found: 1 malware, 2 an application risk. */
  public int riskType;
  public int installFlag;
  public int riskCount;
  public int virusLevel;
  public int virusType;
  public String virusDesc;
  public String virusName;
  public int status;
  public int versionCode;
  public String versionName;
  /** 1 if the application is installed, otherwise 0. */
  public int installed;
  /** 1 if this is a system package, otherwise 0. */
  public int systemFlag;
  /** If true, the application has been whitelisted. */
  public boolean whitelisted;
  /** If true, the application is ignored. */
  public boolean ignored;
  /** If true, the application is checked. */
  public boolean checked;
  /** Descriptions keyed by language. */
  public TranslationCache descriptions;
  /** Hash of the signing certificate bytes. */
  public String signatureMd5;
  /** Hash of the signing certificate's character form. */
  public String signatureHash;
  /** The name of the package corresponding to the application. */
  public String packageName;
  /** Used to store a list of behavior tags. */
  public List<String> virusTags;
  /** Behavior descriptions resolved from the tags. */
  public List<String> matchedRules;
  public long firstInstallTime = 0L;
  public long lastUpdateTime = 0L;
  public long scanTime;
  public String remark;
  public String extra;
  public int scanFlags;
  /** Set by AvInfoDao.markDeleted before it writes the entry again. */
  public boolean exist;
}
