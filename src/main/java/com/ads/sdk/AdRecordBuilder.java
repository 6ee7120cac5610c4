package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AdRecordBuilder extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdRecordBuilder() {
    }

    /**
     * Writes a 27-field table; slot 1 is always written as offset 0, which equals its default, so
     * it is left out.
     */
    public static int createRecord(FlatBufferBuilder builder, int messageIdOffset, long messageTime, short messageCode, int messageSourceOffset, int messageTopicOffset, int messageTypeOffset, int messageBodyOffset, int messageFilteredOffset, int messageTagsOffset, long publishTime, long receiveTime, int messageKeysOffset, int messageDataOffset, int userPropertiesCount, int messageTraceOffset, int messageBizTypeOffset, int messageMsgSourceOffset, int messageMsgGeneratedHostOffset, int messagePropertiesOffset, int messageGeneratedHostOffset, int messageProducerGroupOffset, int messageMsgObServerHostOffset, byte messageTransactionStateFlag, int messageMsgObServerUrlOffset, int messageVersionOffset, int messageSlowVersionOffset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, Integer.valueOf(messageIdOffset), Long.valueOf(messageTime), Short.valueOf(messageCode), Integer.valueOf(messageSourceOffset), Integer.valueOf(messageTopicOffset), Integer.valueOf(messageTypeOffset), Integer.valueOf(messageBodyOffset), Integer.valueOf(messageFilteredOffset), Integer.valueOf(messageTagsOffset), Long.valueOf(publishTime), Long.valueOf(receiveTime), Integer.valueOf(messageKeysOffset), Integer.valueOf(messageDataOffset), Integer.valueOf(userPropertiesCount), Integer.valueOf(messageTraceOffset), Integer.valueOf(messageBizTypeOffset), Integer.valueOf(messageMsgSourceOffset), Integer.valueOf(messageMsgGeneratedHostOffset), Integer.valueOf(messagePropertiesOffset), Integer.valueOf(messageGeneratedHostOffset), Integer.valueOf(messageProducerGroupOffset), Integer.valueOf(messageMsgObServerHostOffset), Byte.valueOf(messageTransactionStateFlag), Integer.valueOf(messageMsgObServerUrlOffset), Integer.valueOf(messageVersionOffset), Integer.valueOf(messageSlowVersionOffset)}, (Object)null, AdRecordBuilder.changeQuickRedirect, true, 8995,
                new Class[]{FlatBufferBuilder.class, int.class, long.class, short.class, int.class, int.class,
                int.class, int.class, int.class, int.class, long.class, long.class, int.class, int.class, int.class,
                int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, byte.class,
                int.class, int.class, int.class}, int.class);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            // Eight-byte fields go first, then 4-byte offsets and ints, then the short and the
            // byte, which keeps alignment padding low.
            builder.startTable(27);
            builder.addLong(11, receiveTime, 0L);
            builder.addLong(10, publishTime, 0L);
            builder.addLong(2, messageTime, 0L);
            builder.addOffset(26, messageSlowVersionOffset, 0);
            builder.addOffset(25, messageVersionOffset, 0);
            builder.addOffset(24, messageMsgObServerUrlOffset, 0);
            builder.addOffset(22, messageMsgObServerHostOffset, 0);
            builder.addOffset(21, messageProducerGroupOffset, 0);
            builder.addOffset(20, messageGeneratedHostOffset, 0);
            builder.addOffset(19, messagePropertiesOffset, 0);
            builder.addOffset(18, messageMsgGeneratedHostOffset, 0);
            // Slots 17, 14 and 8 are stored as plain ints, not offsets, so the builder does not
            // relocate those values.
            builder.addInt(17, messageMsgSourceOffset, 0);
            builder.addOffset(16, messageBizTypeOffset, 0);
            builder.addOffset(15, messageTraceOffset, 0);
            builder.addInt(14, userPropertiesCount, 0);
            builder.addOffset(13, messageDataOffset, 0);
            builder.addOffset(12, messageKeysOffset, 0);
            builder.addOffset(9, messageTagsOffset, 0);
            builder.addInt(8, messageFilteredOffset, 0);
            builder.addOffset(7, messageBodyOffset, 0);
            builder.addOffset(6, messageTypeOffset, 0);
            builder.addOffset(5, messageTopicOffset, 0);
            builder.addOffset(4, messageSourceOffset, 0);
            builder.addOffset(1, 0, 0);
            builder.addOffset(0, messageIdOffset, 0);
            builder.addShort(3, messageCode, 0);
            builder.addByte(23, messageTransactionStateFlag, 0);
            return builder.endTable();
        }
    }

    public static int createSlotVector(FlatBufferBuilder builder, int[] ints) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, ints}, (Object)null, AdRecordBuilder.changeQuickRedirect, true, 8996, new Class[]{FlatBufferBuilder.class, int[].class}, int.class);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            // Elements are added in reverse because the builder grows backward; the finished
            // vector reads in array order.
            builder.startVector(4, ints.length, 4);

            for(int i = ints.length - 1; i >= 0; --i) {
                builder.addOffset(ints[i]);
            }

            return builder.endVector();
        }
    }

    public static int createEntryVector(FlatBufferBuilder builder, int[] ints) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, ints}, (Object)null, AdRecordBuilder.changeQuickRedirect, true, 8997, new Class[]{FlatBufferBuilder.class, int[].class}, int.class);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            builder.startVector(4, ints.length, 4);

            for(int i = ints.length - 1; i >= 0; --i) {
                builder.addOffset(ints[i]);
            }

            return builder.endVector();
        }
    }

    public static int createRefVector(FlatBufferBuilder builder, int[] ints) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, ints}, (Object)null, AdRecordBuilder.changeQuickRedirect, true, 8998, new Class[]{FlatBufferBuilder.class, int[].class}, int.class);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            builder.startVector(4, ints.length, 4);

            for(int i = ints.length - 1; i >= 0; --i) {
                builder.addOffset(ints[i]);
            }

            return builder.endVector();
        }
    }

}
