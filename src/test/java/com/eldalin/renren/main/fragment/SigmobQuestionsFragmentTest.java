package com.eldalin.renren.main.fragment;

import static org.junit.Assert.assertEquals;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.databinding.FragmentSigmobBinding;
import com.eldalin.renren.main.MainAiGouActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The quiz tab of build 6: an answer shows the right one and pays through a rewarded ad, within the limits. */
public class SigmobQuestionsFragmentTest extends MainScreenTestBase {

    @After
    public void restore() {
        App.code = "0";
        server.config("periodtime", 1);
        server.config("max_show_reward", 20);
    }

    /** Build 6's main screen (build 2's with variant A), whose first tab is the quiz. */
    private FragmentSigmobBinding openQuiz() {
        return openQuiz("6");
    }

    private FragmentSigmobBinding openQuiz(String build) {
        App.code = build;
        newUser();
        MainAiGouActivity main = Robolectric.buildActivity(MainAiGouActivity.class).setup().get();
        idle(1_500); // the main screen builds its tabs again a second after the user is known
        waitFor("quiz tab", () -> !main.fragments.isEmpty() && main.fragments.get(0).getView() != null);
        FragmentSigmobBinding vb = main.fragments.get(0) instanceof SigmobQuestionsFragmentA
                ? ((SigmobQuestionsFragmentA) main.fragments.get(0)).getVb() : ((SigmobQuestionsFragment) main.fragments.get(0)).getVb();
        waitFor("question", () -> vb.question.getText().toString().endsWith("？"));
        return vb;
    }

    @Test
    public void anAnswerShowsTheRightOneAndPays() {
        FragmentSigmobBinding vb = openQuiz();
        vb.daanA.performClick();
        waitFor("right answer shown", () -> vb.jfHint.getText().toString().matches("恭喜回答正确|正确答案：.+"));
        watchAd(R.id.button_open);
        waitFor("reward shown", () -> "500".contentEquals(vb.jfNumId.getText()));

        realTime(1_100); // the screen's own pause between answers
        vb.daanB.performClick();
        waitFor("cool-down", () -> toasted("离下次广告时间"));
    }

    @Test
    public void theDailyLimitStopsTheRewards() {
        server.config("periodtime", 0);
        server.config("max_show_reward", 1);
        FragmentSigmobBinding vb = openQuiz();
        vb.daanA.performClick();
        watchAd(R.id.button_open);
        waitFor("reward shown", () -> "500".contentEquals(vb.jfNumId.getText()));
        waitFor("count", () -> "1/1".contentEquals(vb.amountNum.getText()));

        realTime(1_100);
        vb.daanC.performClick();
        waitFor("limit", () -> toasted("今日答题已达上限"));
        assertEquals("500", vb.jfNumId.getText().toString());
    }

    @Test
    public void variantAPaysThroughItsOwnDialog() {
        FragmentSigmobBinding vb = openQuiz("2");
        vb.daanA.performClick();
        watchAd(R.id.button_open);
        waitFor("reward shown", () -> "500".contentEquals(vb.jfNumId.getText()));
    }
}
