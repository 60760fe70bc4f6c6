/*
 * Declares CYRATRO and dispose for remote callers, each throwing RemoteException, and extends
 * Poolable for pooled use.
 */
package CYRATRO;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface NLRwithSARemote extends Poolable
{
    public Object[] CYRATRO(int nargsout, Object... args)
        throws RemoteException;
    public void dispose() throws RemoteException;
}
