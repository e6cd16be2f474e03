package org.zalbetor.core.api.xol;

/**
 * Factory handing out the one shared IFXOL: FXOLDefault of 002_impl. 001_api does not depend on
 * 002_impl at compile time, so the implementation is created by its class name.
 */
public final class FXOL
{
    private static IFXOL _IFXOL;

    private FXOL()
    {
    }

    public static synchronized IFXOL get()
    {
        if (_IFXOL == null)
            _IFXOL = (IFXOL) newDefault("org.zalbetor.core.impl.xol.FXOLDefault");
        return _IFXOL;
    }

    /**
     * Creates the default implementation named $s_className with its public no-argument
     * constructor; the other factories of 001_api create theirs through this method too.
     */
    public static Object newDefault(String $s_className)
    {
        try
        {
            return Class.forName($s_className).getConstructor().newInstance();
        }
        catch (Exception $e)
        {
            throw new IllegalStateException("Default implementation " + $s_className + " is not on the classpath", $e);
        }
    }
}
