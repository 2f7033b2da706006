/*
 * Replacement for the FancyShowCaseView library, written from this project's callers: shows
 * tutorial steps one after another, in the order they were added. Each step shows when the one
 * before it is dismissed; after the last, the complete listener runs.
 */
package me.toptas.fancyshowcase;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.listener.OnCompleteListener;

public class FancyShowCaseQueue {

    private final List<FancyShowCaseView> views = new ArrayList<>();
    private OnCompleteListener completeListener;
    private int current = -1;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        views.add(view);
        return this;
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Shows the first step. Does nothing while the queue is already showing.
     */
    public void show() {
        if (current >= 0) {
            return;
        }
        showNext();
    }

    private void showNext() {
        current++;
        if (current >= views.size()) {
            current = -1;
            if (completeListener != null) {
                completeListener.onComplete();
            }
            return;
        }
        FancyShowCaseView view = views.get(current);
        view.show(new Runnable() {
            @Override
            public void run() {
                showNext();
            }
        });
    }
}
