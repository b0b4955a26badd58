// Stand-in for the ad-measurement service under the name the code uses (an ad service, not rebuilt
// here; the platform's own class has other members): it keeps each registration it is handed and
// answers fetch from what it keeps.
package measurement

import android.net.Uri
import android.view.InputEvent

class MeasurementManager {
    val registrations = mutableListOf<Pair<Uri, InputEvent?>>()

    fun register(uri: Uri) {
        registrations.add(uri to null)
    }

    fun registerWithEvent(uri: Uri, event: InputEvent) {
        registrations.add(uri to event)
    }

    fun fetch(): List<Pair<Uri, InputEvent?>> = registrations.toList()
}
