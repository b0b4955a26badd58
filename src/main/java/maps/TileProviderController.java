package maps;

import credential.CallbackApi;

/**
 * Asks the Dart side for the tiles of one overlay.
 */
public final class TileProviderController {
    public final CallbackApi callbackApi;
    /**
     * Final, so one controller serves exactly one overlay for its whole life.
     */
    public final String overlayId;

    public TileProviderController(CallbackApi callbackApi, String overlayId) {
        this.callbackApi = callbackApi;
        this.overlayId = overlayId;
    }
}
