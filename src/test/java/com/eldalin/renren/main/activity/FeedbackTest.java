package com.eldalin.renren.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.UserSessionBase;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.ContentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Reporting a problem, the records list with the server's replies, and a reply read. */
public class FeedbackTest extends UserSessionBase {

    private static Activity submit(String text) {
        Activity screen = Robolectric.buildActivity(UserFedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.user_fedback)).setText(text);
        screen.findViewById(R.id.button).performClick();
        return screen;
    }

    @Test
    public void submittedProblemListsWithItsReply() {
        String mobile = newUser();
        submit("提现一直审核中");
        waitFor("submitted", () -> "提交成功".equals(toast()));
        Activity list = startNext();
        assertTrue(list instanceof FedbackListActivity);
        server.replyFeedback(mobile, "已处理，请查收");

        list = Robolectric.buildActivity(FedbackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.content_list);
        waitFor("records", () -> rows.getAdapter().getItemCount() == 1);
        idle(100);
        assertTrue(shows(rows, "提现一直审核中"));
        rows.getChildAt(0).findViewById(R.id.cardView_title).performClick();
        assertTrue(startNext() instanceof ContentActivity);
        assertEquals("已处理，请查收", ContentManager.getInstance().getContent());
    }

    @Test
    public void emptyTextGivesItsHintAndSendsNothing() {
        newUser();
        submit("   ");
        assertEquals("请输入您的问题", toast());
        idle(500);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, call(Api.AB + "?limit=20&page=1", null).getAsJsonObject("data").getAsJsonArray("data").size());
    }
}
