/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a component's CTF is read from.
 */
public interface MWCtfSource
{
    /** Opens the CTF file of the given name. */
    InputStream open(String name) throws IOException;
}
