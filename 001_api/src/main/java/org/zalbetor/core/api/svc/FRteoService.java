package org.zalbetor.core.api.svc;

import org.zalbetor.core.api.xol.FXOL;

/**
 * Factory handing out the one shared IRteoService: RteoService of 002_impl.
 */
public final class FRteoService
{
    private static IRteoService _IRteoService;

    private FRteoService()
    {
    }

    public static synchronized IRteoService get()
    {
        if (_IRteoService == null)
            _IRteoService = (IRteoService) FXOL.newDefault("org.zalbetor.core.impl.svc.RteoService");
        return _IRteoService;
    }
}
