package com.zenlenix.glidemodel;

import android.media.MediaMetadataRetriever;

import com.ads.sdk.adn;
import com.ads.sdk.wb;
import com.ads.sdk.ze;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * description 音频封面
 */
public class AudioCoverModels {

    /**
     * Model for an audio file whose cover art is read from the file's embedded picture; the path
     * is stored by the VideoSource parent.
     */
    public static class AudioFileModel extends VideoThumbnailLoader.VideoSource{

        public AudioFileModel(String dataSource) {
            super(dataSource);
        }
    }

    public static class EmbeddedPictureLoader implements ze {

        @Override
        public boolean a(Object model) {
            // Casts without a check, so a model of any other type throws ClassCastException here
            // instead of returning false.
            return canHandle((AudioFileModel)model);
        }

        public boolean canHandle(AudioFileModel audioFileModel) {
            // Accepts every audio model; whether a picture exists is only known once the fetch
            // runs.
            return true;
        }

        @Override
        public ze.a a(Object model, int width, int height, com.bumptech.glide.load.i options) {
            return buildLoadData((AudioFileModel)model,width,height,options);
        }

        public ze.a<InputStream> buildLoadData(AudioFileModel audioFileModel, int width, int height, com.bumptech.glide.load.i options) {
            return new ze.a<>(new adn(audioFileModel), new wb<InputStream>() {
                @Override
                public void a(com.bumptech.glide.g priority, wb.a<? super InputStream> callback) {
                    // The model is captured at build time, so a null model only fails when the
                    // fetch runs, reported through the callback.
                    if(audioFileModel == null){
                        callback.a(new IllegalStateException("model is null"));
                        return;
                    }
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever .setDataSource(audioFileModel.dataSource);
                        byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                        String durationStr  = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // The duration string is written onto the model as a side effect, even
                        // when the file has no picture; it is null when the file lacks that
                        // metadata.
                        audioFileModel.duration = durationStr;
                        if(embeddedPicture == null){ // 数据异常
                            callback.a(new IllegalStateException("embeddedPicture is null"));
                            return;
                        }
                        // The whole picture is held in memory; the stream reads that byte array,
                        // so nothing needs closing beyond the retriever.
                        callback.a(new ByteArrayInputStream(embeddedPicture));
                    } catch (Exception e) {
                        callback.a(e);
                    }finally {
                        try
                        {
                            // Release runs on every path, including after the callback; an
                            // exception from release is swallowed so it cannot replace the result
                            // already delivered.
                            mediaMetadataRetriever.release();
                        }
                        catch (RuntimeException ex)
                        {

                        }
                    }
                }

                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public Class<InputStream> c() {
                    return InputStream.class;
                }

                @Override
                public com.bumptech.glide.load.a d() {
                    // Reported as a local source, since the bytes come from a file on the device
                    // and not from the network.
                    return com.bumptech.glide.load.a.LOCAL;
                }
            });
        }
    }
}
