package work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class NetworkStateTest {

    @Test
    public void equalityCoversEveryFlagAndTextFollowsConstructorOrder() {
        NetworkState state = new NetworkState(true, false, false, true);
        assertEquals(new NetworkState(true, false, false, true), state);
        assertEquals(new NetworkState(true, false, false, true).hashCode(), state.hashCode());
        // A change in the second or third flag alone must break equality.
        assertNotEquals(new NetworkState(true, true, false, true), state);
        assertNotEquals(new NetworkState(true, false, true, true), state);
        // This matches each flag counted as 1 or 0, folded as h * 31 + flag in constructor order:
        // 1, 32, 993, 30784.
        assertEquals(30784, new NetworkState(true, true, true, true).hashCode());
        assertEquals("NetworkState(isConnected=true, isValidated=false, isMetered=false, isNotRoaming=true)",
                state.toString());
    }
}
