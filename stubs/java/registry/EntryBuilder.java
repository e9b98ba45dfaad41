// Stand-in for a Firebase component-registry builder: the entries collected so far.
package registry;

import java.util.HashMap;
import java.util.Map;

public final class EntryBuilder {
    public final Map<Object, Object> entries = new HashMap<>();
}
