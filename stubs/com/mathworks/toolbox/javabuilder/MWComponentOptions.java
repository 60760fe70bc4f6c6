// Stand-in for the MATLAB Runtime's class of this name.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions {
    private MWCtfExtractLocation extractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;
    private MWCtfSource ctfSource;

    /** Takes any mix of an MWCtfExtractLocation and an MWCtfSource. */
    public MWComponentOptions(Object... options) {
        for (Object option : options) {
            if (option instanceof MWCtfExtractLocation) {
                extractLocation = (MWCtfExtractLocation) option;
            } else if (option instanceof MWCtfSource) {
                ctfSource = (MWCtfSource) option;
            }
        }
    }

    public MWComponentOptions(MWComponentOptions options) {
        this(options.extractLocation, options.ctfSource);
    }

    public MWCtfExtractLocation getExtractLocation() {
        return extractLocation;
    }

    public MWCtfSource getCtfSource() {
        return ctfSource;
    }

    public void setCtfSource(MWCtfSource source) {
        ctfSource = source;
    }
}
