package CYRATRO;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The class NLR_SAMCRFactory provides a static factory method,
 * newInstance, which constructs a concrete instance of the MCR subclass
 * associated with your Java class.
 * <p>You may use this class to create a custom MCR that points to a non-standard
 * location for the MCR's component cache. By default the component is extracted
 * to the cache and loaded through this class's class loader.</p>
 */
public class NLR_SAMCRFactory {
    private static final String sComponentId = "NLR_SA_02A235F1F4E0D29EC8FCA1DDF236F54F";
    /**
     * Default: extract the component to the cache and load the CTF through this class's class
     * loader.
     */
    private static final MWComponentOptions sDefaultComponentOptions
        =  new MWComponentOptions(
            new Object[]{
                MWCtfExtractLocation.EXTRACT_TO_CACHE,
                new MWCtfClassLoaderSource(NLR_SAMCRFactory.class)
            }
        );

    private static final String sComponentName = "CYRATRO";

    // Don't let anyone instantiate this class
    private NLR_SAMCRFactory() { }

    /** Creates an instance of an MCR.
     * @param options The options for the MCR.
     * @return An instance of an MCR that meets the specified options.
     * @throws MWException An error occurred while creating the MCR.
     */
    static public MWMCR newInstance(MWComponentOptions options) throws MWException {
        // A caller that sets no CTF source gets the default class-loader source, applied to a copy
        // so the caller's options object is not changed.
        if (null == options.getCtfSource()) {
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }

        // The id and name must match the packaged component; the int array is passed through to
        // the runtime unchanged.
        return MWMCR.newInstance(options, NLR_SAMCRFactory.class, sComponentName,
            sComponentId,new int[]{8,5,0});
    }

    /** Creates an instance of an MCR.
     * @return An instance of an MCR that meets the default options.
     * @throws MWException An error occurred while creating the MCR.
     */
    static public MWMCR newInstance() throws MWException {
        return newInstance(sDefaultComponentOptions);
    }
}
