// Stands in for the FFmpeg wrapper's OnEditorListener (VideoHandle).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
