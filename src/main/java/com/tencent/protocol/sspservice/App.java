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
 * Proto3 message with an int64 id and three strings. As in Adm, the strings are never null and ""
 * means absent.
 */
public final class App extends Message<App, App.Builder> {
    public static final ProtoAdapter<App> ADAPTER = new Adapter();
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "appId")
    public final long app_id;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "appPkg")
    public final String app_pkg;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "appVer")
    public final String app_ver;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "sdkVer")
    public final String sdk_ver;

    public static final class Builder extends Message.Builder<App, Builder> {
        public long appId = 0;
        public String appPkg = "";
        public String appVer = "";
        public String sdkVer = "";

        @Override
        public App build() {
            // The constructor takes its arguments in tag order (id, ver, pkg, sdk), not in the
            // order the fields are declared. Swapping appVer and appPkg here would still compile.
            return new App(this.appId, this.appVer, this.appPkg, this.sdkVer, super.buildUnknownFields());
        }

        public Builder setAppId(long appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppPkg(String appPkg) {
            this.appPkg = appPkg;
            return this;
        }

        public Builder setAppVer(String appVer) {
            this.appVer = appVer;
            return this;
        }

        public Builder setSdkVer(String sdkVer) {
            this.sdkVer = sdkVer;
            return this;
        }
    }

    public static final class Adapter extends ProtoAdapter<App> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, App.class, "type.googleapis.com/com.tencent.protocol.sspservice.App", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(App value) {
            // An app_id of 0 is not written, so 0 and absent decode the same way.
            int size = !Objects.equals(Long.valueOf(value.app_id), Long.valueOf(0)) ? 0 + ProtoAdapter.INT64.encodedSizeWithTag(1, Long.valueOf(value.app_id)) : 0;
            if (!Objects.equals(value.app_ver, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_ver);
            }
            if (!Objects.equals(value.app_pkg, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.app_pkg);
            }
            if (!Objects.equals(value.sdk_ver, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sdk_ver);
            }
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, App value) throws IOException {
            if (!Objects.equals(Long.valueOf(value.app_id), Long.valueOf(0))) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, Long.valueOf(value.app_id));
            }
            if (!Objects.equals(value.app_ver, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_ver);
            }
            if (!Objects.equals(value.app_pkg, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.app_pkg);
            }
            if (!Objects.equals(value.sdk_ver, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sdk_ver);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public App decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
                // Tags 1 and 2 are tested first, tag 4 is handled in the switch, and tag 3 falls
                // to the final else. Any other tag goes to readUnknownField.
                if (nextTag == 1) {
                    builder.setAppId(ProtoAdapter.INT64.decode(reader).longValue());
                } else if (nextTag == 2) {
                    builder.setAppVer(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 3) {
                    switch (nextTag) {
                        case 4:
                            builder.setSdkVer(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            reader.readUnknownField(nextTag);
                            break;
                    }
                } else {
                    builder.setAppPkg(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public App redact(App value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public App(long app_id, String app_ver, String app_pkg, String sdk_ver) {
        this(app_id, app_ver, app_pkg, sdk_ver, ByteString.EMPTY);
    }

    /**
     * Null strings are rejected here. Because app_id is assigned before the null checks, a failed
     * check leaves no partly built object visible.
     */
    public App(long app_id, String app_ver, String app_pkg, String sdk_ver, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_id = app_id;
        if (app_ver == null) {
            throw new IllegalArgumentException("app_ver == null");
        }
        this.app_ver = app_ver;
        if (app_pkg == null) {
            throw new IllegalArgumentException("app_pkg == null");
        }
        this.app_pkg = app_pkg;
        if (sdk_ver == null) {
            throw new IllegalArgumentException("sdk_ver == null");
        }
        this.sdk_ver = sdk_ver;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appId = this.app_id;
        builder.appVer = this.app_ver;
        builder.appPkg = this.app_pkg;
        builder.sdkVer = this.sdk_ver;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof App)) {
            return false;
        }
        App o = (App) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(Long.valueOf(this.app_id), Long.valueOf(o.app_id)) && Internal.equals(this.app_ver, o.app_ver) && Internal.equals(this.app_pkg, o.app_pkg) && Internal.equals(this.sdk_ver, o.sdk_ver)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Fold order follows the tags: unknown fields, app_id, app_ver, app_pkg, sdk_ver, each
        // step multiplying by 37 before adding. Changing the order changes every cached hash.
        int result2 = (unknownFields().hashCode() * 37) + Long.hashCode(this.app_id);
        result2 = ((result2 * 37) + (this.app_ver != null ? this.app_ver.hashCode() : 0)) * 37;
        int i;
        if (this.app_pkg != null) {
            i = this.app_pkg.hashCode();
        } else {
            i = 0;
        }
        result = (result2 + i) * 37;
        int sdkVerHash = 0;
        if (this.sdk_ver != null) {
            sdkVerHash = this.sdk_ver.hashCode();
        }
        result += sdkVerHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // app_id is always printed. The strings are printed through Internal.sanitize, and the
        // leading ", " is replaced by "App{".
        builder.append(", app_id=");
        builder.append(this.app_id);
        if (this.app_ver != null) {
            builder.append(", app_ver=");
            builder.append(Internal.sanitize(this.app_ver));
        }
        if (this.app_pkg != null) {
            builder.append(", app_pkg=");
            builder.append(Internal.sanitize(this.app_pkg));
        }
        if (this.sdk_ver != null) {
            builder.append(", sdk_ver=");
            builder.append(Internal.sanitize(this.sdk_ver));
        }
        return builder.replace(0, 2, "App{").append('}').toString();
    }
}
