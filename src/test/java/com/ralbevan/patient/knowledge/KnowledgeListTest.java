/*
 * Checks that a like made in a knowledge detail shows in the list that opened it once the detail's
 * result is handed back. `visit` clicks a row, checks the started intent, builds the detail from
 * it and may like the article. It then finishes the detail and passes its result code to
 * MainActivity with `receiveResult`, since Robolectric does not deliver results between these
 * activities by itself. The test runs the home list and the knowledge tab's list through `visit`,
 * then checks each row's like state and count.
 */
package com.ralbevan.patient.knowledge;

import static com.ralbevan.patient.knowledge.KnowledgeDetailTest.row;
import static com.ralbevan.patient.knowledge.KnowledgeDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbevan.patient.AppTest;
import com.ralbevan.patient.MainActivity;
import com.ralbevan.patient.R;
import com.ralbevan.patient.knowledge.ui.KnowledgeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeListTest extends AppTest {

    /** Opens the detail of the list's row, acts there, leaves and hands the result back. */
    private static void visit(MainActivity main, RecyclerView list, int position, boolean like) throws Exception {
        row(list, position).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(KnowledgeDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // Ids start at 1, so row 0 opens article 1 and row 7 opens article 8.
        assertEquals(position + 1L, started.intent.getLongExtra("knowledge_id", -1));
        Activity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, started.intent).setup().get();
        View likeIcon = detail.findViewById(R.id.tv_comment_like);
        // Waiting for `loaded` keeps the like tap from racing the article load, whose answer would
        // reset the icon.
        assertTrue(idleUntil(() -> KnowledgeDetailTest.loaded(detail)));
        if (like) {
            likeIcon.performClick();
            assertTrue(idleUntil(likeIcon::isSelected));
        }
        detail.finish();
        // The result code the detail set on finishing is passed back unchanged, with no data
        // intent.
        shadowOf(main).receiveResult(started.intent, shadowOf(detail).getResultCode(), null);
    }

    @Test
    public void likesInTheDetailShowInTheListsAfterGoingBackEveryTime() throws Exception {
        loggedIn("13900000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.gd_knowledge_info);
        // Home's knowledge block is ready once its adapter exists and shows 3 articles.
        assertTrue(idleUntil(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3));
        // home's article opens the detail the same way
        visit(main, home, 0, false);

        main.findViewById(R.id.rb_1).performClick();
        View knowledge = main.getSupportFragmentManager().getFragments().get(1).getView();
        // The knowledge tab opens on its first tab, whose list is the one found next.
        assertEquals(0, find(knowledge, TabLayout.class).getSelectedTabPosition());
        RecyclerView tab = find(knowledge, RecyclerView.class);
        assertTrue(idleUntil(() -> tab.getAdapter().getItemCount() == 21));
        for (int i = 0; i < 6; i++) {
            View item = row(tab, i);
            // The like count is read from the row before the visit, so the check after it depends
            // only on the change.
            int likes = Integer.parseInt(text(item, R.id.tv_praise));
            assertFalse(item.findViewById(R.id.tv_praise).isSelected());
            visit(main, tab, i, true);
            item = row(tab, i);
            assertTrue("article " + (i + 1), item.findViewById(R.id.tv_praise).isSelected());
            // Each of the first six rows gains exactly one like and turns selected once the result
            // is handed back.
            assertEquals(likes + 1, Integer.parseInt(text(item, R.id.tv_praise)));
        }
        // home shows the same articles: their likes changed there too
        main.findViewById(R.id.rb_0).performClick();
        // Home's third row shows as liked after likes made from the tab, so the change reached
        // both lists.
        assertTrue(row(home, 2).findViewById(R.id.tv_praise).isSelected());

        // leaving with the like unchanged keeps the row as it was
        main.findViewById(R.id.rb_1).performClick();
        visit(main, tab, 7, false);
        // Row 7 (article 8) was visited without a like, so it must stay unselected.
        assertFalse(row(tab, 7).findViewById(R.id.tv_praise).isSelected());
    }
}
