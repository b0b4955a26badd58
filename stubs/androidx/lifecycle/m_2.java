// Stand-in for androidx.lifecycle's Lifecycle.Event (the served package lacks the renamed members
// the code calls).
package androidx.lifecycle;

public enum m_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
