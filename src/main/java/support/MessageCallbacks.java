/*
 * Receives the client's OPTIONS, DESCRIBE, SETUP, PLAY and PAUSE replies. It keeps the supported
 * methods, the session description and the play reply, and writes the session id and state code
 * straight into the RtspClient.
 */
package support;

import collect.FixedList;
import core.TaggedValue;
import playback.PlayReply;
import responses.OptionsReply;
import rtsp.RtspClient;
import rtsp.SessionDescription;
import sessions.SessionHeader;

/**
 * Takes the client's answered requests: keeps what they returned and moves the session's state.
 */
public final class MessageCallbacks {
    public final RtspClient client;
    public SessionDescription description;
    public FixedList supportedMethods;
    public PlayReply play;

    public MessageCallbacks(RtspClient client) {
        this.client = client;
    }

    public void onOptions(OptionsReply reply) {
        supportedMethods = reply.supportedMethods;
    }

    public void onDescribe(TaggedPair reply) {
        // The description must be the pair's second element; any other type throws
        // ClassCastException.
        description = (SessionDescription) reply.second;
    }

    public void onSetup(TaggedValue reply) {
        client.sessionId = ((SessionHeader) reply.value).id;
        // State 1 follows SETUP and PAUSE, and state 2 follows PLAY.
        client.state = 1;
    }

    public void onPlay(PlayReply reply) {
        play = reply;
        client.state = 2;
    }

    public void onPause() {
        client.state = 1;
    }
}
