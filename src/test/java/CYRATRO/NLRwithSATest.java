/*
 * Generates 30 noise-free points from known coefficients B for the model y = B0 + B1·exp(B2·x1 +
 * B3·x2), then checks that NLRwithSA's CYRATRO recovers B within 1e-6 through several routes: the
 * default instance, instances built from options or from a folder, main's printed output, and an
 * RMI-exported proxy. Each test also checks that CYRATRO throws MWException for bad output or
 * input counts, for mismatched sizes, or after disposal.
 */
package CYRATRO;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NLRwithSATest {
    private static final double[] B = {1, 2, 0.5, -0.3};
    private static final double[][] X = new double[30][];
    private static final double[] Y = new double[30];
    static {
        for (int i = 0; i < 30; i++) {
            // x1 steps evenly from 0 to 4. Because 7 and 30 share no factor, i*7%30 hits each of
            // 0..29 once, so x2 takes every value k/15 in [0, 1.93] in a scattered order (i=5
            // gives 35%30=5, so x2=0.333).
            X[i] = new double[]{i * 4.0 / 29, (i * 7 % 30) / 15.0};
            // With no noise added, row 0 (x=(0,0)) gives Y = 1 + 2·e^0 = 3.
            Y[i] = B[0] + B[1] * Math.exp(B[2] * X[i][0] + B[3] * X[i][1]);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Splits an output's text on whitespace, so "1 2 0.5 -0.3" becomes {1, 2, 0.5, -0.3}; blank
     * text throws NumberFormatException.
     */
    private static double[] numbers(Object text) {
        return Arrays.stream(text.toString().trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray();
    }

    private static void assertFit(Object[] out) {
        assertArrayEquals(B, numbers(out[0]), 1e-6);
        // The first number of the second output must be nearly zero, which only an exact fit of
        // the noise-free data can give.
        assertTrue(numbers(out[1])[0] < 1e-10);
    }

    private static void assertRefused(NLRwithSA nlr, int nargout, Object... args) {
        try {
            nlr.CYRATRO(nargout, args);
            fail();
        } catch (MWException e) {
            // Compares by identity: only a call whose second argument is not the Y array itself
            // must report "nonconformant", and every other refusal must not; the message doubles
            // as the assertion text.
            assertEquals(e.getMessage(), args[1] != Y, e.getMessage().contains("nonconformant"));
        }
    }

    @Test
    public void defaultInstanceFitsTheModelAndRefusesBadCalls() throws Exception {
        NLRwithSA nlr = new NLRwithSA();
        assertFit(nlr.CYRATRO(2, X, Y));
        assertRefused(nlr, 10, X, Y);
        assertRefused(nlr, 1, X, Y, Y);
        // Two y values against 30 rows of X is the size mismatch that must be reported as
        // nonconformant.
        assertRefused(nlr, 1, X, new double[]{1, 2});
        nlr.dispose();
    }

    @Test
    public void instancesFromOptionsAndFromAComponentFolder() throws Exception {
        String folder = tmp.getRoot().getPath();
        // Extracts into the temporary folder, and the String constructor below is pointed at that
        // same folder.
        NLRwithSA nlr = new NLRwithSA(new MWComponentOptions(new MWCtfExtractLocation(folder)));
        // A fixed-size list backed by a two-slot array; its size asks for two outputs, and set
        // writes through to the array.
        List<Object> out = Arrays.asList(new Object[2]);
        nlr.CYRATRO(out, Arrays.asList(X, Y));
        assertFit(out.toArray());
        Object[] outs = new Object[2];
        new NLRwithSA(folder).CYRATRO(outs, new Object[]{X, Y});
        assertFit(outs);
        NLRwithSA.disposeAllInstances();
        assertRefused(nlr, 1, X, Y);
    }

    @Test
    public void mainPrintsTheCoefficientsOrTheError() throws Exception {
        File x = tmp.newFile();
        File y = tmp.newFile();
        // Writes X as one "x1 x2" row per line and Y as one value per line, in the files main
        // reads.
        Files.write(x.toPath(), Arrays.stream(X).map(row -> row[0] + " " + row[1]).toList());
        Files.write(y.toPath(), Arrays.stream(Y).mapToObj(Double::toString).toList());
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(printed, true));
            NLRwithSA.main(new String[]{x.getPath(), y.getPath()});
            // Takes the text after the first '=' that main printed as the four coefficients.
            assertArrayEquals(B, numbers(printed.toString().split("=")[1]), 1e-6);
            // Sends stderr into the capture too, so main's error report can be checked.
            System.setErr(System.out);
            NLRwithSA.main(new String[]{"a", "b", "c"});
            assertTrue(printed.toString().contains("MWException: CYRATRO takes at most 2 inputs"));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    @Test
    public void servesAnInstanceThroughNLRwithSARemote() throws Exception {
        // Pins the host that RMI writes into the exported stub, so calls stay on this machine.
        System.setProperty("java.rmi.server.hostname", "localhost");
        NLRwithSA nlr = new NLRwithSA();
        // The proxy forwards each NLRwithSARemote call by reflection to NLRwithSA's public method
        // with the same name and parameter types on nlr, so each remote method needs such a twin.
        NLRwithSARemote served = (NLRwithSARemote) Proxy.newProxyInstance(NLRwithSARemote.class.getClassLoader(),
            new Class<?>[]{NLRwithSARemote.class},
            (proxy, m, args) -> NLRwithSA.class.getMethod(m.getName(), m.getParameterTypes()).invoke(nlr, args));
        // Port 0 lets RMI pick any free port, and calls through remote then go through RMI
        // serialization.
        NLRwithSARemote remote = (NLRwithSARemote) UnicastRemoteObject.exportObject(served, 0);
        try {
            assertFit(remote.CYRATRO(2, X, Y));
            remote.dispose();
        } finally {
            // Forced unexport in finally, so a failed assertion doesn't leave the object exported.
            UnicastRemoteObject.unexportObject(served, true);
        }
        // remote.dispose() reached the local nlr through the proxy, so nlr now refuses calls.
        assertRefused(nlr, 1, X, Y);
    }
}
