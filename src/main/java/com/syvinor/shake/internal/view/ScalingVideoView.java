/*
 * Video view that reads the video's pixel size when a path is set, then measures itself to the
 * largest box with that aspect ratio inside the space its parent offers.
 */
package com.syvinor.shake.internal.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view which scale video within parent bounds.
 */
public class ScalingVideoView extends VideoView {

    /**
     * Both stay 0 until setVideoPath succeeds, and while either is 0 onMeasure skips the aspect
     * fit.
     */
    private int videoWidth;
    private int videoHeight;

    public ScalingVideoView(Context context) {
        super(context);
    }

    public ScalingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalingVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if ((videoWidth > 0) && (videoHeight > 0)) {

            // Cross-multiplying compares aspect ratios without division: a 1920x1080 video in
            // 1080x1920 gives 1920*1920 > 1080*1080, so height becomes 1080*1080/1920 = 607; a
            // narrower video shrinks width instead, and equal ratios keep both.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void setVideoPath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing width or height entry makes parseInt throw, so super.setVideoPath is not
            // reached.
            videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more to free.
            }
        }
        super.setVideoPath(path);
    }
}
