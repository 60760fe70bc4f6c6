// Stand-in for the MATLAB Runtime's class of this name.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** Uses the component's MATLAB file already in a folder. */
public class MWCtfDirectorySource implements MWCtfSource {
    private final File folder;

    public MWCtfDirectorySource(String path) {
        folder = new File(path);
    }

    @Override
    public File getComponentFolder(String componentName, File extractFolder) throws MWException {
        if (!new File(folder, componentName + ".m").isFile()) {
            throw new MWException("No " + componentName + ".m in " + folder);
        }
        return folder;
    }
}
