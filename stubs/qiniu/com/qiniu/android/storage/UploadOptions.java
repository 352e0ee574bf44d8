// Replacement of the Qiniu Android SDK (com.qiniu.android) for this app: per-upload options (the app
// passes none).
package com.qiniu.android.storage;

public final class UploadOptions {
}
