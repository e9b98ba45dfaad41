// Stand-in for the Google Play services API client holder: z maps listener keys to registrations.
package app.tasks;

import java.util.HashMap;
import java.util.Map;

public final class l_2 {
    public final Map<Object, Object> z = new HashMap<>();
}
