package com.ads.sdk;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NativeDataImpl implements IDPNativeData {

    private FeedItemModel item;

    public NativeDataImpl(FeedItemModel feedItem) {
        this.item = feedItem;
    }

    @Override
    public long getGroupId() {
        if (item == null) {
            return 0;
        }
        return item.getGroupId();
    }

    @Override
    public String getTag() {
        if (item == null) {
            return "";
        }
        return item.getTag();
    }

    @Override
    public String getTitle() {
        if (item == null) {
            return "";
        }
        if (TextUtils.isEmpty(item.getTitle())) {
            return AppContext.getContext().getString(R.string.ttdp_news_draw_video_text);
        }
        return item.getTitle();
    }

    @Override
    public String getSource() {
        if (item == null) {
            return "";
        }
        return item.getSource();
    }

    @Override
    public boolean isHasVideo() {
        if (item == null) {
            return false;
        }
        return item.hasVideo();
    }

    @Override
    public long getVideoDuration() {
        if (item == null) {
            return 0;
        }
        return item.getVideoDuration();
    }

    @Override
    public long getCommentCount() {
        if (item == null) {
            return 0;
        }
        return item.getCommentCount();
    }

    @Override
    public long getCoverMode() {
        if (item == null) {
            return 0;
        }
        return item.getCoverMode();
    }

    @Override
    public List<Image> getCoverImageList() {
        if (item == null) {
            return null;
        }
        return buildCoverImages();
    }

    @Override
    public int getCellType() {
        if (item == null) {
            return 0;
        }
        return item.getCellType();
    }

    @Override
    public boolean isLike() {
        if (item == null) {
            return false;
        }
        return item.isLike();
    }

    @Override
    public boolean isFavor() {
        if (item == null) {
            return false;
        }
        return item.isFavor();
    }

    @Override
    public String getDataExtra() {
        if (item == null || item.getOriginal() == null) {
            return "";
        }
        JSONObject extra = JsonUtils.create();
        JsonUtils.put(extra, "feed_original", (Object) this.item.getOriginal().toString());
        JsonUtils.put(extra, "is_like", this.item.isLike());
        JsonUtils.put(extra, "is_favor", this.item.isFavor());
        String id = String.valueOf(this.item.getGroupId());
        String encodedExtra = CacheKeys.encode(extra.toString(), id);
        return encodedExtra + StringCodec.hash(CacheKeys.getSign(id));
    }

    private List<Image> buildCoverImages() {
        if (item == null || item.getImageList() == null) {
            return null;
        }
        List<ImageModel> imageModels = item.getImageList();
        List<Image> imageInfos = new ArrayList<>();
        for (int i = 0; i < imageModels.size(); i++) {
            ImageModel model = imageModels.get(i);
            if (model != null) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setUrl(model.getUrl());
                imageInfo.setUri(model.getUri());
                imageInfo.setWidth(model.getWidth());
                imageInfo.setHeight(model.getHeight());
                imageInfos.add(imageInfo);
            }
        }
        return imageInfos;
    }

}
