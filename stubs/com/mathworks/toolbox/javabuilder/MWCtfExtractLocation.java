/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder that a CTF is extracted into.
 */
public class MWCtfExtractLocation
{
    /** A cache folder under the system's temporary folder. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    private final String fPath;

    /** @param path the folder to extract into */
    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /** @return the folder to extract into */
    public String getPath()
    {
        return fPath;
    }
}
