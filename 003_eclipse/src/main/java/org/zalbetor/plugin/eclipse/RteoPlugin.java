package org.zalbetor.plugin.eclipse;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.zalbetor.core.api.evt.FRteoEventListener;

/**
 * The plug-in's activator. Its preference store holds the RteoPreferencePage values.
 */
public class RteoPlugin extends AbstractUIPlugin {

	private static RteoPlugin _RteoPlugin;

	public RteoPlugin() {
		_RteoPlugin = this;
	}

	/**
	 * Core events go to the RTEO view from now on; the core takes its listener when first used.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		FRteoEventListener.set(new RteoEventListenerEclipse());
	}

	public static RteoPlugin getDefault() {
		return _RteoPlugin;
	}
}
