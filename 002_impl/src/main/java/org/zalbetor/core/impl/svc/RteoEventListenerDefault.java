package org.zalbetor.core.impl.svc;

import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.evt.TRteoEvent;

public class RteoEventListenerDefault implements IRteoEventListener
{
    /**
     * Prints the name and the description of the event to System.out.
     * 
     * @see org.zalbetor.core.api.evt.IRteoEventListener#eventOccured(org.zalbetor.core.api.evt.TRteoEvent)
     */
    public void eventOccured(TRteoEvent $IRteoEvent)
    {
        // Name and description go out as two separate lines, name first; a null event fails on the
        // first getName call.
        System.out.println("RteoEventListener.eventOccured() : Name : " + $IRteoEvent.getName());
        System.out.println("RteoEventListener.eventOccured() : Description : " + $IRteoEvent.getDescription());
    }
}
