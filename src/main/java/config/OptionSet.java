/*
 * Holds a mutable, unordered set of options in which duplicates collapse to one.
 */
package config;

import java.util.HashSet;
import java.util.Set;

public final class OptionSet {

    public final Set options = new HashSet();
}
