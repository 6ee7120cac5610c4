package com.ads.sdk;

public class CacheCleaner {
  public static class ScanResult2 {}
  public static class ScanRequest {}
  public static class ScanTask {}
  public static class ScanResult3 {}
  public static class ReportInfo {}
  public static class ScanSummary {}
  public static class CleanInfo {}
  public static class ScanResult2Holder {}
  public static class ScanResult {}
  public static class ProgressAdapter {}
  public interface ScanCallback2 {}
  public interface ScanListener {}
  public interface ScanResultCallback {}
  public interface ScanItemCallback {}
  public interface ScanCallback {}
}
