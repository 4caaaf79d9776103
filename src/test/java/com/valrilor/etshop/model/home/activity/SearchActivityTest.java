/*
 * Covers the search screen. Hot words come from the server and are shown in fl_hot_words. Tapping
 * a hot word, or typing a word and searching, starts the results screen with Search_Value and adds
 * the word to the history. The history is stored under "history_search" in SharedPreferences, so a
 * new SearchActivity shows it, and the delete button empties it and hides both the list and
 * itself.
 */
package com.valrilor.etshop.model.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Hot words from the server, searching, and the search history. */
@RunWith(ShopTestRunner.class)
public class SearchActivityTest {

    /**
     * Consumes the next started intent, checks that it opens the results screen, and returns its
     * Search_Value.
     */
    private static String searched(SearchActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchGoodResultActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("Search_Value");
    }

    @Test
    public void hotWordsSearchAndHistory() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View hot = activity.findViewById(R.id.fl_hot_words);
        View history = activity.findViewById(R.id.fl_history_words);
        String word = Db.seed.search_words.get(1);
        Wait.until("hot words", () -> ScreenText.find(hot, word) != null);
        // The history starts hidden, which relies on no history being saved before this test.
        assertEquals(View.GONE, history.getVisibility());

        // a hot word opens its results and goes to the history
        ((View) ScreenText.find(hot, word).getParent()).performClick();
        assertEquals(word, searched(activity));
        assertNotNull(ScreenText.find(history, word));

        // a typed word too
        ((EditText) activity.findViewById(R.id.searchEditText)).setText(" 坚果 ");
        ScreenText.tap(activity.findViewById(R.id.tv_search));
        assertEquals("坚果", searched(activity));
        assertNotNull(ScreenText.find(history, "坚果"));

        // the history is kept for the next search screen, and clearing it empties it
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View history2 = again.findViewById(R.id.fl_history_words);
        assertNotNull(ScreenText.find(history2, word));
        // Gives posted work 100 ms before the delete tap. The following wait advances the looper
        // by 100 ms per poll until the history is hidden.
        Wait.settle(100);
        ScreenText.tap(again.findViewById(R.id.tv_search_delete));
        Wait.until("history hidden", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return history2.getVisibility() == View.GONE;
        });
        assertEquals(View.GONE, again.findViewById(R.id.tv_search_delete).getVisibility());
        assertEquals("", SharedPreferencesUtils.get(again, "history_search", ""));
        assertNull(ScreenText.find(history2, word));
    }
}
