/*
 * Checks VoiceRecognizeRule.decide on the heard text, the recording length in milliseconds and an
 * online flag. Blank or null text is never submitted: under 1000 ms it gets the too-short message,
 * otherwise the unclear one. Heard text is submitted trimmed, and only when online.
 */
package com.norvefen.cgm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvefen.cgm.R;

import org.junit.Test;

/** What the voice dialog does with a finished recording: nothing heard, heard while offline, heard. */
public class VoiceRecognizeRuleTest {

    @Test
    public void blankTextIsTooShortUnderASecondElseUnclearAndNeverSent() {
        // 999 ms is just under the one-second boundary, and the next line's 1000 ms is on it.
        assertEquals(R.string.voice_toast_too_short, VoiceRecognizeRule.decide(" ", 999, true).messageResId);
        assertEquals(R.string.voice_toast_not_clear, VoiceRecognizeRule.decide(null, 1000, false).messageResId);
        assertFalse(VoiceRecognizeRule.decide("", 5000, true).submit);
    }

    @Test
    public void heardTextIsSentTrimmedOnlyWhenOnline() {
        assertEquals(R.string.voice_toast_network_error, VoiceRecognizeRule.decide("散步", 3000, false).messageResId);
        VoiceRecognizeRule.Decision d = VoiceRecognizeRule.decide("  散步30分钟 ", 3000, true);
        assertTrue(d.submit);
        assertEquals("散步30分钟", d.submitText);
    }
}
