package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.FXOL;

/**
 * Factory handing out the one shared IFXJL: FXJLDefault of 002_impl.
 */
public final class FXJL
{
    private static IFXJL _IFXJL;

    private FXJL()
    {
    }

    public static synchronized IFXJL get()
    {
        if (_IFXJL == null)
            _IFXJL = (IFXJL) FXOL.newDefault("org.zalbetor.core.impl.xol.xjl.FXJLDefault");
        return _IFXJL;
    }
}
