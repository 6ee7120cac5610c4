package com.miletix.filesgo.ui.lock_wallpaper;

import com.google.gson.annotations.SerializedName;
import com.miletix.filesgo.db.wallpaper.HttpWallpaperInfo;

import java.util.List;

/**
 * The wallpaper server's answer to one page request: data.result holds the page's group id,
 * whether the group has pages before and after it, and the page's wallpapers.
 */
public class LockWallpaperBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            @SerializedName("wallpaper_group_id")
            private String wallpaperGroupId;
            @SerializedName("have_previous")
            private boolean havePrevious;
            @SerializedName("have_next")
            private boolean haveNext;
            private List<HttpWallpaperInfo> data;

            public String getWallpaperGroupId() {
                return wallpaperGroupId;
            }

            public boolean isHavePrevious() {
                return havePrevious;
            }

            public boolean isHaveNext() {
                return haveNext;
            }

            public List<HttpWallpaperInfo> getData() {
                return data;
            }
        }
    }
}
