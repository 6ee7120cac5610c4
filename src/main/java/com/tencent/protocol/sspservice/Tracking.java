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
 * Immutable message carrying six lists of event tracking URLs, keyed by wire tags 1 to 6.
 * Instances are built through TrackingBuilder or decoded by ADAPTER, and carry any unrecognised
 * wire fields along so they survive a round trip.
 */
public final class Tracking extends Message<Tracking, Tracking.TrackingBuilder> {
    public static final ProtoAdapter<Tracking> ADAPTER = new TrackingAdapter();

    /**
     * 曝光上报
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "impTrackUrls")
    public final List<String> imp_track_urls;

    /**
     * 点击上报
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "clickTrackUrls")
    public final List<String> click_track_urls;

    /**
     * 下载上报
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "downloadTrackUrls")
    public final List<String> download_track_urls;

    /**
     * 安装上报
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "installTrackUrls")
    public final List<String> install_track_urls;

    /**
     * 关闭广告上报URL
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "closeTrackUrls")
    public final List<String> close_track_urls;

    /**
     * 播放上报
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "playTrackUrls")
    public final List<String> play_track_urls;

    /**
     * Convenience constructor for messages made in code, which carry no unknown fields.
     */
    public Tracking(List<String> impTrackUrls, List<String> clickTrackUrls, List<String> downloadTrackUrls, List<String> installTrackUrls, List<String> closeTrackUrls, List<String> playTrackUrls) {
        this(impTrackUrls, clickTrackUrls, downloadTrackUrls, installTrackUrls, closeTrackUrls, playTrackUrls, ByteString.EMPTY);
    }

    /**
     * Each list is copied into an immutable list, so changes the caller makes to its own lists
     * afterwards do not reach this message. The string passed with each list is that field's name,
     * used to identify it.
     */
    public Tracking(List<String> impTrackUrls, List<String> clickTrackUrls, List<String> downloadTrackUrls, List<String> installTrackUrls, List<String> closeTrackUrls, List<String> playTrackUrls, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Field order here has no effect on the wire. Tag numbers alone decide where each list is
        // encoded.
        this.imp_track_urls = Internal.immutableCopyOf("imp_track_urls", impTrackUrls);
        this.click_track_urls = Internal.immutableCopyOf("click_track_urls", clickTrackUrls);
        this.download_track_urls = Internal.immutableCopyOf("download_track_urls", downloadTrackUrls);
        this.install_track_urls = Internal.immutableCopyOf("install_track_urls", installTrackUrls);
        this.close_track_urls = Internal.immutableCopyOf("close_track_urls", closeTrackUrls);
        this.play_track_urls = Internal.immutableCopyOf("play_track_urls", playTrackUrls);
    }

    @Override // com.squareup.wire.Message

