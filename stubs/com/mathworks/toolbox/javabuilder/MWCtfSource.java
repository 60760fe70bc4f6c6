// Stand-in for the MATLAB Runtime's CTF source type: a component's code is its file NAME.m.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public interface MWCtfSource {
    /** Returns the folder that holds componentName.m, extracting it to extractFolder if needed. */
    File getComponentFolder(String componentName, File extractFolder) throws MWException;
}
