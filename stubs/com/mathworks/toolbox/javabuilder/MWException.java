/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised by the runtime or by a component's function.
 */
public class MWException extends Exception
{
    /** @param message what went wrong */
    public MWException(String message)
    {
        super(message);
    }
}
