package dps;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The DPSRemote interface exposes the component's functions for
 * remote (RMI) access.
 */
public interface DPSRemote extends Poolable
{
    /**
     * These mirror the varargs methods of DPS, each declaring RemoteException as RMI requires.
     */
    public Object[] dps(int aNargout, Object... argsIn) throws RemoteException;

    public Object[] get_dps_folds(int aNargout, Object... argsIn) throws RemoteException;

    /**
     * Frees native resources associated with this object
     * @throws java.rmi.RemoteException
     */
    public void dispose() throws RemoteException;
}
