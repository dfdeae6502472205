/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF from a folder.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDir;

    /** @param dir the folder that holds the CTF */
    public MWCtfDirectorySource(String dir)
    {
        fDir = dir;
    }

    /** {@inheritDoc} */
    public InputStream open(String name) throws IOException
    {
        return new FileInputStream(new File(fDir, name));
    }
}
