/*
 * Runs the app end to end under Robolectric against a local stub server, covering startup, the
 * leaderboard tabs, profiles, help and sharing. Background loads happen on real threads, so the
 * tests poll with await while running the main looper until results are posted.
 */
package com.zalralor.app_1556;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.zalralor.app_1556.onboarding.OnBoarding;
import com.zalralor.app_1556.startup.Main;
import com.zalralor.app_1556.topusers.*;
import com.zalralor.app_1556.user.UserProfile;
import com.zalralor.helpers.UrlUtils;
import com.zalralor.models.DataRow;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // Serves the rows from stubs/users.csv on port 8765, the host the asserted URLs show.
        server = new StubServer(8765, "stubs/users.csv");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 200 times, every 20 ms, so about 4 seconds. It idles the main looper each time
     * so posted results get delivered. On timeout it returns quietly and the next assertion fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent started(Activity from) {
        // Runs pending main-thread work first, so a startActivity posted through a handler has
        // already happened.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails fast if the intent targets a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View content(Activity screen) {
        // The first child of the content frame is the view passed to setContentView.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void firstStartOnboardsThenEachStartOpensTheLeaderboard() throws Exception {
        Main first = Robolectric.setupActivity(Main.class);
        // On the first start no flag is set, so Main opens OnBoarding. Clicking its button sends
        // message 3.
        content(open(OnBoarding.class, started(first))).performClick();
        open(TopUsers.class, started(first));
        assertTrue(first.isFinishing());
        // The flag is now stored, so a new Main skips onboarding and goes straight to TopUsers.
        open(TopUsers.class, started(Robolectric.setupActivity(Main.class)));
        // Each start records a login, so two starts must reach the stub server twice.
        await(() -> server.recordLogins.get() == 2);
        assertEquals(2, server.recordLogins.get());
    }

    // A tab's list, once it holds count rows.
    private ListView list(TopUsers topUsers, int tab, int count) throws InterruptedException {
        // The pager tags each fragment "android:switcher:<pager id>:<position>".
        TopUsersList fragment = (TopUsersList) topUsers.getSupportFragmentManager()
            .findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        await(() -> fragment.getListAdapter().getCount() == count);
        return fragment.getListView();
    }

    private static String row(ListView lv, int position) {
        // Builds a fresh row view to read the position, nickname and total fields.
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.position)).getText() + " "
            + ((TextView) row.findViewById(R.id.nickname)).getText() + " "
            + ((TextView) row.findViewById(R.id.total)).getText();
    }

    // The footer: More, then the spinner.
    private static View footer(ListView lv, int child) {
        // With a footer added, the list's adapter wraps the rows, so the last position is the
        // footer view.
        return ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(child);
    }

    @Test
    public void aTabRanksItsPeriodAndMoreAppendsTheNextPage() throws Exception {
        var screen = Robolectric.buildActivity(TopUsers.class).setup();
        // Tab 2 shows 10 rows on its first page.
        ListView weekly = list(screen.get(), 2, 10);
        assertEquals("2 Hal 130 points", row(weekly, 1));
        // The avatar URL had no size, so the limit was appended as "?size=200".
        assertEquals("http://127.0.0.1:8765/avatar/dev08?size=" + UrlUtils.DEFAULT_SIZE_LIMIT,
            ((DataRow) weekly.getAdapter().getItem(1)).getValue("profileImage"));
        footer(weekly, 0).performClick();
        // More loads page 2, which adds two rows, to 12.
        assertEquals("12 Gus 10 points", row(list(screen.get(), 2, 12), 11));
        // recreate() rebuilds the activity as a configuration change would. The 12 loaded rows
        // must survive it without reloading.
        ListView turned = list(screen.recreate().get(), 2, 12);
        // The 12 rows plus the footer make 13.
        assertEquals(13, turned.getCount());

        // With the server stopped, the next page fails.
        server.stop();
        footer(turned, 0).performClick();
        // On failure the spinner is hidden and so is More, because no further page can load.
        await(() -> footer(turned, 1).getVisibility() == View.GONE);
        assertEquals(View.GONE, footer(turned, 0).getVisibility());
    }

    @Test
    public void aTappedRowOpensItsUsersProfileButNotOffline() throws Exception {
        TopUsers topUsers = Robolectric.setupActivity(TopUsers.class);
        ListView all = list(topUsers, 0, 10);
        // Row 1 on tab 0 belongs to user dev12.
        all.performItemClick(null, 1, 1);
        UserProfile profile = open(UserProfile.class, started(topUsers));
        assertEquals("dev12", ((TextView) content(profile)).getText());

        // Clearing the active network makes Utils.isNetworkUp report false.
        shadowOf((ConnectivityManager) topUsers.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        all.performItemClick(null, 1, 1);
        assertEquals("Not available offline", ShadowToast.getTextOfLatestToast());
        // Offline taps only show a toast and start no screen.
        assertNull(started(topUsers));
    }

    @Test
    public void infoOpensHelpAndItsShareButtonSharesTheApp() {
        TopUsers topUsers = Robolectric.setupActivity(TopUsers.class);
        // Runs options menu item 0, which opens the help screen.
        topUsers.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, Menu.NONE, 0);
        TopUsersHelp help = open(TopUsersHelp.class, started(topUsers));
        assertEquals("Help", help.getSupportActionBar().getTitle());
        help.findViewById(R.id.share_app_section).performClick();
        // The chooser intent wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = started(help).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Top Users", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("market://details?id=com.zalralor.app_1556", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The model's constructor fetches and parses, so the failure shows up as a ClassCastException
     * when the root is not a dictionary.
     */
    @Test(expected = ClassCastException.class)
    public void aRootThatIsNotADictionaryFails() throws Exception {
        // The record-login answer is a plist integer.
        new TopUsersModel("http://127.0.0.1:8765/recordLogin");
    }
}
