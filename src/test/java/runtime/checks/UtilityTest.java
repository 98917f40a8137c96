/*
 * Plain JUnit tests, without Robolectric, for three helpers. They check NullChecks' exception
 * messages and that each trace starts at the caller. They check that ViewIds skips 0 when it wraps
 * past its maximum. They check that AnimatedText cycles its texts in both directions.
 */
package runtime.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import animation.text.AnimatedText;
import view.ids.ViewIds;

import org.junit.Test;

public class UtilityTest {

    @Test
    public void nullChecksNameTheCallerAndStartTheTraceThere() {
        try {
            NullChecks.checkNotNullParameter(null, "number");
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method runtime.checks.UtilityTest"
                    + ".nullChecksNameTheCallerAndStartTheTraceThere, parameter number", e.getMessage());
            // The first frame is the test method, so the helper's own frames have been removed
            // from the trace.
            assertEquals("nullChecksNameTheCallerAndStartTheTraceThere", e.getStackTrace()[0].getMethodName());
        }
        try {
            NullChecks.checkNotNull(null, "name");
            fail();
        } catch (NullPointerException e) {
            assertEquals("name must not be null", e.getMessage());
            assertEquals(UtilityTest.class.getName(), e.getStackTrace()[0].getClassName());
        }
        // An empty string is not null, so no exception is thrown.
        NullChecks.checkNotNullParameter("", "number");
        assertTrue(NullChecks.areEqual(null, null));
        assertFalse(NullChecks.areEqual(null, "a"));
        assertTrue(NullChecks.areEqual("a", "a"));
    }

    @Test
    public void viewIdsWrapToOneAndNeverGiveZero() {
        // 0x00FFFFFF is returned once, and the next id wraps to 1, not 0.
        ViewIds.nextId.set(0x00FFFFFF);
        assertEquals(0x00FFFFFF, ViewIds.generateId());
        assertEquals(1, ViewIds.generateId());
        assertEquals(2, ViewIds.generateId());
    }

    @Test
    public void animatedTextWrapsBothWaysAndFindsTheLongest() {
        AnimatedText text = new AnimatedText();
        text.texts = new String[]{"ab", "cde", "fgh"};
        assertEquals("cde", text.nextText());
        assertEquals("fgh", text.nextText());
        assertEquals("ab", text.nextText());
        assertEquals("fgh", text.previousText());
        text.nextText();
        assertEquals("ab", text.previousText());
        // cde and fgh tie at three characters; the expected text is the first of them with one
        // trailing space.
        assertEquals("cde ", text.getLongestText());
        text.height = 40;
        text.duration = 300;
        // Setting duration does not change the reported height.
        assertEquals(40, text.getHeight());
    }
}
