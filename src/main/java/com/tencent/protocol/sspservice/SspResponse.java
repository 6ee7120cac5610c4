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
import java.util.List;
import java.util.Objects;

/**
 * Ad response holding a status code, an error message, the echoed request id and the per-position
 * ads under tag 4.
 */
public final class SspResponse extends Message<SspResponse, SspResponse.Builder> {
    public static final ProtoAdapter<SspResponse> ADAPTER = new ProtoAdapter_Response();
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY)
    public final int code;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "errMsg")
    public final String err_msg;
    @WireField(tag = 4, adapter = "com.tencent.protocol.sspservice.PosAd#ADAPTER", label = WireField.Label.REPEATED, jsonName = "posAd")
    public final List<PosAd> pos_ad;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "requestId")
    public final String request_id;

    public SspResponse(int code2, String err_msg2, String request_id2, List<PosAd> pos_ad2) {
        this(code2, err_msg2, request_id2, pos_ad2, ByteString.EMPTY);
    }

    public SspResponse(int code2, String err_msg2, String request_id2, List<PosAd> pos_ad2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code2;
        // Both strings must be non-null. err_msg is checked first, so when both are null the
        // message names err_msg. The builder defaults both to "".
        if (err_msg2 != null) {
            this.err_msg = err_msg2;
            if (request_id2 != null) {
                this.request_id = request_id2;
                // Rejects a null element in pos_ad. The list is stored as an immutable copy.
                Internal.checkElementsNotNull(pos_ad2);
                this.pos_ad = Internal.immutableCopyOf("pos_ad", pos_ad2);
                return;
            }
            throw new IllegalArgumentException("request_id == null");
        }
        throw new IllegalArgumentException("err_msg == null");
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = this.code;
        builder.errMsg = this.err_msg;
        builder.requestId = this.request_id;
        builder.posAd = Internal.copyOf(this.pos_ad);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SspResponse)) {
            return false;
        }
        SspResponse o = (SspResponse) other;
        // The code is compared along with the strings, the ads list and the unknown fields.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(Integer.valueOf(this.code), Integer.valueOf(o.code)) && Internal.equals(this.err_msg, o.err_msg) && Internal.equals(this.request_id, o.request_id) && this.pos_ad.equals(o.pos_ad);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Same 37-multiplier scheme as the other messages, with code folded in right after the
        // unknown fields. Null strings add 0.
        int result2 = ((unknownFields().hashCode() * 37) + this.code) * 37;
        String str = this.err_msg;
        int result3 = ((((result2 + (str != null ? str.hashCode() : 0)) * 37) + (this.request_id != null ? this.request_id.hashCode() : 0)) * 37) + this.pos_ad.hashCode();
        this.hashCode = result3;
        return result3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // code is always printed, including when it is 0. The strings and the list are printed
        // only when they are non-null or non-empty.
        builder.append(", code=");
        builder.append(this.code);
        if (this.err_msg != null) {
            builder.append(", err_msg=");
            builder.append(Internal.sanitize(this.err_msg));
        }
        if (this.request_id != null) {
            builder.append(", request_id=");
            builder.append(Internal.sanitize(this.request_id));
        }
        if (!this.pos_ad.isEmpty()) {
            builder.append(", pos_ad=");
            builder.append(this.pos_ad);
        }
        return builder.replace(0, 2, "SspResponse{").append('}').toString();
    }

    /**
     * Strings default to "" because the constructor rejects null.
     */
    public static final class Builder extends Message.Builder<SspResponse, Builder> {
        public int code = 0;
        public String errMsg = "";
        public List<PosAd> posAd = Internal.newMutableList();
        public String requestId = "";

        public Builder setCode(int code2) {
            this.code = code2;
            return this;
        }

        public Builder setRequestId(String requestId2) {
            this.requestId = requestId2;
            return this;
        }

        public Builder setErrMsg(String errMsg2) {
            this.errMsg = errMsg2;
            return this;
        }

        @Override
        public SspResponse build() {
            return new SspResponse(this.code, this.errMsg, this.requestId, this.posAd, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Response extends ProtoAdapter<SspResponse> {
        public ProtoAdapter_Response() {
            super(FieldEncoding.LENGTH_DELIMITED, SspResponse.class, "type.googleapis.com/com.tencent.protocol.sspservice.SspResponse", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(SspResponse value) {
            // A code of 0 and empty strings take no bytes, matching encode, so a response that is
            // all defaults plus an empty list encodes to zero bytes.
            int size = Objects.equals(value.code, 0) ? 0 : 0 + ProtoAdapter.INT32.encodedSizeWithTag(1, Integer.valueOf(value.code));
            if (!Objects.equals(value.err_msg, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg);
            }
            if (!Objects.equals(value.request_id, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.request_id);
            }
            return size + PosAd.ADAPTER.asRepeated().encodedSizeWithTag(4, value.pos_ad) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SspResponse value) throws IOException {
            if (!Objects.equals(Integer.valueOf(value.code), 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, Integer.valueOf(value.code));
            }
            if (!Objects.equals(value.err_msg, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            }
            if (!Objects.equals(value.request_id, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.request_id);
            }
            // Every PosAd entry is written, in list order, each under tag 4.
            PosAd.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pos_ad);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SspResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    if (tag == 1) {
                        builder.setCode(ProtoAdapter.INT32.decode(reader).intValue());
                    } else if (tag == 2) {
                        builder.setErrMsg(ProtoAdapter.STRING.decode(reader));
                    } else if (tag == 3) {
                        builder.setRequestId(ProtoAdapter.STRING.decode(reader));
                    } else if (tag != 4) {
                        reader.readUnknownField(tag);
                    } else {
                        builder.posAd.add(PosAd.ADAPTER.decode(reader));
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        @Override
        public SspResponse redact(SspResponse value) {
            Builder builder = value.newBuilder();
            // Only the ads list and the unknown fields are affected. code and the strings stay
            // unchanged.
            Internal.redactElements(builder.posAd, PosAd.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
