/* Stand-in for the MATLAB Runtime's Java API, written for this project. */
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's CTF comes from and where it is extracted.
 */
public class MWComponentOptions
{
    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    /**
     * @param extractLocation the folder to extract the CTF into
     * @param ctfSource where the CTF is read from, or null for the component's default
     */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource)
    {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /** @param other the options to copy */
    public MWComponentOptions(MWComponentOptions other)
    {
        this(other.fExtractLocation, other.fCtfSource);
    }

    /** @return where the CTF is read from */
    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    /** @param ctfSource where the CTF is read from */
    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }

    /** @return the folder to extract the CTF into */
    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
