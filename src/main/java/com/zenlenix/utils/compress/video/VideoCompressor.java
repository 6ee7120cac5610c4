package com.zenlenix.utils.compress.video;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.nio.ByteBuffer;

/**
 * Compresses a video to a smaller file: the picture is decoded and encoded again as H.264 at the
 * given bit rate, the sound is copied as it is. Runs on a thread of its own; the listener hears
 * on the main thread.
 */
public class VideoCompressor {
    private static final long TIMEOUT_US = 10000;

    public interface CompressListener {
        void onStart();

        void onSuccess(String outputPath);

        void onFail();

        void onProgress(float percent);
    }

    public static void compress(final String inputPath, final String outputPath, final int bitrate,
                                final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            boolean ok;
            try {
                ok = transcode(inputPath, outputPath, bitrate, percent -> main.post(() -> listener.onProgress(percent)));
            } catch (Exception | Error e) {
                e.printStackTrace();
                ok = false;
            }
            if (!ok) {
                new File(outputPath).delete();
            }
            final boolean done = ok;
            main.post(() -> {
                if (done) {
                    listener.onSuccess(outputPath);
                } else {
                    listener.onFail();
                }
            });
        }, "VideoCompressor").start();
    }

    private interface Progress {
        void on(float percent);
    }

    private static int findTrack(MediaExtractor extractor, String prefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean transcode(String input, String output, int bitrate, Progress progress) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(input);
        int videoTrack = findTrack(extractor, "video/");
        int audioTrack = findTrack(extractor, "audio/");
        if (videoTrack < 0 || bitrate <= 0) {
            extractor.release();
            return false;
        }
        MediaFormat inFormat = extractor.getTrackFormat(videoTrack);
        int width = inFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inFormat.getInteger(MediaFormat.KEY_HEIGHT);
        long duration = inFormat.containsKey(MediaFormat.KEY_DURATION) ? inFormat.getLong(MediaFormat.KEY_DURATION) : 0;
        int frameRate = inFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;

        MediaFormat outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        outFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);

        MediaCodec decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            decoder.configure(inFormat, null, null, 0);
            encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            decoder.start();
            encoder.start();
            int muxAudio = audioTrack >= 0 ? muxer.addTrack(extractor.getTrackFormat(audioTrack)) : -1;
            int muxVideo = -1;
            extractor.selectTrack(videoTrack);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false, decodeDone = false, encodeDone = false;
            int enc = -1;
            while (!encodeDone) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decodeDone) {
                    if (enc < 0) {
                        enc = encoder.dequeueInputBuffer(TIMEOUT_US);
                    }
                    int out = enc >= 0 ? decoder.dequeueOutputBuffer(info, TIMEOUT_US) : -1;
                    if (out >= 0) {
                        boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        if (end) {
                            encoder.queueInputBuffer(enc, 0, 0, info.presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            decodeDone = true;
                        } else {
                            Image src = decoder.getOutputImage(out);
                            Image dst = encoder.getInputImage(enc);
                            copy(src, dst, width, height);
                            encoder.queueInputBuffer(enc, 0, width * height * 3 / 2, info.presentationTimeUs, 0);
                            if (duration > 0) {
                                progress.on(Math.min(99f, info.presentationTimeUs * 100f / duration));
                            }
                        }
                        decoder.releaseOutputBuffer(out, false);
                        enc = -1;
                    }
                }
                int encOut = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (encOut == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxVideo = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                } else if (encOut >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxVideo >= 0) {
                        muxer.writeSampleData(muxVideo, encoder.getOutputBuffer(encOut), info);
                    }
                    encodeDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    encoder.releaseOutputBuffer(encOut, false);
                }
            }
            if (muxVideo < 0) {
                return false;
            }
            if (muxAudio >= 0) {
                extractor.unselectTrack(videoTrack);
                extractor.selectTrack(audioTrack);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                    muxer.writeSampleData(muxAudio, buffer, info);
                    extractor.advance();
                }
            }
            muxer.stop();
            progress.on(100f);
            return true;
        } finally {
            decoder.release();
            encoder.release();
            muxer.release();
            extractor.release();
        }
    }

    /** Copies a YUV 4:2:0 picture plane by plane, whatever row and pixel strides either side has. */
    private static void copy(Image src, Image dst, int width, int height) {
        for (int p = 0; p < 3; p++) {
            Image.Plane in = src.getPlanes()[p];
            Image.Plane out = dst.getPlanes()[p];
            int w = p == 0 ? width : width / 2;
            int h = p == 0 ? height : height / 2;
            ByteBuffer from = in.getBuffer();
            ByteBuffer to = out.getBuffer();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    to.put(y * out.getRowStride() + x * out.getPixelStride(),
                            from.get(y * in.getRowStride() + x * in.getPixelStride()));
                }
            }
        }
    }
}
