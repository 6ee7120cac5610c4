package com.tencent.protocol.sspservice;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

/**
 * Immutable message carrying nine lists of video event tracking URLs on wire tags 1 to 9: start,
 * the three progress points, pause, resume, complete, close and reward. Unrecognised wire fields
 * are kept and re-encoded.
 */
public final class VideoExt extends Message<VideoExt, VideoExt.VideoExtBuilder> {
    public static final ProtoAdapter<VideoExt> ADAPTER = new VideoExtAdapter();

    /**
     * 视频开始
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "startTrackUrls")
    public final List<String> start_track_urls;

    /**
     * 播放进度 1/4
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "quarterTrackUrls")
    public final List<String> quarter_track_urls;

    /**
     * 播放进度2/4
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "halfTrackUrls")
    public final List<String> half_track_urls;

    /**
     * 播放进度3/4
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "threeQuarterTrackUrls")
    public final List<String> three_quarter_track_urls;

    /**
     * 视频暂停
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "pauseTrackUrls")
    public final List<String> pause_track_urls;

    /**
     * 视频恢复
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "resumeTrackUrls")
    public final List<String> resume_track_urls;

    /**
     * 播放完成
     */
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "completeTrackUrls")
    public final List<String> complete_track_urls;

    /**
     * 关闭广告
     */
    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "closeTrackUrls")
    public final List<String> close_track_urls;

    /**
     * 奖励下发
     */
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "rewardTrackUrls")
    public final List<String> reward_track_urls;

    /**
     * For messages made in code, which carry no unknown fields.
     */
    public VideoExt(List<String> startTrackUrls, List<String> quarterTrackUrls, List<String> halfTrackUrls, List<String> threeQuarterTrackUrls, List<String> pauseTrackUrls, List<String> resumeTrackUrls, List<String> completeTrackUrls, List<String> closeTrackUrls, List<String> rewardTrackUrls) {
        this(startTrackUrls, quarterTrackUrls, halfTrackUrls, threeQuarterTrackUrls, pauseTrackUrls, resumeTrackUrls, completeTrackUrls, closeTrackUrls, rewardTrackUrls, ByteString.EMPTY);
    }

    /**
     * Each list is stored as an immutable copy, so later changes to the caller's lists are not
     * visible through this message. Each field name is passed along to identify that field.
     */
    public VideoExt(List<String> startTrackUrls, List<String> quarterTrackUrls, List<String> halfTrackUrls, List<String> threeQuarterTrackUrls, List<String> pauseTrackUrls, List<String> resumeTrackUrls, List<String> completeTrackUrls, List<String> closeTrackUrls, List<String> rewardTrackUrls, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.start_track_urls = Internal.immutableCopyOf("start_track_urls", startTrackUrls);
        this.quarter_track_urls = Internal.immutableCopyOf("quarter_track_urls", quarterTrackUrls);
        this.half_track_urls = Internal.immutableCopyOf("half_track_urls", halfTrackUrls);
        this.three_quarter_track_urls = Internal.immutableCopyOf("three_quarter_track_urls", threeQuarterTrackUrls);
        this.pause_track_urls = Internal.immutableCopyOf("pause_track_urls", pauseTrackUrls);
        this.resume_track_urls = Internal.immutableCopyOf("resume_track_urls", resumeTrackUrls);
        this.complete_track_urls = Internal.immutableCopyOf("complete_track_urls", completeTrackUrls);
        this.close_track_urls = Internal.immutableCopyOf("close_track_urls", closeTrackUrls);
        this.reward_track_urls = Internal.immutableCopyOf("reward_track_urls", rewardTrackUrls);
    }

    @Override // com.squareup.wire.Message

    public VideoExtBuilder newBuilder() {
        VideoExtBuilder builder = new VideoExtBuilder();
        builder.startTrackUrls = Internal.copyOf(this.start_track_urls);
        builder.quarterTrackUrls = Internal.copyOf(this.quarter_track_urls);
        builder.halfTrackUrls = Internal.copyOf(this.half_track_urls);
        builder.threeQuarterTrackUrls = Internal.copyOf(this.three_quarter_track_urls);
        builder.pauseTrackUrls = Internal.copyOf(this.pause_track_urls);
        builder.resumeTrackUrls = Internal.copyOf(this.resume_track_urls);
        builder.completeTrackUrls = Internal.copyOf(this.complete_track_urls);
        builder.closeTrackUrls = Internal.copyOf(this.close_track_urls);
        builder.rewardTrackUrls = Internal.copyOf(this.reward_track_urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Lists start empty, not null. decode appends to them directly and build copies them.
     */
    public static final class VideoExtBuilder extends Message.Builder<VideoExt, VideoExtBuilder> {
        public List<String> startTrackUrls = Internal.newMutableList();
        public List<String> quarterTrackUrls = Internal.newMutableList();
        public List<String> halfTrackUrls = Internal.newMutableList();
        public List<String> threeQuarterTrackUrls = Internal.newMutableList();
        public List<String> pauseTrackUrls = Internal.newMutableList();
        public List<String> resumeTrackUrls = Internal.newMutableList();
        public List<String> completeTrackUrls = Internal.newMutableList();
        public List<String> closeTrackUrls = Internal.newMutableList();
        public List<String> rewardTrackUrls = Internal.newMutableList();

        @Override // com.squareup.wire.Message.Builder
        public VideoExt build() {
            // Unknown fields gathered while building become part of the new message.
            return new VideoExt(this.startTrackUrls, this.quarterTrackUrls, this.halfTrackUrls, this.threeQuarterTrackUrls, this.pauseTrackUrls, this.resumeTrackUrls, this.completeTrackUrls, this.closeTrackUrls, this.rewardTrackUrls, super.buildUnknownFields());
        }
    }

    public static final class VideoExtAdapter extends ProtoAdapter<VideoExt> {
        public VideoExtAdapter() {
            // Proto3 message, length-delimited when nested. The string is its type URL.
            super(FieldEncoding.LENGTH_DELIMITED, VideoExt.class, "type.googleapis.com/com.tencent.protocol.sspservice.VideoExt", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(VideoExt videoExt) {
            // Must equal the number of bytes that encode writes, including the raw unknown fields.
            // Each URL costs its tag, its length prefix and its UTF-8 bytes. For example, two
            // 10-byte URLs under tag 7 cost 2 × (1 + 1 + 10) = 24 bytes.
            return 0 + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, videoExt.start_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, videoExt.quarter_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, videoExt.half_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, videoExt.three_quarter_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, videoExt.pause_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, videoExt.resume_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, videoExt.complete_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, videoExt.close_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, videoExt.reward_track_urls) + videoExt.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, VideoExt videoExt) throws IOException {
            // Tags are written in ascending order, each string as its own record. List order is
            // preserved on the wire.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 1, videoExt.start_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 2, videoExt.quarter_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 3, videoExt.half_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 4, videoExt.three_quarter_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 5, videoExt.pause_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 6, videoExt.resume_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 7, videoExt.complete_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 8, videoExt.close_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 9, videoExt.reward_track_urls);
            // Unknown bytes go last, after all known tags.
            protoWriter.writeBytes(videoExt.unknownFields());
        }

        @Override
        public VideoExt decode(ProtoReader protoReader) throws IOException {
            // Repeated tags may arrive in any order and more than once. Every occurrence appends
            // one element, so duplicates are kept.
            VideoExtBuilder builder = new VideoExtBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextFieldTag = protoReader.nextTag();
                // continue and break act the same here. break only leaves the switch, and the
                // enclosing loop then reads the next tag.
                switch (nextFieldTag) {
                    // End of this message. The bytes of skipped tags are attached as unknown
                    // fields before building.
                    case -1:
                        builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                        return builder.build();
                    case 1:
                        builder.startTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    case 2:
                        builder.quarterTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    case 3:
                        builder.halfTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        builder.threeQuarterTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 5:
                        builder.pauseTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 6:
                        builder.resumeTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 7:
                        builder.completeTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 8:
                        builder.closeTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 9:
                        builder.rewardTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    // Tags outside 1 to 9 are read and kept as unknown fields rather than failing
                    // the decode.
                    default:
                        protoReader.readUnknownField(nextFieldTag);
                        continue;
                }
            }
        }

        @Override
        public VideoExt redact(VideoExt videoExt) {
            // The copy keeps every URL list and removes only the unknown fields.
            VideoExtBuilder builder = videoExt.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoExt)) {
            return false;
        }
        VideoExt videoExt = (VideoExt) obj;
        // Unknown bytes are compared too. Two messages with the same URLs but different
        // unrecognised fields are not equal.
        if (!(unknownFields().equals(videoExt.unknownFields()) && this.start_track_urls.equals(videoExt.start_track_urls) && this.quarter_track_urls.equals(videoExt.quarter_track_urls) && this.half_track_urls.equals(videoExt.half_track_urls) && this.three_quarter_track_urls.equals(videoExt.three_quarter_track_urls) && this.pause_track_urls.equals(videoExt.pause_track_urls) && this.resume_track_urls.equals(videoExt.resume_track_urls) && this.complete_track_urls.equals(videoExt.complete_track_urls) && this.close_track_urls.equals(videoExt.close_track_urls) && this.reward_track_urls.equals(videoExt.reward_track_urls))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means "not computed". A true hash of 0
        // is simply recomputed each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the unknown fields and the nine lists with multiplier 37, in the same field order
        // that equals checks.
        int hashCode = (((((((((((((((((unknownFields().hashCode() * 37) + this.start_track_urls.hashCode()) * 37) + this.quarter_track_urls.hashCode()) * 37) + this.half_track_urls.hashCode()) * 37) + this.three_quarter_track_urls.hashCode()) * 37) + this.pause_track_urls.hashCode()) * 37) + this.resume_track_urls.hashCode()) * 37) + this.complete_track_urls.hashCode()) * 37) + this.close_track_urls.hashCode()) * 37) + this.reward_track_urls.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Empty lists do not appear in the output.
        if (!this.start_track_urls.isEmpty()) {
            sb.append(", start_track_urls=");
            sb.append(Internal.sanitize(this.start_track_urls));
        }
        if (!this.quarter_track_urls.isEmpty()) {
            sb.append(", quarter_track_urls=");
            sb.append(Internal.sanitize(this.quarter_track_urls));
        }
        if (!this.half_track_urls.isEmpty()) {
            sb.append(", half_track_urls=");
            sb.append(Internal.sanitize(this.half_track_urls));
        }
        if (!this.three_quarter_track_urls.isEmpty()) {
            sb.append(", three_quarter_track_urls=");
            sb.append(Internal.sanitize(this.three_quarter_track_urls));
        }
        if (!this.pause_track_urls.isEmpty()) {
            sb.append(", pause_track_urls=");
            sb.append(Internal.sanitize(this.pause_track_urls));
        }
        if (!this.resume_track_urls.isEmpty()) {
            sb.append(", resume_track_urls=");
            sb.append(Internal.sanitize(this.resume_track_urls));
        }
        if (!this.complete_track_urls.isEmpty()) {
            sb.append(", complete_track_urls=");
            sb.append(Internal.sanitize(this.complete_track_urls));
        }
        if (!this.close_track_urls.isEmpty()) {
            sb.append(", close_track_urls=");
            sb.append(Internal.sanitize(this.close_track_urls));
        }
        if (!this.reward_track_urls.isEmpty()) {
            sb.append(", reward_track_urls=");
            sb.append(Internal.sanitize(this.reward_track_urls));
        }
        // Swaps the leading ", " of the first part for the prefix. When every list is empty, the
        // empty StringBuilder gives "VideoExt{}", because replace clamps its end to the length.
        StringBuilder replace = sb.replace(0, 2, "VideoExt{");
        replace.append('}');
        return replace.toString();
    }
}
