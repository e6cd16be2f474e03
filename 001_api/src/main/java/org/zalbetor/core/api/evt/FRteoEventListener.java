package org.zalbetor.core.api.evt;

import org.zalbetor.core.api.xol.FXOL;

/**
 * Factory handing out the one shared IRteoEventListener that the builders and walkers report to:
 * RteoEventListenerDefault of 002_impl, unless a host program sets its own before the core is used.
 */
public final class FRteoEventListener
{
    private static IRteoEventListener _IRteoEventListener;

    private FRteoEventListener()
    {
    }

    public static synchronized IRteoEventListener get()
    {
        if (_IRteoEventListener == null)
            _IRteoEventListener = (IRteoEventListener) FXOL.newDefault("org.zalbetor.core.impl.svc.RteoEventListenerDefault");
        return _IRteoEventListener;
    }

    /**
     * The plug-in sets its view listener here when it starts, so core events show in its view.
     */
    public static synchronized void set(IRteoEventListener $IRteoEventListener)
    {
        _IRteoEventListener = $IRteoEventListener;
    }
}
