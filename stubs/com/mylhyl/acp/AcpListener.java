/*
 * Stand-in for Acp's AcpListener (com.mylhyl.acp): told that every asked permission is granted,
 * or which of them are denied.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
