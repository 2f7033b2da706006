/*
 * Extends a song with a list of tempo transitions parsed from one space-separated string, each
 * group of four numbers becoming an inner Transition that holds start time, end time, start BPM
 * and end BPM. createTransitions fills the list and getTransitions hands back that same live list.
 */
package one.free.ahmednaeem.pitchbender;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArcadeSong extends Song {

    private List<Transition> transitions = new ArrayList<>();

    public ArcadeSong(String title, Context context) {
        super(title, context);
    }

    public List<Transition> getTransitions() {
        return transitions;
    }

    /**
     * The string must hold a multiple of four numeric tokens, or indexing or parsing throws; for
     * example "0 4000 90 120" adds one Transition from 0 to 4000 going from 90 to 120 BPM, and
     * each call appends to the list rather than replacing it.
     */
    public void createTransitions(String transitionString) {
        String transArray[] = transitionString.split(" ");
        for (int i = 0; i < transArray.length; i += 4) {
            transitions.add(new Transition(Integer.valueOf(transArray[i]),
                    Integer.valueOf(transArray[i + 1]),
                    Double.valueOf(transArray[i + 2]),
                    Double.valueOf(transArray[i + 3])));
        }
    }

    /**
     * Non-static inner class, so each Transition keeps a reference to its enclosing ArcadeSong and
     * is created through an instance.
     */
    public class Transition {
        private final int startTime;
        private final int endTime;
        private final double startBPM;
        private final double endBPM;

        public Transition(int startTime, int endTime, double BPM1, double BPM2) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.startBPM = BPM1;
            this.endBPM = BPM2;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public double getStartBPM() {
            return startBPM;
        }

        public double getEndBPM() {
            return endBPM;
        }
    }
}
