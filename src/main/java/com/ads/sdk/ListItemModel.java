package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;

public class ListItemModel implements CountProvider {
  public static ChangeQuickRedirect changeQuickRedirect;
  public ArrayList<JunkItem> children = new ArrayList<>();
  
  public long fileSize;
  
  public String title;
  
  @Override
  public int getCount() {
    // Returns a fixed 9 regardless of the children list.
    return 9;
  }
}
