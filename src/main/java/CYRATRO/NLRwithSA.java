package CYRATRO;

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
 * The NLRwithSA class wraps a MATLAB Compiler SDK generated MATLAB Runtime (MCR)
 * interface to a MATLAB class. Each instance of NLRwithSA maintains its
 * own MATLAB workspace. 
 */
public class NLRwithSA extends MWComponentInstance<NLRwithSA> {
    /**
     * Tracks all instances of NLRwithSA in this classloader that have not
     * yet been disposed.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    /**
     * Shared by every invoke path and by main; inputs and outputs are checked against these
     * limits.
     */
    private static final MWFunctionSignature sCYRATROSignature = 
        new MWFunctionSignature(/* max outputs = */ 9,
                                /* has varargout = */ false,
                                /* function name = */ "CYRATRO",
                                /* max inputs = */ 2,
                                /* has varargin = */ false);

    /**
     * Constructs a new instance of the NLRwithSA class.
     */
    public NLRwithSA() throws MWException {
        this(NLR_SAMCRFactory.newInstance());
    }

    private NLRwithSA(MWMCR mcr) throws MWException {
        super(mcr);
        // add this to sInstances
        synchronized(NLRwithSA.class) {
            // Registered only after super(mcr) succeeds, so a failed construction leaves nothing
            // to dispose.
            sInstances.add(this);
        }
    }


    /**
     * Constructs a new instance of the NLRwithSA class. Use this
     * constructor to specify the options required to instantiate this component.  The
     * options will be specific to the instance of this component being created.
     * @param opts Options specific to the component instance.
     * @throws MWException On error, an MWException is thrown.
     */
    public NLRwithSA(MWComponentOptions opts) throws MWException {
        this(NLR_SAMCRFactory.newInstance(opts));
    }

    /**
     * Constructs a new instance of the NLRwithSA class. The
     * pathToComponent argument defines the location of the CTF components required
     * to instantiate the class. The CTF components should be placed in the pathToComponent
     * directory when deploying your client application.
     * @param pathToComponent Path to installed component's .ctf file from which to construct the 
     * component.
     * @throws MWException On error, an MWException is thrown.
     */
    public NLRwithSA(String pathToComponent) throws MWException {
        this(NLR_SAMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /**
     * The same directory is used both as the extraction target and as the CTF source.
     */
    private static MWComponentOptions getPathToComponentOptions(String path) {
        return new MWComponentOptions(
                new MWCtfExtractLocation(path), 
                new MWCtfDirectorySource(path));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose() {
        try {
            super.dispose();
        } finally {
            // Runs in finally so the instance leaves the registry even if the base dispose throws.
            synchronized(NLRwithSA.class) {
                sInstances.remove(this);
            }
        }
    }

  /**
     * Runs CYRATRO as the main entry point on a new MCR and disposes of
     * the MCR afterwards.
     */
    public static void main(String[] args) {
        // Throwables, including runtime start-up failures, are only printed, and the MCR is not
        // disposed if runMain throws.
        try {
            MWMCR mcr = NLR_SAMCRFactory.newInstance();
            mcr.runMain(sCYRATROSignature, args);
            mcr.dispose();
        } catch(Throwable t) {
        t.printStackTrace();
        }    
    }

    /**
     * Disposes of all NLRwithSA instances, releasing all resources
     * that they hold.
     *
     * Once this method is called, any further
     * attempt to use a disposed NLRwithSA instance
     * will result in a MWException.
     */
    public static void disposeAllInstances()
    {
        synchronized(NLRwithSA.class) {
            // dispose removes each instance from sInstances, so the loop goes over a copy.
            for (Disposable instance : sInstances.toArray(new Disposable[0])) {
                instance.dispose();
            }
            sInstances.clear();
        }
    }

    /*
     * The CYRATRO method wraps the MATLAB function CYRATRO.
     *
     * @param argsOut List in which to return outputs.
     * @param argsIn List containing inputs.
     */
    public void CYRATRO(List argsOut, List argsIn) throws MWException
    {
       fMCR.invoke(argsOut, argsIn, sCYRATROSignature);
    }

    /*
     * The CYRATRO method wraps the MATLAB function CYRATRO.
     *
     * @param argsOut Array in which to return outputs.
     * @param argsIn Array containing inputs.
     */
    public void CYRATRO(Object[] argsOut, Object[] argsIn) throws MWException
    {
       // Arrays.asList writes through to argsOut, so outputs the runtime stores in the list land
       // in the caller's array.
       fMCR.invoke(Arrays.asList(argsOut), Arrays.asList(argsIn), sCYRATROSignature);
    }
    /*
     * The CYRATRO method wraps the MATLAB function CYRATRO.
     *
     * @param nArgsOut Number of outputs to return.
     * @param argsIn varargin containing all the inputs.
     * @return An array of length nArgsOut containing the output
     * arguments.
     */
    public Object[] CYRATRO(int nArgsOut,
                Object... argsIn) throws MWException
    {
        // The array length sets how many outputs are requested; the signature allows at most 9.
        Object[] argsOut = new Object[nArgsOut];
        // getRhsCompat adapts the varargs inputs to the signature, which accepts at most 2.
        fMCR.invoke(Arrays.asList(argsOut),
                    MWMCR.getRhsCompat(argsIn, sCYRATROSignature),
                    sCYRATROSignature);
       return argsOut;
    }


}
