// Stand-in for Remote Config's rollout assignment.
package m8;

import java.util.Objects;

public final class e_2 {
    public static int a;
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public e_2(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof e_2)) return false;
        e_2 x = (e_2) o;
        return rolloutId.equals(x.rolloutId) && variantId.equals(x.variantId) && parameterKey.equals(x.parameterKey)
                && parameterValue.equals(x.parameterValue) && templateVersion == x.templateVersion;
    }

    @Override
    public int hashCode() { return Objects.hash(rolloutId, variantId, parameterKey, parameterValue, templateVersion); }

    @Override
    public String toString() {
        return "RolloutAssignment{" + rolloutId + ", " + variantId + ", " + parameterKey + "=" + parameterValue + ", " + templateVersion + "}";
    }
}
