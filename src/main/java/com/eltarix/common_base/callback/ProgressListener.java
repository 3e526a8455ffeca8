/*
 * Callback that receives a message, bytes read, total length and a done flag.
 */
package com.eltarix.common_base.callback;

public interface ProgressListener {
    void update(String showDialogMsg, long bytesRead, long contentLength, boolean done);
}
