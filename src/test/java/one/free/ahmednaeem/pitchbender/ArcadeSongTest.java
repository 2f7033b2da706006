/*
 * Builds an ArcadeSong on the test application's context, feeds it two strings of tempo numbers
 * and checks the list that results. Each transition takes four tokens in turn: start time, end
 * time, start BPM and end BPM.
 */
package one.free.ahmednaeem.pitchbender;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** "start end bpm1 bpm2" groups become tempo transitions, appended call after call. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeSongTest {

    @Test
    public void createTransitionsParsesEachGroupOfFour() {
        ArcadeSong song = new ArcadeSong("Apologize", RuntimeEnvironment.getApplication());
        // Two groups here, the second with a fractional end BPM, then one more group in a separate
        // call: three transitions in all.
        song.createTransitions("0 4000 90 120 4000 9000 120 100.5");
        song.createTransitions("9000 12000 100 80");

        List<ArcadeSong.Transition> transitions = song.getTransitions();
        assertEquals(3, transitions.size());
        // Index 1 is the second group of the first string, so its values show that parsing moves
        // on four tokens per transition.
        ArcadeSong.Transition second = transitions.get(1);
        assertEquals(4000, second.getStartTime());
        assertEquals(9000, second.getEndTime());
        assertEquals(120.0, second.getStartBPM(), 0);
        assertEquals(100.5, second.getEndBPM(), 0);
        assertEquals(9000, transitions.get(2).getStartTime());
        assertEquals(80.0, transitions.get(2).getEndBPM(), 0);
    }
}
