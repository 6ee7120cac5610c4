package com.ads.sdk;

public class BaseMultiItemAdapter<T> {
  public interface OnItemChildClickListener {}
  public interface OnItemClickListener {}
  public interface OnItemLongClickListener {}
  public interface SpanSizeLookup {}
}
