package com.ralrobex.similarpic;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Array;

/**
 * Helpers for comparing bitmaps by an 8×8 grey-level bit hash.
 */
public final class ImageHasher {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Counts differing bits; each val &= val - 1 clears the lowest set bit. Example: 0b1011 ^
     * 0b0001 = 0b1010, giving 2.
     */
    public static int hammingDistance(long x, long y) {
        long val = x ^ y;
        int count = 0;
        while (val != 0) {
            count++;
            val &= val - 1;
        }
        return count;
    }
    
    /**
     * Reads only pixels (0,0) to (7,7), so the bitmap should already be at least 8×8 or getPixel
     * throws. Grey = 0.3 R + 0.59 G + 0.11 B, so white gives 255.
     */
    public static double[][] toGrayMatrix(Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 13562, new Class[]{Bitmap.class}, double[][].class);
        if (patchProxyResult.isSupported) {
            return (double[][]) patchProxyResult.result;
        }
        double[][] val = (double[][]) Array.newInstance(Double.TYPE, new int[]{8, 8});
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                int color = bitmap.getPixel(x, y);
                val[x][y] = (((double) ((color >> 16) & 255)) * 0.3d) + (((double) ((color >> 8) & 255)) * 0.59d) + (((double) (color & 255)) * 0.11d);
            }
        }
        return val;
    }
    
    /**
     * The packing loop reads bits[0..63], so the matrix must hold at least 64 cells.
     */
    public static long[] computeHash(double[][] pixels, double average) {
        int width = pixels[0].length;
        int height = pixels.length;
        long pixelCount = -1;
        int size = width * height;
        byte[] bits = new byte[size];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (pixels[y][x] >= average) {
                    bits[(y * height) + x] = (byte) 1;
                    pixelCount++;
                } else {
                    bits[(y * height) + x] = (byte) 0;
                }
            }
        }
        long firstHalf = 0;
        long secondHalf = 0;
        for (int n = 0; n < 64; n++) {
            if (n < 32) {
                secondHalf += (long) (bits[63 - n] << n);
            } else {
                firstHalf += (long) (bits[63 - n] << (n - 31));
            }
        }
        long hash = (firstHalf << 32) + secondHalf;
        return new long[]{hash, pixelCount};
    }
    
    /**
     * Expects a non-empty rectangular matrix; an empty outer array throws on arrays[0].
     */
    public static double computeMean(double[][] arrays) {
        int width = arrays[0].length;
        int height = arrays.length;
        int sum = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                sum = (int) (((double) sum) + arrays[i][j]);
            }
        }
        return (double) (sum / (width * height));
    }
}
