/*
 * Receives the work specs whose constraints have become met or unmet.
 */
package work.constraints;

import java.util.List;

import model.WorkSpec;

public interface ConstraintsCallback {
    void onConstraintsMet(List<WorkSpec> list);

    void onConstraintsNotMet(List<WorkSpec> list);
}
