/*
 * Carries an event name and description, both set once by the constructor; toString returns only
 * the name.
 */
package org.zalbetor.core.api.evt;

public class TRteoEvent {

    protected String _name;
    protected String _description;

    public TRteoEvent(final String name, final String description) {
        _name = name;
        _description = description;
    }

    public String getName() {
        return _name;
    }

    public String getDescription() {
        return _description;
    }

    public String toString() {
        return _name;
    }

}
