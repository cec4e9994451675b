package com.galvavan.community.Adaper;

import android.net.Uri;

/**
 * uri and isVideo are fixed. The adapter updates the upload fields as state changes.
 */
public class MediaItem {
    public final Uri uri;
    public final boolean isVideo;
    public int progress;
    public boolean uploading;

    public boolean uploadSuccess;
    /** Set by markUploadFailed, so binding the item again does not mark it uploading. */
    public boolean uploadFailed;
    public String remoteUrl;

    public MediaItem(Uri uri, boolean isVideo) {
        this.uri = uri;
        this.isVideo = isVideo;
    }
}
