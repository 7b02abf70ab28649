// Stand-in for TakePhoto's TImage (stubs/): one picked image, its original file and its compressed copy.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy, or the original file when no compression was asked for. */
    public String getCompressPath() {
        return compressPath;
    }
}
