package org.dorravio.library.core;

import com.ads.sdk.ByteCodec;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

public final class AbBase {
    public static final Companion Companion = new Companion((byte) 0);
    private static final String[] defaults = {"", "", "", ""};
    private static final ExecutorCoroutineDispatcher scope = ThreadPoolDispatcherKt.newFixedThreadPoolContext(2, "cloud_");

    public static final ExecutorCoroutineDispatcher getScope() {
        return scope;
    }

    public static final String[] getDefaults() {
        return defaults;
    }

    public static final class EncodedStrings {
        public static final EncodedStrings INSTANCE = new EncodedStrings();
        private static final String decodedString1;

        private static final String decodedString2;

        private static final String decodedString3;

        private static final String decodedString4;

        private EncodedStrings() {
        }

        public static String getDecodedString1() {
            return decodedString1;
        }

        public static String getDecodedString2() {
            return decodedString2;
        }

        public static String getDecodedString3() {
            return decodedString3;
        }

        public static String getDecodedString4() {
            return decodedString4;
        }

        static {
            String first = ByteCodec.decode(new byte[]{});
            if (first == null) {
                Intrinsics.throwNpe();
            }
            decodedString1 = first;

            String second = ByteCodec.decode(new byte[]{});
            if (second == null) {
                Intrinsics.throwNpe();
            }
            decodedString2 = second;

            String third = ByteCodec.decode(new byte[]{});
            if (third == null) {
                Intrinsics.throwNpe();
            }
            decodedString3 = third;

            String fourth = ByteCodec.decode(new byte[]{});
            if (fourth == null) {
                Intrinsics.throwNpe();
            }
            decodedString4 = fourth;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
