/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * The base of a component class: it holds the MCR that runs the component's functions.
 */
public abstract class MWComponentInstance<T> implements Disposable
{
    /** The MCR that runs this instance's functions. */
    protected final MWMCR fMCR;

    /** @param mcr the MCR that runs this instance's functions */
    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /** Disposes this instance's MCR. */
    public void dispose()
    {
        fMCR.dispose();
    }
}
