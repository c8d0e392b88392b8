// Stands in for androidx.camera.core.r1: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit. The case the app's code selects is written from its caller; any other does nothing.
package androidx.camera.core;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.tables.AnalyticsEvent;
import com.zomato.gamification.trivia.quiz.TriviaQuizViewModel;

public final class r1 implements Runnable {
    private final Object[] args;

    public r1(Object... args) {
        this.args = args;
    }

    @Override public void run() {
        if (args.length == 3 && Integer.valueOf(7).equals(args[1])) {
            // The quiz page's video (args[2]) is now fully cached (TriviaQuizFragment sets this as the cache listener
            // when it starts caching): the quiz counts it as cached and logs the completion, as the lobby does.
            ((TriviaQuizViewModel) args[0]).setPercentageVideoCached(100f);
            AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
            builder.eventName = "trivia_video_caching";
            builder.value1 = "caching_completed";
            builder.value2 = "source_quiz";
            builder.value3 = args[2];
            JumboTracker.track(builder.build());
        }
    }
}
