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
 * Proto3 message with one int64 and five string fields. In Java the strings are never null,
 * because the constructor rejects null and absent values default to "".
 */
public final class Adm extends Message<Adm, Adm.Builder> {
    public static final ProtoAdapter<Adm> ADAPTER = new Adapter();
    /**
     * Fields are declared in alphabetical order, not tag order. Encoding, equals and hashCode
     * always go by tag order: template(1), creative_content(2), landing_page(3), deep_link_url(4),
     * download_url(5), apk_md5(6).
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "apkMd5")
    public final String apk_md5;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "creativeContent")
    public final String creative_content;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "deepLinkUrl")
    public final String deep_link_url;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "downloadUrl")
    public final String download_url;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "landingPage")
    public final String landing_page;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY)
    public final long template;

    public static final class Builder extends Message.Builder<Adm, Builder> {
        /**
         * Builder defaults match the proto3 identities, so a freshly built Adm passes the
         * constructor's null checks and encodes to zero bytes.
         */
        public String apkMd5 = "";
        public String creativeContent = "";
        public String deepLinkUrl = "";
        public String downloadUrl = "";
        public String landingPage = "";
        public long template = 0;

        @Override
        public Adm build() {
            return new Adm(this.template, this.creativeContent, this.landingPage, this.deepLinkUrl, this.downloadUrl, this.apkMd5, super.buildUnknownFields());
        }

        public Builder setApkMd5(String apkMd5) {
            this.apkMd5 = apkMd5;
            return this;
        }

        public Builder setCreativeContent(String creativeContent) {
            this.creativeContent = creativeContent;
            return this;
        }

        public Builder setDeepLinkUrl(String deepLinkUrl) {
            this.deepLinkUrl = deepLinkUrl;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setLandingPage(String landingPage) {
            this.landingPage = landingPage;
            return this;
        }

        public Builder setTemplate(long template) {
            this.template = template;
            return this;
        }
    }

