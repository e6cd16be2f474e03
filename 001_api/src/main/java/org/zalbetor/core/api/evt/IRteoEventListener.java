/*
 * Callback contract through which a listener is handed each TRteoEvent via eventOccured.
 */
package org.zalbetor.core.api.evt;

public interface IRteoEventListener {

    public void eventOccured(final TRteoEvent e);

}
