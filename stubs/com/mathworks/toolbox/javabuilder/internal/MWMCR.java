/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Runs a component's functions in GNU Octave (<code>octave-cli</code>), from the folder that
 * its CTF is extracted into.
 */
public class MWMCR
{
    private final File fDir;
    private volatile boolean fDisposed;

    private MWMCR(File dir)
    {
        fDir = dir;
    }

    /**
     * Extracts <code>name.ctf</code> from the options' CTF source into the folder
     * <code>id</code> under their extract location.
     * @exception MWException The CTF is missing or cannot be read.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name,
                                    String id, int[] version) throws MWException
    {
        Path dir = new File(options.getExtractLocation().getPath(), id).toPath();
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name + ".ctf")))
        {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; )
            {
                Path to = dir.resolve(e.getName());
                if (!e.isDirectory())
                {
                    Files.createDirectories(to.getParent());
                    Files.copy(zip, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        catch (IOException e)
        {
            throw new MWException("Cannot read the CTF: " + e);
        }
        return new MWMCR(dir.toFile());
    }

    /** @return the varargs inputs as a list; null gives an empty list */
    public static List getRhsCompat(Object[] argsIn, MWFunctionSignature signature)
    {
        return Arrays.asList(argsIn == null ? new Object[0] : argsIn);
    }

    /**
     * Calls the function with <code>argsOut.size()</code> outputs and sets each output, as a
     * <code>double[][]</code> of rows, into <code>argsOut</code> at its index.
     * @exception MWException The function raised an error, or the MCR is disposed.
     */
    public void invoke(List argsOut, List argsIn, MWFunctionSignature signature)
        throws MWException
    {
        StringJoiner out = new StringJoiner(", ", "[", "] = ").setEmptyValue("");
        StringBuilder save = new StringBuilder();
        File[] files = new File[argsOut.size()];
        try
        {
            for (int i = 0; i < files.length; i++)
            {
                files[i] = File.createTempFile("mcr", ".txt");
                out.add("o" + i);
                save.append(String.format("o%d = double(o%d); save('-ascii', '-double', %s, 'o%d');%n",
                                          i, i, toOctave(files[i].getPath()), i));
            }
            run(out + call(signature, argsIn) + ";\n" + save);
            for (int i = 0; i < files.length; i++)
            {
                argsOut.set(i, Files.readAllLines(files[i].toPath()).stream()
                    .map(row -> Arrays.stream(row.trim().split("\\s+"))
                                      .mapToDouble(Double::parseDouble).toArray())
                    .toArray(double[][]::new));
            }
        }
        catch (IOException e)
        {
            throw new MWException(e.toString());
        }
        finally
        {
            for (File f : files)
            {
                if (f != null)
                {
                    f.delete();
                }
            }
        }
    }

    /**
     * Calls the function with the command-line arguments as text and no outputs, and prints
     * what it shows to <code>System.out</code>, as MATLAB's command window would.
     * @exception MWException The function raised an error, or the MCR is disposed.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(call(signature, Arrays.asList(args)) + "\n"));
    }

    /** Frees this MCR: later calls throw MWException. */
    public void dispose()
    {
        fDisposed = true;
    }

    /** Runs a script in Octave, with the CTF's folder on its path, and returns what it printed. */
    private String run(String script) throws MWException
    {
        if (fDisposed)
        {
            throw new MWException("The MCR has been disposed");
        }
        try
        {
            // --no-history keeps Octave 7 from printing a false error at exit.
            Process p = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--no-history")
                .redirectErrorStream(true).start();
            try (OutputStream w = p.getOutputStream())
            {
                w.write(("addpath(" + toOctave(fDir.getPath()) + ");\n" + script)
                        .getBytes(StandardCharsets.UTF_8));
            }
            String printed = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0)
            {
                throw new MWException(printed.trim());
            }
            return printed;
        }
        catch (IOException | InterruptedException e)
        {
            throw new MWException(e.toString());
        }
    }

    /** Writes a call of the function on the given inputs. */
    private static String call(MWFunctionSignature signature, List args)
    {
        StringJoiner call = new StringJoiner(", ", signature.fName + "(", ")");
        for (Object arg : args)
        {
            call.add(toOctave(arg));
        }
        return call.toString();
    }

    /** Writes a value in Octave: null is [], an array a matrix of rows, a Number a scalar. */
    private static String toOctave(Object value)
    {
        if (value == null)
        {
            return "[]";
        }
        if (value instanceof String)
        {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (value.getClass().isArray())
        {
            StringJoiner m = new StringJoiner(
                value.getClass().getComponentType().isArray() ? "; " : ", ", "[", "]");
            for (int i = 0; i < Array.getLength(value); i++)
            {
                m.add(toOctave(Array.get(value, i)));
            }
            return m.toString();
        }
        return value.toString();
    }
}
