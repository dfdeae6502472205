import dps.DPS;
import dps.DPSRemote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

/**
 * Calls the component here, then over RMI on this machine, exported as a DPSRemote as the
 * runtime's remoting layer would.
 */
public class DpsExample
{
    /** Prints the folds of two classes of points, and the rows of fold 1 here and over RMI. */
    public static void main(String[] args) throws Exception
    {
        // RMI stubs then name this machine by its loopback name.
        System.setProperty("java.rmi.server.hostname", "localhost");
        double[][] points = {{0, 0}, {0, 1}, {5, 5}, {5, 6}, {9, 0}, {9, 1}, {4, 0}, {4, 1}};
        double[] labels = {1, 1, 1, 1, 2, 2, 2, 2};
        DPS dps = new DPS();
        Object[] out = dps.dps(2, points, 1, labels);
        System.out.println("folds: " + Arrays.deepToString((Object[]) out[0]));
        System.out.println("sizes: " + Arrays.deepToString((Object[]) out[1]));
        out = dps.get_dps_folds(1, points, 1, labels, 1);
        System.out.println("fold 1: " + Arrays.deepToString((Object[]) out[0]));

        DPSRemote served = (DPSRemote) Proxy.newProxyInstance(DPSRemote.class.getClassLoader(),
            new Class<?>[] {DPSRemote.class}, (proxy, method, in) ->
            {
                try
                {
                    return DPS.class.getMethod(method.getName(), method.getParameterTypes())
                                    .invoke(dps, in);
                }
                catch (InvocationTargetException e)
                {
                    throw new RemoteException(method.getName() + " failed", e.getCause());
                }
            });
        Registry registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
        registry.rebind("dps", UnicastRemoteObject.exportObject(served, 0));
        DPSRemote remote = (DPSRemote) LocateRegistry.getRegistry("localhost").lookup("dps");
        out = remote.get_dps_folds(1, points, 1, labels, 1);
        System.out.println("fold 1 over RMI: " + Arrays.deepToString((Object[]) out[0]));
        remote.dispose();
        UnicastRemoteObject.unexportObject(served, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }
}
