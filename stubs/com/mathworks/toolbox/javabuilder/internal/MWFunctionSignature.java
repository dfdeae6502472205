/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder.internal;

/**
 * Names a component function; Octave checks its counts of inputs and outputs.
 */
public class MWFunctionSignature
{
    final String fName;

    /** Describes a function of the given name with the given most inputs and outputs. */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                               boolean hasVarargin)
    {
        fName = name;
    }
}
