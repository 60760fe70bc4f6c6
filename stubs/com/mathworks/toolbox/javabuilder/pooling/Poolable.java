// Stand-in for the MATLAB Runtime's interface of this name.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote {
}
