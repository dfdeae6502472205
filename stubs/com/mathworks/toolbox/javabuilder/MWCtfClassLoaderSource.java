/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF as a resource beside a class, as packed in the component's jar.
 */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    /** @param cls the class that the CTF lies beside */
    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    /** {@inheritDoc} */
    public InputStream open(String name) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(name);
        if (in == null)
        {
            throw new FileNotFoundException(name + " beside " + fClass.getName());
        }
        return in;
    }
}
