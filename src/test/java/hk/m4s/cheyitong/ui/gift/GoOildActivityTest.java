/*
 * Checks where each item of the fuel hub leads, before and after signing in. The list must hold
 * three services. The loop taps positions 0, 2, 0 and 1 in turn and signs in before the third tap.
 * The card entry first leads to login and, after sign-in, to the card list. The sharing entry at
 * position 2 opens without signing in.
 */
package hk.m4s.cheyitong.ui.gift;

import android.widget.ListView;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.cheyitong.OildCardActivity;
import hk.m4s.cheyitong.ui.cheyitong.OildMapShareActivity;
import hk.m4s.cheyitong.ui.user.OildMapActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GoOildActivityTest extends AppTest {

    @Test
    public void theFuelHubOpensCardsAndCouponsAfterLoginAndSharingWithout() throws Exception {
        GoOildActivity hub = open(GoOildActivity.class, null);
        final ListView items = hub.findViewById(R.id.oildList);
        waitFor("the fuel services", () -> items.getAdapter().getCount() == 3);
        Class<?>[] expected = {LoginActivity.class, OildMapShareActivity.class, OildCardActivity.class, OildMapActivity.class};
        int[] taps = {0, 2, 0, 1};
        for (int i = 0; i < taps.length; i++) {
            // Signing in only before the third tap means that position 0 is tapped once signed out
            // and once signed in.
            if (i == 2) {
                signIn();
            }
            items.performItemClick(null, taps[i], 0);
            // getNextStartedActivity removes each intent it returns, so every check sees only the
            // screen started by its own tap.
            assertEquals(expected[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
