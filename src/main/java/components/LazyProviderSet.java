package components;

import java.util.HashSet;
import java.util.Set;

/** Providers queued until the set is resolved; {@link #values} is null until then. */
public final class LazyProviderSet {

    public Set values;

    public final Set providers = new HashSet();
}
