package tlb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sellerex.brawlstars.R$string;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassRegistrarTest {
    @Test
    public void resourceHolderFieldsGetTheirResourceIds() {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("app_name", "string", RuntimeEnvironment.getApplication().getPackageName());
        assertNotEquals(0, id);
        assertEquals(id, R$string.app_name);
        assertEquals(0, R$string.kakao_app_key);
    }
}
