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
import java.util.Objects;

/**
 * Immutable proto3 message holding three optional sub-messages. Each field is null when it is
 * absent, because message-typed fields have no default instance here.
 */
public final class Ad extends Message<Ad, Ad.Builder> {
    public static final ProtoAdapter<Ad> ADAPTER = new Adapter();
    @WireField(tag = 1, adapter = "com.tencent.protocol.sspservice.Adm#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    public final Adm adm;
    @WireField(tag = 2, adapter = "com.tencent.protocol.sspservice.Tracking#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    public final Tracking tracking;
    @WireField(tag = 3, adapter = "com.tencent.protocol.sspservice.VideoExt#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    public final VideoExt videoExt;

    /**
     * Mutable builder with public fields. build() passes them through unchecked, so every field of
     * the resulting Ad may be null.
     */
    public static final class Builder extends Message.Builder<Ad, Builder> {
        public Adm adm;
        public Tracking tracking;
        public VideoExt videoExt;

        @Override
        public Ad build() {
            return new Ad(this.adm, this.tracking, this.videoExt, super.buildUnknownFields());
        }

        public Builder setAdm(Adm adm) {
            this.adm = adm;
            return this;
        }

        public Builder setTracking(Tracking tracking) {
            this.tracking = tracking;
            return this;
        }

        public Builder setVideoExt(VideoExt videoExt) {
            this.videoExt = videoExt;
            return this;
        }
    }

    public static final class Adapter extends ProtoAdapter<Ad> {
        public Adapter() {
            // LENGTH_DELIMITED is set because an Ad nested in another message is written as a tag,
            // a length, then these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Ad.class, "type.googleapis.com/com.tencent.protocol.sspservice.Ad", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(Ad value) {
            // Null is the proto3 identity for message fields, so an absent field adds no bytes. An
            // Ad with all three fields null and no unknown fields encodes to size 0.
            int size = !Objects.equals(value.adm, null) ? 0 + Adm.ADAPTER.encodedSizeWithTag(1, value.adm) : 0;
            if (!Objects.equals(value.tracking, null)) {
                size += Tracking.ADAPTER.encodedSizeWithTag(2, value.tracking);
            }
            if (!Objects.equals(value.videoExt, null)) {
                size += VideoExt.ADAPTER.encodedSizeWithTag(3, value.videoExt);
            }
            // Unknown fields kept from decoding are counted as raw bytes, so the size matches what
            // encode() writes after the known fields.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Ad value) throws IOException {
            if (!Objects.equals(value.adm, null)) {
                Adm.ADAPTER.encodeWithTag(writer, 1, value.adm);
            }
            if (!Objects.equals(value.tracking, null)) {
                Tracking.ADAPTER.encodeWithTag(writer, 2, value.tracking);
            }
            if (!Objects.equals(value.videoExt, null)) {
                VideoExt.ADAPTER.encodeWithTag(writer, 3, value.videoExt);
            }
            // Unknown fields are written last and unchanged. This lets a decode/encode round trip
            // keep tags this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Ad decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 at the end of this message's bytes. Only then are the
                // collected unknown fields attached and the message built.
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                } else if (nextTag != 1) {
                    switch (nextTag) {
                        case 2:
                            builder.setTracking(Tracking.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.setVideoExt(VideoExt.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unknown tags are skipped and kept, not rejected. A repeated known
                            // tag replaces the earlier value, so the last occurrence wins.
                            reader.readUnknownField(nextTag);
                            break;
                    }
                } else {
                    builder.setAdm(Adm.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public Ad redact(Ad value) {
            Builder builder = value.newBuilder();
            // redact recurses into each present child, so nested unknown fields are dropped too.
            // Null children stay null.
            if (builder.adm != null) {
                builder.adm = Adm.ADAPTER.redact(builder.adm);
            }
            if (builder.tracking != null) {
                builder.tracking = Tracking.ADAPTER.redact(builder.tracking);
            }
            if (builder.videoExt != null) {
                builder.videoExt = VideoExt.ADAPTER.redact(builder.videoExt);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public Ad(Adm adm, Tracking tracking, VideoExt videoExt) {
        this(adm, tracking, videoExt, ByteString.EMPTY);
    }

    public Ad(Adm adm, Tracking tracking, VideoExt videoExt, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.adm = adm;
        this.tracking = tracking;
        this.videoExt = videoExt;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.adm = this.adm;
        builder.tracking = this.tracking;
        builder.videoExt = this.videoExt;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Ad)) {
            return false;
        }
        Ad o = (Ad) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unknown bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.adm, o.adm) && Internal.equals(this.tracking, o.tracking) && Internal.equals(this.videoExt, o.videoExt)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really is 0 is recomputed on every call, but still gives the same result.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = (unknownFields().hashCode() * 37) + (this.adm != null ? this.adm.hashCode() : 0);
        result2 = ((result2 * 37) + (this.tracking != null ? this.tracking.hashCode() : 0)) * 37;
        int i = 0;
        if (this.videoExt != null) {
            i = this.videoExt.hashCode();
        }
        result = result2 + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.adm != null) {
            builder.append(", adm=");
            builder.append(this.adm);
        }
        if (this.tracking != null) {
            builder.append(", tracking=");
            builder.append(this.tracking);
        }
        if (this.videoExt != null) {
            builder.append(", videoExt=");
            builder.append(this.videoExt);
        }
        // Every part starts with ", ". Replacing the first two characters turns the leading ", "
        // into "Ad{". With all fields null the buffer is empty, replace(0, 2) inserts at 0, and
        // the output is "Ad{}".
        return builder.replace(0, 2, "Ad{").append('}').toString();
    }
}
