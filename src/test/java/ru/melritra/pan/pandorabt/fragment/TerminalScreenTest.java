/*
 * Drives the terminal screen through UnitScreens, with UnitGatt installed as a Robolectric shadow
 * for the Bluetooth link. A typed hex line must go out as one frame, and the unit's reply must be
 * logged above it. A line with non-hex characters must be refused with a toast, send nothing and
 * stay in the field.
 */
package ru.melritra.pan.pandorabt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.activity.basic.UnitScreens;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class TerminalScreenTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * UnitScreens, and tearDown closes it.
     */
    private final UnitScreens app = new UnitScreens();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void aTypedLineGoesOutAsAFrameAndTheAnswerIsLoggedAndANonHexLineIsRefused() {
        MainActivity main = app.start();
        app.open(R.id.drawerTerminal);
        View screen = main.getSupportFragmentManager().findFragmentByTag(TerminalFragment.class.getName()).getView();
        EditText line = screen.findViewById(R.id.text_message);
        TextView log = screen.findViewById(R.id.text_history_com);
        // Types only after the history panel is visible, because the assertions below read the log
        // inside that panel.
        app.waitFor(() -> screen.findViewById(R.id.layout_history).getVisibility() == View.VISIBLE);

        // command 05 with data 0A 0B: frame 02 LEN 02 00, 05, 0A 0B, CRC; the unit answers 85
        line.setText("05 0a 0b");
        screen.findViewById(R.id.butt_send).performClick();
        // The reply arrives asynchronously, so the log is polled until the 85 reply shows rather
        // than read straight after the click.
        app.waitFor(() -> log.getText().toString().contains("cmd/reply: 85"));

        String text = log.getText().toString();
        assertTrue(text, text.contains("Ask - "));
        // The leading newline anchors the frame at the start of its log line, and the trailing CRC
        // bytes are left out of the match.
        assertTrue(text, text.contains("\n020200050A0B"));
        assertTrue(text, text.contains("Answer - "));
        // 85 is 05 with the top bit set, the same pairing as the 0x17 frame and 0x97 reply in
        // MessageConverterTest.
        assertTrue(text, text.contains("Error: 0; cmd/reply: 85"));
        // newest first: the answer above the ask
        assertTrue(text, text.indexOf("Answer - ") < text.indexOf("Ask - "));

        line.setText("05 zz");
        screen.findViewById(R.id.butt_send).performClick();
        // The format-error toast shows that the refusal has been handled before the log is read
        // again.
        app.waitFor(() -> UnitScreens.toasted(main.getString(R.string.error_format_message)));
        // nothing more went out than the screens' own polls
        String after = log.getText().toString();
        // Equal first and last positions mean the frame appears exactly once, so the refused line
        // added no frame of its own.
        assertEquals(after.indexOf("\n020200050A0B"), after.lastIndexOf("\n020200050A0B"));
        // The refused text is left in the field, not cleared.
        assertEquals("05 zz", line.getText().toString());
    }
}
