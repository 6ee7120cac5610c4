package com.zenlenix.glidemodel;

import android.media.MediaMetadataRetriever;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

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

    public static class EmbeddedPictureLoader implements ModelLoader {

        @Override
        public boolean handles(Object model) {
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
        public ModelLoader.LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
            return buildLoadData((AudioFileModel)model,width,height,options);
        }

        public ModelLoader.LoadData<InputStream> buildLoadData(AudioFileModel audioFileModel, int width, int height, com.bumptech.glide.load.Options options) {
            return new ModelLoader.LoadData<>(new ObjectKey(audioFileModel), new DataFetcher<InputStream>() {
                @Override
                public void loadData(com.bumptech.glide.Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
                    // The model is captured at build time, so a null model only fails when the
                    // fetch runs, reported through the callback.
                    if(audioFileModel == null){
                        callback.onLoadFailed(new IllegalStateException("model is null"));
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
                            callback.onLoadFailed(new IllegalStateException("embeddedPicture is null"));
                            return;
                        }
                        // The whole picture is held in memory; the stream reads that byte array,
                        // so nothing needs closing beyond the retriever.
                        callback.onDataReady(new ByteArrayInputStream(embeddedPicture));
                    } catch (Exception e) {
                        callback.onLoadFailed(e);
                    }finally {
                        try
                        {
                            // Release runs on every path, including after the callback; an
                            // exception from release is swallowed so it cannot replace the result
                            // already delivered.
                            mediaMetadataRetriever.release();
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                }

                @Override
                public void cancel() {

                }

                @Override
                public void cleanup() {

                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public com.bumptech.glide.load.DataSource getDataSource() {
                    // Reported as a local source, since the bytes come from a file on the device
                    // and not from the network.
                    return com.bumptech.glide.load.DataSource.LOCAL;
                }
            });
        }
    }
}
