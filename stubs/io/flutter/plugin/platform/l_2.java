// Stand-in for Flutter's platform views controller (Flutter's engine is a host, not rebuilt here):
// e() sets whether its views may be shown.
package io.flutter.plugin.platform;

public class l_2 {
    public boolean visible = true;

    public void e(boolean visible) {
        this.visible = visible;
    }
}
