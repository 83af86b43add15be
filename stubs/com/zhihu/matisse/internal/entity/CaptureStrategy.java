/*
 * Stand-in for CaptureStrategy of Matisse (com.zhihu.matisse.internal.entity, not served in the
 * registry), with the two-argument constructor the app calls: the FileProvider
 * authority a taken photo is shared through, and the folder name it is kept in.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final String authority;
    public final String directory;

    public CaptureStrategy(String authority, String directory) {
        this.authority = authority;
        this.directory = directory;
    }
}
