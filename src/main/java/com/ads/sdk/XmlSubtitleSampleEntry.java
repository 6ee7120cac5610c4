package com.ads.sdk;

import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.googlecode.mp4parser.DataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * Sample entry "stpp" whose body is three strings, each written with a terminating byte, after the
 * 8-byte sample-entry prefix. The fields start as empty strings so the size arithmetic works
 * before any setter is called.
 */
public class XmlSubtitleSampleEntry extends AbstractSampleEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String auxiliaryMimeTypes = "";
    private String namespace = "";
    private String schemaLocation = "";

    public XmlSubtitleSampleEntry() {
        super("stpp");
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        if (PatchProxy.proxy(new Object[]{writableByteChannel}, this, changeQuickRedirect, false, 4174, new Class[]{WritableByteChannel.class}, Void.TYPE).isSupported) {
            return;
        }
        writableByteChannel.write(getHeader());
        // 8 prefix bytes, plus each string's length, plus one terminator per string (the +3). For
        // example, namespace "ab" with the other two strings empty gives 8 + 2 + 0 + 0 + 3 = 13.
        ByteBuffer allocate = ByteBuffer.allocate(this.namespace.length() + 8 + this.schemaLocation.length() + this.auxiliaryMimeTypes.length() + 3);
        ((Buffer) allocate).position(6);
        // Starting at position 6 leaves the six reserved bytes at zero, because allocate
        // zero-fills the buffer.
        IsoTypeWriter.writeUInt16(allocate, this.dataReferenceIndex);
        IsoTypeWriter.writeString(allocate, this.namespace);
        IsoTypeWriter.writeString(allocate, this.schemaLocation);
        IsoTypeWriter.writeString(allocate, this.auxiliaryMimeTypes);
        // Rewind so the whole buffer, reserved bytes included, is written, not just what follows
        // the last write.
        writableByteChannel.write((ByteBuffer) ((Buffer) allocate).rewind());
        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4172, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        long containerSize = getContainerSize() + 8 + this.namespace.length() + this.schemaLocation.length() + this.auxiliaryMimeTypes.length() + 3;
        // The header is 8 bytes, or 16 when largeBox is set or the total reaches 2^32 (4294967296)
        // and no longer fits a 32-bit size.
        return containerSize + ((this.largeBox || 8 + containerSize >= 4294967296L) ? 16 : 8);
    }

    @Override
    public void parse(DataSource dataSource, ByteBuffer byteBuffer, long size, BoxParser boxParser) throws IOException {
        if (PatchProxy.proxy(new Object[]{dataSource, byteBuffer, new Long(size), boxParser}, this, changeQuickRedirect, false, 4173, new Class[]{DataSource.class, ByteBuffer.class, Long.TYPE, BoxParser.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only bytes 6 and 7 of this 8-byte prefix are kept, as the data reference index.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        dataSource.read((ByteBuffer) ((Buffer) allocate).rewind());
        ((Buffer) allocate).position(6);
        this.dataReferenceIndex = IsoTypeReader.readUInt16(allocate);
        long position = dataSource.position();
        // Each string is read through a 1024-byte window that usually runs past its end. The
        // source is then moved back to just after that string's terminator, so the next read
        // starts at the right place.
        ByteBuffer allocate2 = ByteBuffer.allocate(1024);
        dataSource.read((ByteBuffer) ((Buffer) allocate2).rewind());
        this.namespace = IsoTypeReader.readString((ByteBuffer) ((Buffer) allocate2).rewind());
        dataSource.position(position + 1 + this.namespace.length());
        dataSource.read((ByteBuffer) ((Buffer) allocate2).rewind());
        this.schemaLocation = IsoTypeReader.readString((ByteBuffer) ((Buffer) allocate2).rewind());
        // Skip past both earlier strings and their two terminators.
        dataSource.position(position + 2 + this.namespace.length() + this.schemaLocation.length());
        dataSource.read((ByteBuffer) ((Buffer) allocate2).rewind());
        this.auxiliaryMimeTypes = IsoTypeReader.readString((ByteBuffer) ((Buffer) allocate2).rewind());
        dataSource.position(position + 3 + this.namespace.length() + this.schemaLocation.length() + this.auxiliaryMimeTypes.length());
        // The child boxes get whatever is left of size after byteBuffer's remaining bytes and the
        // three strings with their terminators.
        initContainer(dataSource, size - (byteBuffer.remaining() + this.namespace.length() + this.schemaLocation.length() + this.auxiliaryMimeTypes.length() + 3), boxParser);
    }

    public void setAuxiliaryMimeTypes(String str) {
        this.auxiliaryMimeTypes = str;
    }

    public void setNamespace(String str) {
        this.namespace = str;
    }

    public void setSchemaLocation(String str) {
        this.schemaLocation = str;
    }
}
