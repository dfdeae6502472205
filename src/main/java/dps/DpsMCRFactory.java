package dps;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The DpsMCRFactory provides a method to create MWMCR instances 
 * configured for this particular CTF.
 */
public class DpsMCRFactory
{
    /** Component's uuid */
    private static final String sComponentId = "dps_EB4BAE55C5DF9396E57BA391B4D9EE6E";
    
    /** Component's name */
    private static final String sComponentName = "dps";
    
    
    /** Pointer to default options **/
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(DpsMCRFactory.class)
        );
    
    
    /**
     * This class has only static factory methods and is never instantiated.
     */
    private DpsMCRFactory()
    {
        // Never called.
    }
    
    /**
     *  Creates a new MWMCR instance using the given options. Each call
     *  to this method returns a new instance unique to the caller; the caller
     *  is responsible for disposing the instance by calling MWMCR's dispose
     *  method when finished with it. 
     *
     *  @return an MCR instance
     *  
     *  @throws MWException if an error occurs during MCR creation
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // When no CTF source is given, a new options object is built from the caller's, and the
        // default class-loader source is set on that object, not on the argument.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, DpsMCRFactory.class, sComponentName, 
            sComponentId, new int[]{8,3,0});
    }
    
    /**
     * Creates a new MWMCR instance. Each call to this method returns a new 
     * instance unique to the caller; the caller is responsible for disposing the
     * instance by calling MWMCR's dispose method when finished with it. 
     *
     * @return an MCR instance
     *
     * @throws MWException if an error occurs during MCR creation
     */
    public static MWMCR newInstance() throws MWException
    {
        // The defaults extract to the cache and read the CTF through this class's class loader.
        // Every call returns a new MCR that the caller must dispose.
        return newInstance(sDefaultComponentOptions);
    }
}