    public TrackingBuilder newBuilder() {
        TrackingBuilder builder = new TrackingBuilder();
        builder.impTrackUrls = Internal.copyOf(this.imp_track_urls);
        builder.clickTrackUrls = Internal.copyOf(this.click_track_urls);
        builder.downloadTrackUrls = Internal.copyOf(this.download_track_urls);
        builder.installTrackUrls = Internal.copyOf(this.install_track_urls);
        builder.closeTrackUrls = Internal.copyOf(this.close_track_urls);
        builder.playTrackUrls = Internal.copyOf(this.play_track_urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart used by decode and newBuilder. Every list starts empty rather than null,
     * so decode can add to it straight away.
     */
    public static final class TrackingBuilder extends Message.Builder<Tracking, TrackingBuilder> {
        public List<String> impTrackUrls = Internal.newMutableList();
        public List<String> clickTrackUrls = Internal.newMutableList();
        public List<String> downloadTrackUrls = Internal.newMutableList();
        public List<String> installTrackUrls = Internal.newMutableList();
        public List<String> closeTrackUrls = Internal.newMutableList();
        public List<String> playTrackUrls = Internal.newMutableList();

        @Override // com.squareup.wire.Message.Builder
        public Tracking build() {
            // Unknown fields gathered on the builder become part of the new message.
            return new Tracking(this.impTrackUrls, this.clickTrackUrls, this.downloadTrackUrls, this.installTrackUrls, this.closeTrackUrls, this.playTrackUrls, super.buildUnknownFields());
        }
    }

    public static final class TrackingAdapter extends ProtoAdapter<Tracking> {
        public TrackingAdapter() {
            // Length-delimited proto3 message. The string is the type URL under which this message
            // is identified.
            super(FieldEncoding.LENGTH_DELIMITED, Tracking.class, "type.googleapis.com/com.tencent.protocol.sspservice.Tracking", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(Tracking tracking) {
            // Must add up exactly the bytes that encode writes, including the raw unknown-field
            // bytes. An empty list adds nothing. A list holding one 3-character URL under tag 1
            // adds 5 bytes: 1 tag byte, 1 length byte and 3 content bytes.
            return 0 + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, tracking.imp_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, tracking.click_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, tracking.download_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, tracking.install_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, tracking.close_track_urls) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, tracking.play_track_urls) + tracking.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, Tracking tracking) throws IOException {
            // Each string is written as its own tag-and-length record, in list order, so decoding
            // gives the lists back in the same order.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 1, tracking.imp_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 2, tracking.click_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 3, tracking.download_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 4, tracking.install_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 5, tracking.close_track_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 6, tracking.play_track_urls);
            // Unknown fields are written after all known fields, so a re-encoded message may order
            // its bytes differently from the input while holding the same content.
            protoWriter.writeBytes(tracking.unknownFields());
        }

        @Override
        public Tracking decode(ProtoReader protoReader) throws IOException {
            // A repeated tag may appear any number of times and in any order. Each occurrence adds
            // one element to its list, so duplicates are kept.
            TrackingBuilder builder = new TrackingBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextFieldTag = protoReader.nextTag();
                // A tag of -1 marks the end of this message. The bytes of skipped tags are
                // gathered and attached here.
                if (nextFieldTag == -1) {
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                } else if (nextFieldTag != 1) {
                    if (nextFieldTag != 2) {
                        if (nextFieldTag != 3) {
                            if (nextFieldTag != 4) {
                                if (nextFieldTag != 5) {
                                    if (nextFieldTag != 6) {
                                        protoReader.readUnknownField(nextFieldTag);
                                    } else {
                                        builder.playTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                                    }
                                } else {
                                    builder.closeTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                                }
                            } else {
                                builder.installTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                            }
                        } else {
                            builder.downloadTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        builder.clickTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    builder.impTrackUrls.add(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override
        public Tracking redact(Tracking tracking) {
            // Copies the message and drops only its unknown fields. All URL lists are kept as they
            // are.
            TrackingBuilder newBuilder = tracking.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Tracking)) {
            return false;
        }
        Tracking tracking = (Tracking) obj;
        // Two messages are equal only if their unknown bytes also match. The same URLs with a
        // different set of unrecognised fields compare as unequal.
        if (!(unknownFields().equals(tracking.unknownFields()) && this.imp_track_urls.equals(tracking.imp_track_urls) && this.click_track_urls.equals(tracking.click_track_urls) && this.download_track_urls.equals(tracking.download_track_urls) && this.install_track_urls.equals(tracking.install_track_urls) && this.close_track_urls.equals(tracking.close_track_urls) && this.play_track_urls.equals(tracking.play_track_urls))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
        // hash that really comes out as 0 is therefore recomputed on every call, which gives the
        // same result.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Same 37-multiplier fold as in equals. It covers the same fields in the same order, so
        // equal messages always hash alike.
        int hashCode = (((((((((((unknownFields().hashCode() * 37) + this.imp_track_urls.hashCode()) * 37) + this.click_track_urls.hashCode()) * 37) + this.download_track_urls.hashCode()) * 37) + this.install_track_urls.hashCode()) * 37) + this.close_track_urls.hashCode()) * 37) + this.play_track_urls.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Empty lists are left out of the text entirely.
        if (!this.imp_track_urls.isEmpty()) {
            sb.append(", imp_track_urls=");
            sb.append(Internal.sanitize(this.imp_track_urls));
        }
        if (!this.click_track_urls.isEmpty()) {
            sb.append(", click_track_urls=");
            sb.append(Internal.sanitize(this.click_track_urls));
        }
        if (!this.download_track_urls.isEmpty()) {
            sb.append(", download_track_urls=");
            sb.append(Internal.sanitize(this.download_track_urls));
        }
        if (!this.install_track_urls.isEmpty()) {
            sb.append(", install_track_urls=");
            sb.append(Internal.sanitize(this.install_track_urls));
        }
        if (!this.close_track_urls.isEmpty()) {
            sb.append(", close_track_urls=");
            sb.append(Internal.sanitize(this.close_track_urls));
        }
        if (!this.play_track_urls.isEmpty()) {
            sb.append(", play_track_urls=");
            sb.append(Internal.sanitize(this.play_track_urls));
        }
        // Each part starts with ", ", and the first two characters are swapped for the prefix.
        // With all lists empty, the StringBuilder is empty, replace clamps to its length, and the
        // result is "Tracking{}".
        StringBuilder replace = sb.replace(0, 2, "Tracking{");
        replace.append('}');
        return replace.toString();
    }
}
