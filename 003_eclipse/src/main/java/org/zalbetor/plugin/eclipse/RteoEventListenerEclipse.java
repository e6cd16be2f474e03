/*
 * Forwards each core event to the Eclipse view as one table entry holding the event's name and
 * description.
 */
package org.zalbetor.plugin.eclipse;

import org.zalbetor.core.api.evt.IRteoEventListener;
import org.zalbetor.core.api.evt.TRteoEvent;
import org.zalbetor.plugin.eclipse.view.RteoView;
import org.zalbetor.plugin.eclipse.view.RteoViewTableEntry;

public class RteoEventListenerEclipse implements IRteoEventListener {
	public void eventOccured(TRteoEvent event) {
		RteoView.rteoAddViewTableEntry(new RteoViewTableEntry(event.getName(), event.getDescription()));
	}
}
