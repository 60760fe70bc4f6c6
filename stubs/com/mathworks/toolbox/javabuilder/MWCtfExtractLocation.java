// Stand-in for the MATLAB Runtime's class of this name.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfExtractLocation {
    /** A folder under java.io.tmpdir named by the component id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String path;

    public MWCtfExtractLocation(String path) {
        this.path = path;
    }

    public File getFolder(String componentId) {
        return path == null ? new File(System.getProperty("java.io.tmpdir"), componentId) : new File(path);
    }
}
