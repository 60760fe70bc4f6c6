// Stand-in for the MATLAB Runtime's class of this name.
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
    void dispose();
}
