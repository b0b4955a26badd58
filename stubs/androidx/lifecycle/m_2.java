// Stand-in for androidx.lifecycle's Lifecycle.Event (not served by the registries here).
package androidx.lifecycle;

public enum m_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
