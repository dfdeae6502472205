/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds resources until it is disposed.
 */
public interface Disposable
{
    /** Frees the resources this object holds. */
    void dispose();
}
