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
 * Top-level ad request carrying a request id, optional app and device sub-messages, and any number
 * of positions under tag 4.
 */
public final class SspRequest extends Message<SspRequest, SspRequest.Builder> {
    public static final ProtoAdapter<SspRequest> ADAPTER = new ProtoAdapter_Request();
    @WireField(tag = 2, adapter = "com.tencent.protocol.sspservice.App#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    public final App app;
    @WireField(tag = 3, adapter = "com.tencent.protocol.sspservice.Device#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    public final Device device;
    @WireField(tag = 4, adapter = "com.tencent.protocol.sspservice.Position#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Position> position;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "requestId")
    public final String request_id;

    public SspRequest(String request_id2, App app2, Device device2, List<Position> position2) {
        this(request_id2, app2, device2, position2, ByteString.EMPTY);
    }

    public SspRequest(String request_id2, App app2, Device device2, List<Position> position2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // request_id must be non-null. The builder defaults it to "", so only an explicit null set
        // on the builder fails here. app and device may be null, which means absent.
        if (request_id2 != null) {
            this.request_id = request_id2;
            this.app = app2;
            this.device = device2;
            // Rejects a null element in position. The list is stored as an immutable copy.
            Internal.checkElementsNotNull(position2);
            this.position = Internal.immutableCopyOf("position", position2);
            return;
        }
        throw new IllegalArgumentException("request_id == null");
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.requestId = this.request_id;
        builder.app = this.app;
        builder.device = this.device;
        // The builder gets its own copy of the list, so changes through the builder do not touch
        // this message.
        builder.position = Internal.copyOf(this.position);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SspRequest)) {
            return false;
        }
        SspRequest o = (SspRequest) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.request_id, o.request_id) && Internal.equals(this.app, o.app) && Internal.equals(this.device, o.device) && this.position.equals(o.position);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode() * 37;
        String str = this.request_id;
        // Null sub-fields count as 0. The position list contributes its own list hash, so element
        // order matters.
        int result3 = ((((((result2 + (str != null ? str.hashCode() : 0)) * 37) + (this.app != null ? this.app.hashCode() : 0)) * 37) + (this.device != null ? this.device.hashCode() : 0)) * 37) + this.position.hashCode();
        this.hashCode = result3;
        return result3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.request_id != null) {
            builder.append(", request_id=");
            // request_id goes through Internal.sanitize before being printed. Positions are
            // printed only when the list is non-empty.
            builder.append(Internal.sanitize(this.request_id));
        }
        if (this.app != null) {
            builder.append(", app=");
            builder.append(this.app);
        }
        if (this.device != null) {
            builder.append(", device=");
            builder.append(this.device);
        }
        if (!this.position.isEmpty()) {
            builder.append(", position=");
            builder.append(this.position);
        }
        return builder.replace(0, 2, "SspRequest{").append('}').toString();
    }

    /**
     * requestId starts as "" so that build() passes the constructor's null check when no id was
     * set. app and device start null, meaning not sent.
     */
    public static final class Builder extends Message.Builder<SspRequest, Builder> {
        public App app;
        public Device device;
        public List<Position> position = Internal.newMutableList();
        public String requestId = "";

        public Builder setRequestId(String requestId2) {
            this.requestId = requestId2;
            return this;
        }

        public Builder setApp(App app2) {
            this.app = app2;
            return this;
        }

        public Builder setDevice(Device device2) {
            this.device = device2;
            return this;
        }

        @Override
        public SspRequest build() {
            return new SspRequest(this.requestId, this.app, this.device, this.position, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Request extends ProtoAdapter<SspRequest> {
        public ProtoAdapter_Request() {
            super(FieldEncoding.LENGTH_DELIMITED, SspRequest.class, "type.googleapis.com/com.tencent.protocol.sspservice.SspRequest", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(SspRequest value) {
            // An empty request_id and null sub-messages are left out, matching encode. Repeated
            // positions are always sized, and an empty list adds nothing.
            int size = Objects.equals(value.request_id, "") ? 0 : 0 + ProtoAdapter.STRING.encodedSizeWithTag(1, value.request_id);
            if (!Objects.equals(value.app, null)) {
                size += App.ADAPTER.encodedSizeWithTag(2, value.app);
            }
            if (!Objects.equals(value.device, null)) {
                size += Device.ADAPTER.encodedSizeWithTag(3, value.device);
            }
            return size + Position.ADAPTER.asRepeated().encodedSizeWithTag(4, value.position) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SspRequest value) throws IOException {
            if (!Objects.equals(value.request_id, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.request_id);
            }
            if (!Objects.equals(value.app, null)) {
                App.ADAPTER.encodeWithTag(writer, 2, value.app);
            }
            if (!Objects.equals(value.device, null)) {
                Device.ADAPTER.encodeWithTag(writer, 3, value.device);
            }
            // Every position is written, each as its own tag-4 entry.
            Position.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.position);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SspRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.setRequestId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setApp(App.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.setDevice(Device.ADAPTER.decode(reader));
                            break;
                        // Each tag-4 entry appends one Position, so the list order follows the
                        // wire order.
                        case 4:
                            builder.position.add(Position.ADAPTER.decode(reader));
                            break;
                        default:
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
        public SspRequest redact(SspRequest value) {
            Builder builder = value.newBuilder();
            // Sub-messages are redacted through their own adapters, and each position through
            // Position.ADAPTER. Unknown fields are then cleared.
            if (builder.app != null) {
                builder.app = App.ADAPTER.redact(builder.app);
            }
            if (builder.device != null) {
                builder.device = Device.ADAPTER.redact(builder.device);
            }
            Internal.redactElements(builder.position, Position.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
