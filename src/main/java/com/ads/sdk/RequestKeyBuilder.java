package com.ads.sdk;

/**
 * request key builder
 *
 */
public class RequestKeyBuilder {
    private RequestKeyBuilder() {
    }

    public static RequestKeyBuilder create() {
        return new RequestKeyBuilder();
    }

    private String name;
    private int type;
    private int subType;
    private String extra;
    private int source = 1;
    private int flag;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public String getExtra() {
        return extra;
    }

    public int getSource() {
        return source;
    }

    public int getFlag() {
        return flag;
    }


    public RequestKeyBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public RequestKeyBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public RequestKeyBuilder setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    public RequestKeyBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public RequestKeyBuilder setSource(int source) {
        this.source = source;
        return this;
    }

    public RequestKeyBuilder setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    /**
     * Equality uses name, type and subType only; extra, source and flag are ignored, so keys
     * differing only in those collide.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestKeyBuilder)) {
            return false;
        }
        RequestKeyBuilder otherKey = (RequestKeyBuilder) other;
        return type == otherKey.type && subType == otherKey.subType && (name == null ? otherKey.name == null : name.equals(otherKey.name));
    }

    /**
     * Hashes the same three fields that equals compares, keeping the two consistent for use as map
     * keys.
     */
    @Override
    public int hashCode() {
        int result = 1;
        for (Object element : new Object[]{name, type, subType}) {
            result = 31 * result + (element == null ? 0 : element.hashCode());
        }
        return result;
    }
}
