// Stand-in for Remote Config's rollouts state: the set of assignments.
package m8;

import java.util.Set;

public final class d_2 {
    public final Set<e_2> assignments;

    public d_2(Set<e_2> assignments) { this.assignments = assignments; }
}
