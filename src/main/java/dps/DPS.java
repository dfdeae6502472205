package dps;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The DPS class wraps a MATLAB function as a Java class.
 */
public class DPS extends MWComponentInstance<DPS>
{
    /**
     * Tracks all live instances of this class so that they can all be
     * disposed at once.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Function signature information. This is a cache for use by the static
     * invoker interface.
     */
    private static final MWFunctionSignature sDpsSignature, sGet_dps_foldsSignature;

    static {
        // Every dps call and main reuse this signature: at most 2 outputs and 3 inputs, with no
        // varargout or varargin.
        sDpsSignature = new MWFunctionSignature(
                                /* max outputs = */              2,
                                /* has varargout = */            false,
                                /* function name (matlab) = */  "dps",
                                /* max inputs = */               3,
                                /* has varargin = */             false);
        // get_dps_folds takes at most 4 inputs and returns at most 1 output, with no varargout or
        // varargin.
        sGet_dps_foldsSignature = new MWFunctionSignature(
                                /* max outputs = */              1,
                                /* has varargout = */            false,
                                /* function name (matlab) = */  "get_dps_folds",
                                /* max inputs = */               4,
                                /* has varargin = */             false);
    }


    /*
     * The class constructor is private. Clients are expected to
     * get new instances using the factory create methods to ensure the
     * MCR configuration is handled properly.
     */
    private DPS(MWMCR mcr) throws MWException
    {
        // The MCR is attached first, so an instance whose superclass constructor throws is never
        // added to sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(DPS.class) {
            // Registration happens under the class lock that dispose and disposeAllInstances also
            // take, so the set is never changed by two threads at once.
            sInstances.add(this);
        }
    }


    /**
     * Constructs a new instance of the DPS class. Note that
     * creating a new instance of the class can be an expensive
     * operation.  A better practice is to create instances sparingly and
     * to reuse them.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public DPS() throws MWException
    {
        // Each construction starts a new MCR with the default options, which is why the class doc
        // advises reusing instances.
        this(DpsMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The one path serves as both the extraction target and the CTF source directory.
        return new MWComponentOptions(new MWCtfExtractLocation(path), new MWCtfDirectorySource(path));
    }
    
    /**
     * @param path   The path where the CTF is to be extracted
     * @exception MWException An error has occurred during the function call.
     */
    public DPS(String path) throws MWException
    {
        this(DpsMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    
    /**
     * @param componentOptions Component options - The ctf source and target for the extraction
     * @exception MWException An error has occurred during the function call.
     */
    public DPS(MWComponentOptions componentOptions) throws MWException
    {
        this(DpsMCRFactory.newInstance(componentOptions));
    }
    

    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        try {
            // The removal sits in finally, so the instance leaves sInstances even when the
            // superclass dispose throws.
            super.dispose();
        } finally {
            synchronized(DPS.class) {
                sInstances.remove(this);
            }
        }
    }

    /** 
     * Runs the <code>dps</code> MATLAB function as <code>main</code>
     * with the given command line arguments.
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = DpsMCRFactory.newInstance();
            // This MCR is never added to sInstances, so disposeAllInstances cannot reach it; it is
            // disposed here directly.
            mcr.runMain( sDpsSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            // Any Throwable, errors included, is printed here instead of propagating out of main.
            t.printStackTrace();
        }
    }

    /**
     * Calls dispose method for every instance of this class.
     */
    public static void disposeAllInstances()
    {
        synchronized(DPS.class) {
            // The class lock is held for the whole loop, so no other thread can add or remove
            // instances until the set is cleared. The loop runs over a copy, since each dispose
            // removes its instance from sInstances.
            for (Disposable i : sInstances.toArray(new Disposable[0])) i.dispose();
            sInstances.clear();
        }
    }

    /**
     * Calls the function with <code>nargout</code> outputs.
     * The outputs, outputting arrays <code>varargout</code> and <code>argsOut</code>,
     * are stored in the <code>List argsOut</code>.
     * The inputs are contained inside <code>List argsIn</code>.
     * @exception MWException An error has occurred during the function call.
     */
    public void dps(List argsOut, List argsIn) throws MWException {

        fMCR.invoke(argsOut, argsIn, sDpsSignature);
    }			

    /**
     * Calls the function with <code>nargout</code> outputs.
     * The outputs, outputting arrays <code>varargout</code> and <code>argsOut</code>,
     * are stored in the <code>Object[] argsOut</code>.
     * The inputs are contained inside <code>Object[] argsIn</code>.
     * @exception MWException An error has occurred during the function call.
     */
    public void dps(Object[] argsOut, Object[] argsIn) throws MWException {

        // Arrays.asList returns a fixed-size list backed by argsOut, so its length sets the
        // outputs requested, and results set in the list appear in the caller's array.
        fMCR.invoke(Arrays.asList(argsOut), Arrays.asList(argsIn), sDpsSignature);
    }			

    /**
     * Calls the function with <code>nargout</code> outputs.
     * The outputs, outputting arrays <code>varargout</code> and <code>argsOut</code>,
     * are stored in the <code>Object[] argsOut</code>.
     * The inputs are contained inside <code>Object... argsIn</code>.
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] dps(int aNargout, Object... argsIn) throws MWException
    {
        // The array length is the number of outputs requested: 0 asks for none, and a negative
        // value throws NegativeArraySizeException. The list from Arrays.asList is backed by this
        // array, so results set through it are what this method returns.
        Object[] aOutput = new Object[aNargout];
        fMCR.invoke(Arrays.asList(aOutput),
                    MWMCR.getRhsCompat(argsIn, sDpsSignature),
                    sDpsSignature);
        return aOutput;

    }			

    /**
     * Calls the function with <code>nargout</code> outputs.
     * The outputs, outputting arrays <code>varargout</code> and <code>argsOut</code>,
     * are stored in the <code>List argsOut</code>.
     * The inputs are contained inside <code>List argsIn</code>.
     * @exception MWException An error has occurred during the function call.
     */
    public void get_dps_folds(List argsOut, List argsIn) throws MWException {

        fMCR.invoke(argsOut, argsIn, sGet_dps_foldsSignature);
    }			

    /**
     * Calls the function with <code>nargout</code> outputs.
     * The outputs, outputting arrays <code>varargout</code> and <code>argsOut</code>,
     * are stored in the <code>Object[] argsOut</code>.
     * The inputs are contained inside <code>Object[] argsIn</code>.
     * @exception MWException An error has occurred during the function call.
     */
    public void get_dps_folds(Object[] argsOut, Object[] argsIn) throws MWException {

        fMCR.invoke(Arrays.asList(argsOut), Arrays.asList(argsIn), sGet_dps_foldsSignature);
    }			

    /**
     * Calls the function with <code>nargout</code> outputs.
     * The outputs, outputting arrays <code>varargout</code> and <code>argsOut</code>,
     * are stored in the <code>Object[] argsOut</code>.
     * The inputs are contained inside <code>Object... argsIn</code>.
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] get_dps_folds(int aNargout, Object... argsIn) throws MWException
    {
        // This works as in dps: aNargout sizes the result array, and the list view passed to
        // invoke writes straight into it.
        Object[] aOutput = new Object[aNargout];
        fMCR.invoke(Arrays.asList(aOutput),
                    MWMCR.getRhsCompat(argsIn, sGet_dps_foldsSignature),
                    sGet_dps_foldsSignature);
        return aOutput;

    }			


    
}
