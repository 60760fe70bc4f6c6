// Stand-in for the MATLAB Runtime's class of this name: it runs the component's MATLAB code in GNU
// Octave (octave-cli, with the optim package), one run a call.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MWMCR {
    private final File componentFolder;
    private boolean disposed;

    private MWMCR(File componentFolder) {
        this.componentFolder = componentFolder;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                    String componentId, int[] version) throws MWException {
        File extractFolder = options.getExtractLocation().getFolder(componentId);
        return new MWMCR(options.getCtfSource().getComponentFolder(componentName, extractFolder));
    }

    public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature) {
        return Arrays.asList(args);
    }

    /** Stores each output into argsOut as the text that Octave's disp shows for it. */
    public void invoke(List argsOut, List argsIn, MWFunctionSignature signature) throws MWException {
        // argsOut gets the strings that Octave's disp prints, unlike the MATLAB Runtime's MWMCR,
        // which stores MWArray values there.
        int nargout = argsOut.size();
        check(signature, nargout, argsIn.size());
        // Char 30 ends each output's text; whatever the function prints comes before the first one.
        String names = "";
        String shown = "printf('\\036');";
        for (int i = 1; i <= nargout; i++) {
            names += (i > 1 ? "," : "") + "o" + i;
            shown += " printf('%s\\036', disp(o" + i + "));";
        }
        String out = run((nargout == 0 ? "" : "[" + names + "] = ") + call(signature, argsIn) + ";\n" + shown);
        String[] parts = out.substring(out.indexOf('\036') + 1).split("\036", -1);
        for (int i = 0; i < nargout; i++) {
            argsOut.set(i, parts[i].stripTrailing());
        }
    }

    /** Calls the function on the command-line arguments and prints what Octave shows. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        check(signature, 0, args.length);
        System.out.print(run(call(signature, Arrays.asList(args))));
    }

    /**
     * Only sets a flag so later calls throw, unlike the MATLAB Runtime's MWMCR, whose dispose
     * releases the runtime instance it holds.
     */
    public void dispose() {
        disposed = true;
    }

    private void check(MWFunctionSignature signature, int nargout, int nargin) throws MWException {
        if (disposed) {
            throw new MWException("The MWMCR for " + signature.name + " has been disposed");
        }
        if (nargout > signature.maxOutputs && !signature.hasVarargout) {
            throw new MWException(signature.name + " takes at most " + signature.maxOutputs + " outputs");
        }
        if (nargin > signature.maxInputs && !signature.hasVarargin) {
            throw new MWException(signature.name + " takes at most " + signature.maxInputs + " inputs");
        }
    }

    private static String call(MWFunctionSignature signature, List<?> argsIn) throws MWException {
        List<String> values = new ArrayList<String>();
        for (Object arg : argsIn) {
            values.add(toMatlab(arg));
        }
        return signature.name + "(" + String.join(", ", values) + ")";
    }

    private static String toMatlab(Object value) throws MWException {
        if (value instanceof double[][]) {
            List<String> rows = new ArrayList<String>();
            for (double[] row : (double[][]) value) {
                rows.add(toMatlab(row));
            }
            return "[" + String.join("; ", rows) + "]";
        }
        if (value instanceof double[]) {
            return Arrays.toString((double[]) value).replace(',', ' ').replace("Infinity", "Inf");
        }
        if (value instanceof Number) {
            return toMatlab(new double[]{((Number) value).doubleValue()});
        }
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        throw new MWException("Cannot pass a " + value + " to MATLAB");
    }

    private String run(String statements) throws MWException {
        String script = "pkg load optim; rand('state', 0); randn('state', 0); format long;\naddpath("
            + toMatlab(componentFolder.getAbsolutePath()) + ");\n" + statements + "\n";
        try {
            File errors = File.createTempFile("octave", ".err");
            try {
                Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--no-history")
                    .redirectError(errors).start();
                try (OutputStream in = octave.getOutputStream()) {
                    in.write(script.getBytes(StandardCharsets.UTF_8));
                }
                String out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (octave.waitFor() != 0) {
                    String text = Files.readString(errors.toPath());
                    int at = text.indexOf("error: ");
                    throw new MWException(at < 0 ? text : text.substring(at + 7).split("\n")[0]);
                }
                return out;
            } finally {
                errors.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e);
        }
    }
}
