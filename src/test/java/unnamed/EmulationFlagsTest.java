package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EmulationFlagsTest {

    @Test
    public void eachCheckSetsTheBitOfItsPosition() {
        assertEquals(0b1000000101L, EmulationFlags.combine(true, false, true, false, false, false, false, false, false, true));
    }
}
