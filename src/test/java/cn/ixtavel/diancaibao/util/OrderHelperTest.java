package cn.ixtavel.diancaibao.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderHelperTest {

    @Test
    public void pickNonEmptyTakesTheFirstGivenValue() {
        assertEquals("王先生", OrderHelper.pickNonEmpty("王先生", "138****0000"));
        assertEquals("138****0000", OrderHelper.pickNonEmpty("", "138****0000"));
        assertEquals("", OrderHelper.pickNonEmpty(null, null));
    }
}
