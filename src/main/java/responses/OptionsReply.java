package responses;

import collect.FixedList;

/**
 * supportedMethods stays null until set; its codes match RtspClient's method numbers.
 */
public final class OptionsReply {
    /** Method codes of rtsp.RtspMessages. */
    public FixedList supportedMethods;
}
