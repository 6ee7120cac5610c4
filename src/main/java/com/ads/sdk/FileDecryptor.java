/*
 * Chains FileIoUtils, ByteDecoder and AesUtils into a single static step with no state of its own.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class FileDecryptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    // reads the file, decodes it, AES-decrypts the result and writes it to tmpFile
    public static void decryptFile(File file, File tmpFile) throws IOException {
        if (PatchProxy.proxy(new Object[]{file, tmpFile}, null, changeQuickRedirect, true, 31297, new Class[]{File.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        byte[] originBuffer = FileIoUtils.readFile(file);
        byte[] decryptedBuffer = ByteDecoder.decode(originBuffer);
        // The key string is used as raw UTF-8 bytes, so its length determines the AES key size.
        byte[] finalBuffer = AesUtils.decryptAes("AES_KEY_16_BYTES", decryptedBuffer);
        FileIoUtils.writeFile(finalBuffer, tmpFile.getAbsolutePath());
    }
}
