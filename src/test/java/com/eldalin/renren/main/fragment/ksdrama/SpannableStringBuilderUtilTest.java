package com.eldalin.renren.main.fragment.ksdrama;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each appended piece stands once in the built text, whatever empty pieces and builds come between. */
@RunWith(RobolectricTestRunner.class)
public class SpannableStringBuilderUtilTest {

    @Test
    public void eachPieceIsBuiltOnce() {
        SpannableStringBuilderUtil text = new SpannableStringBuilderUtil().append("a").append("").append(null).append("b");
        assertEquals("ab", text.build().toString());
        assertEquals("abc", text.append("c").build().toString());
    }
}
