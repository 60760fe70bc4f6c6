// Stand-in for the MATLAB Runtime's class of this name.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Finds the component's MATLAB file as a resource beside the given class. */
public class MWCtfClassLoaderSource implements MWCtfSource {
    private final Class<?> cls;

    public MWCtfClassLoaderSource(Class<?> cls) {
        this.cls = cls;
    }

    @Override
    public File getComponentFolder(String componentName, File extractFolder) throws MWException {
        String name = componentName + ".m";
        try (InputStream in = cls.getResourceAsStream(name)) {
            if (in == null) {
                throw new MWException("No " + name + " beside " + cls.getName());
            }
            extractFolder.mkdirs();
            Files.copy(in, new File(extractFolder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new MWException("Cannot extract " + name + ": " + e);
        }
        return extractFolder;
    }
}
