package com.tencent.protocol.sspservice;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;
import java.util.Objects;

/**
 * Immutable proto3 message for one ad position in a request. Zero is the default for every field,
 * so a zero value is never written to the wire and reads back as zero.
 */
public final class Position extends Message<Position, Position.Builder> {
    public static final ProtoAdapter<Position> ADAPTER = new ProtoAdapter_Position();
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "adCount")
    public final int ad_count;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "adRewardTrigger")
    public final int ad_reward_trigger;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "posId")
    public final long pos_id;

    /**
     * Builds a message with no unknown fields.
     */
    public Position(long pos_id2, int ad_count2, int ad_reward_trigger2) {
        this(pos_id2, ad_count2, ad_reward_trigger2, ByteString.EMPTY);
    }

    public Position(long pos_id2, int ad_count2, int ad_reward_trigger2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pos_id = pos_id2;
        this.ad_count = ad_count2;
        this.ad_reward_trigger = ad_reward_trigger2;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.posId = this.pos_id;
        builder.adCount = this.ad_count;
        builder.adRewardTrigger = this.ad_reward_trigger;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Position)) {
            return false;
        }
        Position o = (Position) other;
        // Unknown fields take part in equality, so two positions with the same three values can
        // still differ if one was decoded with extra tags.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(Long.valueOf(this.pos_id), Long.valueOf(o.pos_id)) && Internal.equals(Integer.valueOf(this.ad_count), Integer.valueOf(o.ad_count)) && Internal.equals(Integer.valueOf(this.ad_reward_trigger), Integer.valueOf(o.ad_reward_trigger));
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed. A message whose hash really is zero recomputes
        // it on every call, which is harmless because the fields are final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies by 37 before adding the next field. With empty unknown fields
        // hashing to h, pos_id 5, ad_count 2 and trigger 0, the result is ((h*37+5)*37+2)*37+0.
        int result2 = ((((((unknownFields().hashCode() * 37) + Long.hashCode(this.pos_id)) * 37) + this.ad_count) * 37) + this.ad_reward_trigger) * 1;
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", pos_id=");
        builder.append(this.pos_id);
        builder.append(", ad_count=");
        builder.append(this.ad_count);
        builder.append(", ad_reward_trigger=");
        builder.append(this.ad_reward_trigger);
        // Each field is prefixed with ", ". The first two characters are then replaced by
        // "Position{", giving for example "Position{pos_id=5, ad_count=2, ad_reward_trigger=0}".
        return builder.replace(0, 2, "Position{").append('}').toString();
    }

    /**
     * Builder fields start at the proto3 defaults, so an unset field builds as zero.
     */
    public static final class Builder extends Message.Builder<Position, Builder> {
        public int adCount = 0;
        public int adRewardTrigger = 0;
        public long posId = 0;

        public Builder setPosId(long posId2) {
            this.posId = posId2;
            return this;
        }

        public Builder setAdCount(int adCount2) {
            this.adCount = adCount2;
            return this;
        }

        public Builder setAdRewardTrigger(int adRewardTrigger2) {
            this.adRewardTrigger = adRewardTrigger2;
            return this;
        }

        @Override
        public Position build() {
            return new Position(this.posId, this.adCount, this.adRewardTrigger, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Position extends ProtoAdapter<Position> {
        public ProtoAdapter_Position() {
            super(FieldEncoding.LENGTH_DELIMITED, Position.class, "type.googleapis.com/com.tencent.protocol.sspservice.Position", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(Position value) {
            // Size must skip exactly the fields that encode skips, or a length prefix written from
            // this size will not match the bytes written.
            int size = Objects.equals(Long.valueOf(value.pos_id), 0L) ? 0 : 0 + ProtoAdapter.INT64.encodedSizeWithTag(1, Long.valueOf(value.pos_id));
            if (!Objects.equals(Integer.valueOf(value.ad_count), 0)) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, Integer.valueOf(value.ad_count));
            }
            if (!Objects.equals(Integer.valueOf(value.ad_reward_trigger), 0)) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(3, Integer.valueOf(value.ad_reward_trigger));
            }
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Position value) throws IOException {
            // Writes fields in tag order, then replays unknown fields, so a decode followed by an
            // encode keeps tags this class does not know.
            if (!Objects.equals(Long.valueOf(value.pos_id), 0L)) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, Long.valueOf(value.pos_id));
            }
            if (!Objects.equals(Integer.valueOf(value.ad_count), 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, Integer.valueOf(value.ad_count));
            }
            if (!Objects.equals(Integer.valueOf(value.ad_reward_trigger), 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, Integer.valueOf(value.ad_reward_trigger));
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Position decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 marks the end of this message. A repeated tag overwrites the earlier
                // value, so the last one read wins.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.setPosId(ProtoAdapter.INT64.decode(reader).longValue());
                            break;
                        case 2:
                            builder.setAdCount(ProtoAdapter.INT32.decode(reader).intValue());
                            break;
                        case 3:
                            builder.setAdRewardTrigger(ProtoAdapter.INT32.decode(reader).intValue());
                            break;
                        default:
                            // Unrecognised tags are kept and reattached at the end rather than
                            // dropped.
                            reader.readUnknownField(tag);
                            break;
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        @Override
        public Position redact(Position value) {
            // No field here is marked for redaction, so only unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
