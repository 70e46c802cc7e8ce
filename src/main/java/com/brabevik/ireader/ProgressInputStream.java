/*
 * A buffered stream that reports progress after each array read. It passes the listener the
 * fraction of contentLength read, the bytes read so far, and contentLength.
 */
package com.brabevik.ireader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends BufferedInputStream {

    protected long bytesRead;
    protected long contentLength;
    protected StreamProgressListener listener;

    public ProgressInputStream(InputStream in, int size, long contentLength) {
        super(in, size);
        this.contentLength = contentLength;
        bytesRead = 0;
    }

    synchronized public int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        int count = super.read(buffer, byteOffset, byteCount);
        // The -1 at end of stream is not added to the count, but the listener is still called with
        // the final totals.
        if (count > 0)
            bytesRead += count;
        if (listener!=null)
            listener.onProgress(bytesRead * 1f / contentLength, bytesRead, contentLength);
        return count;
    }

    public void setProgressListener(StreamProgressListener l) {
        listener = l;
    }
}