    public static final class Adapter extends ProtoAdapter<Adm> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Adm.class, "type.googleapis.com/com.tencent.protocol.sspservice.Adm", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(Adm value) {
            // A template of 0 is the identity and is not written. A decoded Adm with template 0
            // therefore cannot be told apart from one whose tag 1 was absent.
            int size = !Objects.equals(Long.valueOf(value.template), Long.valueOf(0)) ? 0 + ProtoAdapter.INT64.encodedSizeWithTag(1, Long.valueOf(value.template)) : 0;
            // Empty strings are omitted the same way, so a string set to "" does not survive a
            // round trip as a present field.
            if (!Objects.equals(value.creative_content, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.creative_content);
            }
            if (!Objects.equals(value.landing_page, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.landing_page);
            }
            if (!Objects.equals(value.deep_link_url, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.deep_link_url);
            }
            if (!Objects.equals(value.download_url, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.download_url);
            }
            if (!Objects.equals(value.apk_md5, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.apk_md5);
            }
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Adm value) throws IOException {
            if (!Objects.equals(Long.valueOf(value.template), Long.valueOf(0))) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, Long.valueOf(value.template));
            }
            if (!Objects.equals(value.creative_content, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.creative_content);
            }
            if (!Objects.equals(value.landing_page, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.landing_page);
            }
            if (!Objects.equals(value.deep_link_url, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deep_link_url);
            }
            if (!Objects.equals(value.download_url, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.download_url);
            }
            if (!Objects.equals(value.apk_md5, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.apk_md5);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Adm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
                switch (nextTag) {
                    case 1:
                        builder.setTemplate(ProtoAdapter.INT64.decode(reader).longValue());
                        break;
                    case 2:
                        builder.setCreativeContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setLandingPage(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setDeepLinkUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setDownloadUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.setApkMd5(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(nextTag);
                        break;
                }
            }
        }

        /**
         * Only unknown fields are cleared. All six known fields are kept as they are.
         */
        @Override
        public Adm redact(Adm value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public Adm(long template, String creative_content, String landing_page, String deep_link_url, String download_url, String apk_md5) {
        this(template, creative_content, landing_page, deep_link_url, download_url, apk_md5, ByteString.EMPTY);
    }

    /**
     * Setting a builder string to null fails here with IllegalArgumentException when build() is
     * called, not in the setter.
     */
    public Adm(long template, String creative_content, String landing_page, String deep_link_url, String download_url, String apk_md5, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.template = template;
        if (creative_content == null) {
            throw new IllegalArgumentException("creative_content == null");
        }
        this.creative_content = creative_content;
        if (landing_page == null) {
            throw new IllegalArgumentException("landing_page == null");
        }
        this.landing_page = landing_page;
        if (deep_link_url == null) {
            throw new IllegalArgumentException("deep_link_url == null");
        }
        this.deep_link_url = deep_link_url;
        if (download_url == null) {
            throw new IllegalArgumentException("download_url == null");
        }
        this.download_url = download_url;
        if (apk_md5 == null) {
            throw new IllegalArgumentException("apk_md5 == null");
        }
        this.apk_md5 = apk_md5;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.template = this.template;
        builder.creativeContent = this.creative_content;
        builder.landingPage = this.landing_page;
        builder.deepLinkUrl = this.deep_link_url;
        builder.downloadUrl = this.download_url;
        builder.apkMd5 = this.apk_md5;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Adm)) {
            return false;
        }
        Adm o = (Adm) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(Long.valueOf(this.template), Long.valueOf(o.template)) && Internal.equals(this.creative_content, o.creative_content) && Internal.equals(this.landing_page, o.landing_page) && Internal.equals(this.deep_link_url, o.deep_link_url) && Internal.equals(this.download_url, o.download_url) && Internal.equals(this.apk_md5, o.apk_md5)) {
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
        // Each field is folded in tag order as result = result * 37 + fieldHash, starting from the
        // unknown-fields hash. For example, if the unknown-fields hash is 0 and template is 1, the
        // first step gives 0 * 37 + Long.hashCode(1) = 1.
        int result2 = (unknownFields().hashCode() * 37) + Long.hashCode(this.template);
        int hashCode = 0;
        result2 = ((result2 * 37) + (this.creative_content != null ? this.creative_content.hashCode() : 0)) * 37;
        int i;
        if (this.landing_page != null) {
            i = this.landing_page.hashCode();
        } else {
            i = 0;
        }
        // The temporary i is reused for download_url after landing_page has been added. Each value
        // has to be added before i is overwritten.
        result2 = ((result2 + i) * 37) + (this.deep_link_url != null ? this.deep_link_url.hashCode() : 0);
        if (this.download_url != null) {
            i = this.download_url.hashCode();
        } else {
            i = 0;
        }
        result = ((result2 * 37) + i) * 37;
        if (this.apk_md5 != null) {
            hashCode = this.apk_md5.hashCode();
        }
        result += hashCode;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // template is always printed, even when it is 0. The string fields are passed through
        // Internal.sanitize before they are appended.
        builder.append(", template=");
        builder.append(this.template);
        if (this.creative_content != null) {
            builder.append(", creative_content=");
            builder.append(Internal.sanitize(this.creative_content));
        }
        if (this.landing_page != null) {
            builder.append(", landing_page=");
            builder.append(Internal.sanitize(this.landing_page));
        }
        if (this.deep_link_url != null) {
            builder.append(", deep_link_url=");
            builder.append(Internal.sanitize(this.deep_link_url));
        }
        if (this.download_url != null) {
            builder.append(", download_url=");
            builder.append(Internal.sanitize(this.download_url));
        }
        if (this.apk_md5 != null) {
            builder.append(", apk_md5=");
            builder.append(Internal.sanitize(this.apk_md5));
        }
        return builder.replace(0, 2, "Adm{").append('}').toString();
    }
}
