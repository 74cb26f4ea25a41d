/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban): told when a compression starts,
 * with the compressed file when it is done, or with the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
