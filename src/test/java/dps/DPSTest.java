/*
 * Tests DPS through its public entry points: before each test open() makes a fresh instance, and
 * close() disposes it afterwards. Most tests run on the shared sX data and compare folds returned
 * as double[][] columns, which column() flattens. One test captures System.out to check what
 * DPS.main prints for a data file. Others check that bad calls raise MWException, that a CTF
 * folder or options can open a component, and that disposeAllInstances stops every live instance.
 */
package dps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the component's jobs through DPS, as a Java caller or the command line uses it.
 */
public class DPSTest
{
    /** The worked example: four pairs of near points. */
    private static final double[][] sX = {{0}, {0.1}, {5}, {5.1}, {10}, {10.1}, {20}, {20.1}};

    /**
     * Each test gets its own folder, deleted afterwards, so the data file and copied CTF do not
     * outlive it.
     */
    @Rule
    public TemporaryFolder fTmp = new TemporaryFolder();

    private DPS fDps;

    @Before
    public void open() throws MWException
    {
        fDps = new DPS();
    }

    @After
    public void close()
    {
        fDps.dispose();
    }

    /** Turns a column output, a double[][] of one-element rows, into its values. */
    private static double[] column(Object output)
    {
        // Each row holds one value, so row[0] takes it: {{1}, {3}} gives {1, 3}.
        return Arrays.stream((double[][]) output).mapToDouble(row -> row[0]).toArray();
    }

    @Test
    public void dpsGivesFoldsAndSizes() throws MWException
    {
        Object[] out = fDps.dps(2, sX, 2);
        // With level 2 the four folds 1 to 4 each take two of the eight rows, which the sizes
        // output confirms as 2 each.
        assertArrayEquals(new double[] {1, 3, 2, 4, 1, 3, 2, 4}, column(out[0]), 0);
        assertArrayEquals(new double[] {2, 2, 2, 2}, column(out[1]), 0);
    }

    @Test
    public void getDpsFoldsGivesTheRowsOfTheFolds() throws MWException
    {
        // From the folds {1, 3, 2, 4, 1, 3, 2, 4} above, folds 1 and 2 sit at rows 1, 3, 5 and 7,
        // so those row numbers are expected.
        Object[] out = fDps.get_dps_folds(1, sX, 2, null, new int[] {1, 2});
        assertArrayEquals(new double[] {1, 3, 5, 7}, column(out[0]), 0);
    }

    @Test
    public void mainPrintsTheFoldsOfADataFile() throws IOException
    {
        File data = fTmp.newFile("x.txt");
        Files.writeString(data.toPath(), "0\n0.1\n5\n5.1\n9\n");
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush keeps everything main prints in the buffer, and the finally block puts the
        // real stdout back even if main throws.
        System.setOut(new PrintStream(printed, true));
        try
        {
            DPS.main(new String[] {data.getPath(), "1"});
        }
        finally
        {
            System.setOut(stdout);
        }
        // Runs of spaces and line breaks are collapsed to single spaces, so the check does not
        // depend on how the printed answer is laid out.
        assertEquals("ans = 1 2 1 2 1", printed.toString().trim().replaceAll("\\s+", " "));
    }

    /** Each class is split on its own, and the three calling forms give the same folds. */
    @Test
    public void classesSplitOnTheirOwnInEveryCallingForm() throws MWException
    {
        double[] labels = {1, 2, 1, 2, 1, 2, 1, 2};
        double[] expected = {1, 1, 2, 2, 1, 1, 2, 2};
        Object[] array = new Object[1];
        // The array and list forms write output 1 into index 0 of the container passed in, which
        // is why each holds one slot.
        fDps.dps(array, new Object[] {sX, 1, labels});
        List list = Arrays.asList(new Object[1]);
        fDps.dps(list, Arrays.asList(sX, 1, labels));
        assertArrayEquals(expected, column(fDps.dps(1, sX, 1, labels)[0]), 0);
        assertArrayEquals(expected, column(array[0]), 0);
        assertArrayEquals(expected, column(list.get(0)), 0);
    }

    @Test
    public void badLevelsOrTooManyInputsThrow()
    {
        assertTrue(assertThrows(MWException.class, () -> fDps.dps(1, sX, -1))
                   .getMessage().contains("whole number"));
        assertTrue(assertThrows(MWException.class, () -> fDps.dps(1, sX, 1, null, 4))
                   .getMessage().contains("too many inputs"));
    }

    /** A folder with the CTF, or options with no CTF source, open it; a folder without fails. */
    @Test
    public void opensFromAFolderOrOptions() throws IOException, MWException
    {
        File dir = fTmp.newFolder();
        // The new folder has no dps.ctf yet, so opening from it must fail before the copy below.
        assertThrows(MWException.class, () -> new DPS(dir.getPath()));
        try (InputStream ctf = DpsMCRFactory.class.getResourceAsStream("dps.ctf"))
        {
            Files.copy(ctf, new File(dir, "dps.ctf").toPath());
        }
        DPS fromFolder = new DPS(dir.getPath());
        DPS fromOptions = new DPS(new MWComponentOptions(new MWCtfExtractLocation(dir.getPath()), null));
        for (DPS opened : new DPS[] {fromFolder, fromOptions})
        {
            assertArrayEquals(new double[] {1, 2, 1, 2, 1, 2, 1, 2}, column(opened.dps(1, sX, 1)[0]), 0);
            opened.dispose();
        }
    }

    @Test
    public void disposeAllInstancesFreesEveryLiveOne() throws MWException
    {
        DPS other = new DPS();
        DPS.disposeAllInstances();
        // Both instances were disposed together, so a call on either now throws.
        assertThrows(MWException.class, () -> fDps.dps(1, sX, 1));
        assertThrows(MWException.class, () -> other.dps(1, sX, 1));
    }
}
