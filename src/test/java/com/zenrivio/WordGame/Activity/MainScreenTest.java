package com.zenrivio.WordGame.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.WordGame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly set-up start
     * screen.
     */
    private final ActivityMain mActivity = Robolectric.buildActivity(ActivityMain.class).setup().get();

    private Intent click(int buttonId) {
        ((Button) mActivity.findViewById(buttonId)).performClick();
        // This is null when the click started nothing, so a test expecting an Intent fails where
        // it uses it.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void startScreenShowsTitleInItsFontAndFourButtons() {
        TextView title = (TextView) mActivity.findViewById(R.id.textView1);
        assertEquals("Сканворды", title.getText().toString());
        // Any typeface other than the default passes.
        assertNotSame(Typeface.DEFAULT, title.getTypeface());
        assertEquals("Каталог", ((Button) mActivity.findViewById(R.id.catalogButton)).getText().toString());
        assertEquals("О программе", ((Button) mActivity.findViewById(R.id.aboutButton)).getText().toString());
        assertEquals("Оценить", ((Button) mActivity.findViewById(R.id.rateButton)).getText().toString());
        assertEquals("Другие игры", ((Button) mActivity.findViewById(R.id.otherGameButton)).getText().toString());
    }

    @Test
    public void catalogueListsVolumesAndOpensTheTappedOne() {
        Intent intent = click(R.id.catalogButton);
        assertEquals(ActivityCollectionList.class.getName(), intent.getComponent().getClassName());

        ActivityCollectionList list = Robolectric.buildActivity(ActivityCollectionList.class, intent).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.collectionListView);
        assertEquals(2, listView.getAdapter().getCount());
        // getChildAt works because setup has laid the list out, and child 1 is the second row.
        TextView second = (TextView) listView.getChildAt(1).findViewById(R.id.TitleTextView);
        assertEquals("Том 2. Для знатоков", second.getText().toString());

        // Position and id are both 1, since the adapter uses the position as the id.
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityPuzzleList.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("TOM_ID", -1));
    }

    @Test
    public void aboutShowsTheVersion() {
        click(R.id.aboutButton);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Only the presence of the version in the message is checked.
        assertTrue(dialog.getMessage().toString().contains("1.01"));
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        click(R.id.rateButton);
        // Idling runs the dialog's click handling, which starts the store Intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(mActivity).getNextStartedActivity();
        // The store link carries this app's own package name.
        assertEquals("market://details?id=com.zenrivio.RusScanwords", store.getDataString());
    }

    @Test
    public void otherGamesLeaveOutThisAppAndOpenTheChosenGamesPage() {
        Intent intent = click(R.id.otherGameButton);
        OtherGameActivity other = Robolectric.buildActivity(OtherGameActivity.class, intent).setup().get();
        ListView listView = (ListView) other.findViewById(R.id.otherGameListView);
        // Two games are listed, with this app left out.
        assertEquals(2, listView.getAdapter().getCount());

        // The Open button's tag holds the package that OtherGameActivity.onClick puts into the
        // store link.
        listView.getChildAt(1).findViewById(R.id.openButton).performClick();
        Intent store = shadowOf(other).getNextStartedActivity();
        assertEquals("market://details?id=com.zenrivio.Sudoku", store.getDataString());
    }
}
